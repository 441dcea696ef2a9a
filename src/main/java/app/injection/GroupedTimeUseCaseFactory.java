/*
 * Supplies GroupedTimeUseCase to dagger; the provider is stored unread until get, which casts its
 * ProjectTimeApi result and builds a new use case.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class GroupedTimeUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public GroupedTimeUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static GroupedTimeUseCaseFactory create(javax.inject.Provider provider) {
    return new GroupedTimeUseCaseFactory(provider);
  }

  /**
   * Usable without a provider when the API is already in hand.
   */
  public static GroupedTimeUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new GroupedTimeUseCase(projectTimeApi);
  }

  @Override public GroupedTimeUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
