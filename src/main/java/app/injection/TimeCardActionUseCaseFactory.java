/*
 * Provides TimeCardActionUseCase to dagger: get reads a ProjectActivityApi from the provider and
 * constructs a new use case, never caching one between calls.
 */
package app.injection;

import project.api.ProjectActivityApi;

public final class TimeCardActionUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public TimeCardActionUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static TimeCardActionUseCaseFactory create(javax.inject.Provider provider) {
    return new TimeCardActionUseCaseFactory(provider);
  }

  /**
   * Direct construction path for callers that already hold the API.
   */
  public static TimeCardActionUseCase newInstance(ProjectActivityApi projectActivityApi) {
    return new TimeCardActionUseCase(projectActivityApi);
  }

  @Override public TimeCardActionUseCase get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}
