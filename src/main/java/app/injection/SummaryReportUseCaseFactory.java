/*
 * Returns a fresh SummaryReportUseCase from every get, built with the ProjectTimeApi the stored
 * provider yields at that call.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class SummaryReportUseCaseFactory implements dagger.internal.Factory {
  /**
   * Raw provider; its Object result is cast to ProjectTimeApi in get, so a wrong binding fails
   * there.
   */
  private final javax.inject.Provider provider;

  public SummaryReportUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static SummaryReportUseCaseFactory create(javax.inject.Provider provider) {
    return new SummaryReportUseCaseFactory(provider);
  }

  public static SummaryReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new SummaryReportUseCase(projectTimeApi);
  }

  @Override public SummaryReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
