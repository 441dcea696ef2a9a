package app.injection;

import project.api.ProjectActivityApi;

/**
 * Each get() builds a new PagedTimeCardUseCase; nothing is cached here.
 */
public final class PagedTimeCardUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public PagedTimeCardUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static PagedTimeCardUseCaseFactory create(Gj.a_2 provider) {
    return new PagedTimeCardUseCaseFactory(provider);
  }

  public static PagedTimeCardUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new PagedTimeCardUseCase(projectActivityApi);
  }

  /**
   * The provider must yield a ProjectActivityApi, or the cast throws ClassCastException.
   */
  @Override public PagedTimeCardUseCase get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}
