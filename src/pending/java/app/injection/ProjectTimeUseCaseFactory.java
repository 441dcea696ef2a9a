package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new ProjectTimeUseCase; nothing is cached here.
 */
public final class ProjectTimeUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public ProjectTimeUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static ProjectTimeUseCaseFactory create(Gj.a_2 provider) {
    return new ProjectTimeUseCaseFactory(provider);
  }

  public static ProjectTimeUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new ProjectTimeUseCase(projectTimeByProjectApi);
  }

  /**
   * The provider must yield a ProjectTimeByProjectApi, or the cast fails.
   */
  @Override public ProjectTimeUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
