package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new ReportExportUseCase; nothing is cached.
 */
public final class ReportExportUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public ReportExportUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static ReportExportUseCaseFactory create(Gj.a_2 provider) {
    return new ReportExportUseCaseFactory(provider);
  }

  public static ReportExportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new ReportExportUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public ReportExportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
