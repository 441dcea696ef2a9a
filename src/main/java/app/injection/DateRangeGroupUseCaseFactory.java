/*
 * Hands out DateRangeGroupUseCase objects: get asks the stored provider for a ProjectTimeApi on
 * each call and passes it to newInstance, so callers get a new use case each time.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class DateRangeGroupUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public DateRangeGroupUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static DateRangeGroupUseCaseFactory create(javax.inject.Provider provider) {
    return new DateRangeGroupUseCaseFactory(provider);
  }

  /**
   * Also callable directly, without a provider.
   */
  public static DateRangeGroupUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DateRangeGroupUseCase(projectTimeApi);
  }

  @Override public DateRangeGroupUseCase get() {
    return newInstance((ProjectTimeApi) provider.get());
  }
}
