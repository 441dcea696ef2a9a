/*
 * Creates a ReportExportUseCase per get call from a ProjectTimeApi obtained through the provider;
 * newInstance is the same construction step without the provider.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class ReportExportUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ReportExportUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static ReportExportUseCaseFactory create(javax.inject.Provider provider) {
    return new ReportExportUseCaseFactory(provider);
  }

  public static ReportExportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new ReportExportUseCase(projectTimeApi);
  }

  @Override public ReportExportUseCase get() {
    // A provider yielding another type makes this cast throw ClassCastException.
    return newInstance((ProjectTimeApi) provider.get());
  }
}
