package app.injection;

import app.di.timecard.TimeCardUpdateDispatcher;
import project.api.ProjectActivityApi;

/**
 * Each get() builds a new TimeCardUpdateUseCase from two providers.
 */
public final class TimeCardUpdateUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  private final Gj.a_2 secondProvider;

  public TimeCardUpdateUseCaseFactory(Gj.a_2 provider, Gj.a_2 secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  public static TimeCardUpdateUseCaseFactory create(Gj.a_2 provider, Gj.a_2 secondProvider) {
    return new TimeCardUpdateUseCaseFactory(provider, secondProvider);
  }

  public static TimeCardUpdateUseCase newInstance(TimeCardUpdateDispatcher timeCardUpdateDispatcher,
      ProjectActivityApi projectActivityApi) {
    return new TimeCardUpdateUseCase(timeCardUpdateDispatcher, projectActivityApi);
  }

  /**
   * provider must yield the dispatcher and secondProvider the ProjectActivityApi; swapping them at
   * create() still compiles but fails here with ClassCastException.
   */
  @Override public TimeCardUpdateUseCase get() {
    return newInstance((TimeCardUpdateDispatcher) provider.get(),
        (ProjectActivityApi) secondProvider.get());
  }
}
