package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new DateRangeGroupReportUseCase; nothing is cached.
 */
public final class DateRangeGroupReportUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public DateRangeGroupReportUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static DateRangeGroupReportUseCaseFactory create(Gj.a_2 provider) {
    return new DateRangeGroupReportUseCaseFactory(provider);
  }

  public static DateRangeGroupReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DateRangeGroupReportUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public DateRangeGroupReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
