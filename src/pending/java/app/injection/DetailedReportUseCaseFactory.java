package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new DetailedReportUseCase; nothing is cached.
 */
public final class DetailedReportUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public DetailedReportUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static DetailedReportUseCaseFactory create(Gj.a_2 provider) {
    return new DetailedReportUseCaseFactory(provider);
  }

  public static DetailedReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DetailedReportUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public DetailedReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
