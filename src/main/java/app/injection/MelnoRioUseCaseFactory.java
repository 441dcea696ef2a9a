package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new MelnoRioUseCase; nothing is cached here.
 */
public final class MelnoRioUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public MelnoRioUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static MelnoRioUseCaseFactory create(javax.inject.Provider provider) {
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
