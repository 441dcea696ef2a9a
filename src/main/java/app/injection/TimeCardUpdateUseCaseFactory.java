/*
 * Creates TimeCardUpdateUseCase through dagger from a TimeCardUpdateDispatcher, read from the
 * first provider, and a ProjectActivityApi, read from the second; each get builds a new use case.
 */
package app.injection;

import app.di.timecard.TimeCardUpdateDispatcher;
import project.api.ProjectActivityApi;

public final class TimeCardUpdateUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider secondProvider;

  public TimeCardUpdateUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  public static TimeCardUpdateUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    return new TimeCardUpdateUseCaseFactory(provider, secondProvider);
  }

  public static TimeCardUpdateUseCase newInstance(TimeCardUpdateDispatcher timeCardUpdateDispatcher,
      ProjectActivityApi projectActivityApi) {
    return new TimeCardUpdateUseCase(timeCardUpdateDispatcher, projectActivityApi);
  }

  @Override public TimeCardUpdateUseCase get() {
    // Providers are read in argument order, dispatcher first; if either is bound to the wrong
    // type, its cast throws ClassCastException before any use case exists.
    return newInstance((TimeCardUpdateDispatcher) provider.get(),
        (ProjectActivityApi) secondProvider.get());
  }
}
