package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new GroupedReportUseCase; nothing is cached.
 */
public final class GroupedReportUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public GroupedReportUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static GroupedReportUseCaseFactory create(Gj.a_2 provider) {
    return new GroupedReportUseCaseFactory(provider);
  }

  public static GroupedReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new GroupedReportUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public GroupedReportUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
