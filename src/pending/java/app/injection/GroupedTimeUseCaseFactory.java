package app.injection;

import project.api.ProjectTimeApi;

/**
 * Each get() builds a new GroupedTimeUseCase; nothing is cached.
 */
public final class GroupedTimeUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public GroupedTimeUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static GroupedTimeUseCaseFactory create(Gj.a_2 provider) {
    return new GroupedTimeUseCaseFactory(provider);
  }

  public static GroupedTimeUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new GroupedTimeUseCase(projectTimeApi);
  }

  /**
   * The provider must yield a ProjectTimeApi, or the cast throws ClassCastException.
   */
  @Override public GroupedTimeUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
