/*
 * Builds DetailedReportUseCase2 through dagger: the provider is read only when get runs, and each
 * call yields a fresh use case around the ProjectTimeApi it returns.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class DetailedReportUseCase2Factory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public DetailedReportUseCase2Factory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static DetailedReportUseCase2Factory create(javax.inject.Provider provider) {
    return new DetailedReportUseCase2Factory(provider);
  }

  /**
   * Static path for building one without a provider.
   */
  public static DetailedReportUseCase2 newInstance(ProjectTimeApi projectTimeApi) {
    return new DetailedReportUseCase2(projectTimeApi);
  }

  @Override public DetailedReportUseCase2 get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
