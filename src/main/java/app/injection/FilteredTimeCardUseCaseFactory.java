/*
 * Wires FilteredTimeCardUseCase for dagger: get fetches a ProjectTimeByProjectApi from the single
 * provider and hands it to newInstance, which constructs a new use case each time.
 */
package app.injection;

import project.api.ProjectTimeByProjectApi;

public final class FilteredTimeCardUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public FilteredTimeCardUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static FilteredTimeCardUseCaseFactory create(javax.inject.Provider provider) {
    return new FilteredTimeCardUseCaseFactory(provider);
  }

  /**
   * Takes the API directly, for callers that already hold one.
   */
  public static FilteredTimeCardUseCase newInstance(ProjectTimeByProjectApi projectTimeByProjectApi) {
    return new FilteredTimeCardUseCase(projectTimeByProjectApi);
  }

  @Override public FilteredTimeCardUseCase get() {
    return newInstance((ProjectTimeByProjectApi) provider.get());
  }
}
