/*
 * Builds SummaryReportUseCase2 for dagger, taking its ProjectTimeApi from the provider only when
 * get is called and constructing a new use case each time.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class SummaryReportUseCase2Factory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public SummaryReportUseCase2Factory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static SummaryReportUseCase2Factory create(javax.inject.Provider provider) {
    return new SummaryReportUseCase2Factory(provider);
  }

  public static SummaryReportUseCase2 newInstance(ProjectTimeApi projectTimeApi) {
    return new SummaryReportUseCase2(projectTimeApi);
  }

  @Override public SummaryReportUseCase2 get() {
    // ClassCastException here means the provider is bound to the wrong type.
    return newInstance((ProjectTimeApi) provider.get());
  }
}
