package app.injection;

import project.api.ProjectActivityApi;

/**
 * Each get() builds a new TimeCardActionUseCase; nothing is cached here.
 */
public final class TimeCardActionUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public TimeCardActionUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static TimeCardActionUseCaseFactory create(Gj.a_2 provider) {
    return new TimeCardActionUseCaseFactory(provider);
  }

  public static TimeCardActionUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new TimeCardActionUseCase(projectActivityApi);
  }

  /**
   * The provider must yield a ProjectActivityApi, or the cast throws ClassCastException.
   */
  @Override public TimeCardActionUseCase get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}
