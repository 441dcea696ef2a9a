/*
 * Builds PagedTimeCardUseCase objects for dagger: each get reads a ProjectActivityApi from the
 * provider and constructs a new use case, so the provider decides whether the API is shared.
 */
package app.injection;

import project.api.ProjectActivityApi;

public final class PagedTimeCardUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public PagedTimeCardUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static PagedTimeCardUseCaseFactory create(javax.inject.Provider provider) {
    return new PagedTimeCardUseCaseFactory(provider);
  }

  public static PagedTimeCardUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new PagedTimeCardUseCase(projectActivityApi);
  }

  @Override public PagedTimeCardUseCase get() {
    // A binding of the wrong type fails this cast.
    return newInstance((ProjectActivityApi) provider.get());
  }
}
