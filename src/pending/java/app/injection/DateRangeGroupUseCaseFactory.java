package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new DateRangeGroupUseCase; nothing is cached.
 */
public final class DateRangeGroupUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public DateRangeGroupUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static DateRangeGroupUseCaseFactory create(Gj.a_2 provider) {
    return new DateRangeGroupUseCaseFactory(provider);
  }

  public static DateRangeGroupUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DateRangeGroupUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public DateRangeGroupUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
