/*
 * Builds TimeCardCompleteUseCase from two providers: on each get the first supplies a
 * TimeCardUpdateDispatcher and the second a ProjectActivityApi, and a new use case is constructed
 * from both.
 */
package app.injection;

import app.di.timecard.TimeCardUpdateDispatcher;
import project.api.ProjectActivityApi;

public final class TimeCardCompleteUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider secondProvider;

  public TimeCardCompleteUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * Argument order matters: passing the providers swapped still compiles, since both are raw, but
   * makes get throw ClassCastException.
   */
  public static TimeCardCompleteUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    return new TimeCardCompleteUseCaseFactory(provider, secondProvider);
  }

  public static TimeCardCompleteUseCase newInstance(
      TimeCardUpdateDispatcher timeCardUpdateDispatcher, ProjectActivityApi projectActivityApi) {
    return new TimeCardCompleteUseCase(timeCardUpdateDispatcher, projectActivityApi);
  }

  @Override public TimeCardCompleteUseCase get() {
    return newInstance((TimeCardUpdateDispatcher) provider.get(),
        (ProjectActivityApi) secondProvider.get());
  }
}
