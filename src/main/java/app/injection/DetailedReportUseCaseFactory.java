/*
 * Produces a new DetailedReportUseCase per get call, constructed with whatever ProjectTimeApi the
 * stored provider returns at that moment.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class DetailedReportUseCaseFactory implements dagger.internal.Factory {
  /**
   * Raw javax.inject.Provider; its result is cast to ProjectTimeApi in get, so a mismatched
   * binding fails there.
   */
  private final javax.inject.Provider provider;

  public DetailedReportUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static DetailedReportUseCaseFactory create(javax.inject.Provider provider) {
    return new DetailedReportUseCaseFactory(provider);
  }

  public static DetailedReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DetailedReportUseCase(projectTimeApi);
  }

  @Override public DetailedReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
