/*
 * Supplies ReportPageUseCase objects: get pulls a ProjectTimeByProjectApi from the single provider
 * and wraps it in a new use case, so repeated calls never return the same instance.
 */
package app.injection;

import project.api.ProjectTimeByProjectApi;

public final class ReportPageUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ReportPageUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  /**
   * Same as calling the public constructor.
   */
  public static ReportPageUseCaseFactory create(javax.inject.Provider provider) {
    return new ReportPageUseCaseFactory(provider);
  }

  public static ReportPageUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new ReportPageUseCase(projectTimeByProjectApi);
  }

  @Override public ReportPageUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
