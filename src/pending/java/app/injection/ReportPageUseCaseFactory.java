package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new ReportPageUseCase; nothing is cached here.
 */
public final class ReportPageUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public ReportPageUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static ReportPageUseCaseFactory create(Gj.a_2 provider) {
    return new ReportPageUseCaseFactory(provider);
  }

  public static ReportPageUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new ReportPageUseCase(projectTimeByProjectApi);
  }

  /**
   * The provider must yield a ProjectTimeByProjectApi, or the cast fails.
   */
  @Override public ReportPageUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
