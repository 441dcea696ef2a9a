package app.injection;

import project.api.ProjectTimeByProjectApi;

/**
 * Each get() builds a new FilteredTimeCardUseCase; nothing is cached here.
 */
public final class FilteredTimeCardUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public FilteredTimeCardUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static FilteredTimeCardUseCaseFactory create(Gj.a_2 provider) {
    return new FilteredTimeCardUseCaseFactory(provider);
  }

  public static FilteredTimeCardUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new FilteredTimeCardUseCase(projectTimeByProjectApi);
  }

  /**
   * The provider must yield a ProjectTimeByProjectApi, or the cast throws ClassCastException.
   */
  @Override public FilteredTimeCardUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
