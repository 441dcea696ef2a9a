package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new SummaryReportUseCase2; nothing is cached.
 */
public final class SummaryReportUseCase2Factory implements ui.e_2 {
  private final Gj.a_2 provider;

  public SummaryReportUseCase2Factory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static SummaryReportUseCase2Factory create(Gj.a_2 provider) {
    return new SummaryReportUseCase2Factory(provider);
  }

  public static SummaryReportUseCase2 newInstance(ProjectTimeApi projectTimeApi) {
    return new SummaryReportUseCase2(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public SummaryReportUseCase2 get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
