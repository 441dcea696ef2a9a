/*
 * Provides ProjectTimeUseCase to dagger: get casts the provider's result to
 * ProjectTimeByProjectApi and passes it to the use case constructor, producing a new use case on
 * every call.
 */
package app.injection;

import project.api.ProjectTimeByProjectApi;

public final class ProjectTimeUseCaseFactory implements dagger.internal.Factory {
  /**
   * Read only inside get, never in the constructor.
   */
  private final javax.inject.Provider provider;

  public ProjectTimeUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static ProjectTimeUseCaseFactory create(javax.inject.Provider provider) {
    return new ProjectTimeUseCaseFactory(provider);
  }

  public static ProjectTimeUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new ProjectTimeUseCase(projectTimeByProjectApi);
  }

  @Override public ProjectTimeUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
