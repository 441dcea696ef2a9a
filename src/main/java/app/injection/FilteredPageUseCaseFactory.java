/*
 * Creates FilteredPageUseCase objects for dagger, each built around a ProjectActivityApi taken
 * from the provider when get is called; nothing is cached between calls.
 */
package app.injection;

import project.api.ProjectActivityApi;

public final class FilteredPageUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public FilteredPageUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static FilteredPageUseCaseFactory create(javax.inject.Provider provider) {
    return new FilteredPageUseCaseFactory(provider);
  }

  public static FilteredPageUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new FilteredPageUseCase(projectActivityApi);
  }

  @Override public FilteredPageUseCase get() {
    // The cast fails with ClassCastException on a wrongly typed binding.
    return newInstance((ProjectActivityApi) provider.get());
  }
}
