package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new MelnoRioUseCase; nothing is cached here.
 */
public final class MelnoRioUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public MelnoRioUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static MelnoRioUseCaseFactory create(Gj.a_2 provider) {
    return new MelnoRioUseCaseFactory(provider);
  }

  public static MelnoRioUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new MelnoRioUseCase(projectTimeByProjectApi);
  }

  /**
   * The provider must yield a ProjectTimeByProjectApi, or the cast fails.
   */
  @Override public MelnoRioUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
