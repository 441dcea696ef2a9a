package app.injection;

import project.api.ProjectActivityApi;

/**
 * Each get() builds a new FilteredPageUseCase; nothing is cached.
 */
public final class FilteredPageUseCaseFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public FilteredPageUseCaseFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static FilteredPageUseCaseFactory create(Gj.a_2 provider) {
    return new FilteredPageUseCaseFactory(provider);
  }

  public static FilteredPageUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new FilteredPageUseCase(projectActivityApi);
  }

  /**
   * The provider must yield a ProjectActivityApi, or the cast throws ClassCastException.
   */
  @Override public FilteredPageUseCase get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}
