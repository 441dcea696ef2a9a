package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new SummaryReportUseCase; nothing is cached.
 */
public final class SummaryReportUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public SummaryReportUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static SummaryReportUseCaseFactory create(Gj.a_2 provider) {
    return new SummaryReportUseCaseFactory(provider);
  }

  public static SummaryReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new SummaryReportUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public SummaryReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
