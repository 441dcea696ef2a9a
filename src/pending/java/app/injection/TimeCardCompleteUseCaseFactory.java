package app.injection;

import app.di.timecard.TimeCardUpdateDispatcher;
import project.api.ProjectActivityApi;

/**
 * Each get() builds a new TimeCardCompleteUseCase from two providers.
 */
public final class TimeCardCompleteUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  private final Gj.a_2 secondProvider;

  public TimeCardCompleteUseCaseFactory(Gj.a_2 provider, Gj.a_2 secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  public static TimeCardCompleteUseCaseFactory create(Gj.a_2 provider, Gj.a_2 secondProvider) {
    return new TimeCardCompleteUseCaseFactory(provider, secondProvider);
  }

  public static TimeCardCompleteUseCase newInstance(
      TimeCardUpdateDispatcher timeCardUpdateDispatcher, ProjectActivityApi projectActivityApi) {
    return new TimeCardCompleteUseCase(timeCardUpdateDispatcher, projectActivityApi);
  }

  /**
   * provider must yield the dispatcher and secondProvider the ProjectActivityApi; swapping them at
   * create() still compiles but fails here with ClassCastException.
   */
  @Override public TimeCardCompleteUseCase get() {
    return newInstance((TimeCardUpdateDispatcher) provider.get(),
        (ProjectActivityApi) secondProvider.get());
  }
}
