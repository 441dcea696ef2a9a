package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new ProjectTimesUseCase; nothing is cached here.
 */
public final class ProjectTimesUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ProjectTimesUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static ProjectTimesUseCaseFactory create(javax.inject.Provider provider) {
    return new ProjectTimesUseCaseFactory(provider);
  }

  public static ProjectTimesUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new ProjectTimesUseCase(projectTimeByProjectApi);
  }

  /**
   * The provider must yield a ProjectTimeByProjectApi, or the cast fails.
   */
  @Override public ProjectTimesUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
