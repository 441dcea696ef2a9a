/*
 * Builds a TimeCardUpdateDispatcher from a raw Set of handlers and the CurrentTimeCardCache, both
 * read from providers each time get runs. Because the Set is untyped, nothing here checks what the
 * handlers are. They reach the dispatcher constructor exactly as the Set binding supplies them,
 * handlers first and then the cache.
 */
package app.di.timecard;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SetProviderFactory implements Factory<TimeCardUpdateDispatcher> {
  private final Provider<Set> setProvider;

  private final Provider<CurrentTimeCardCache> currentTimeCardCacheProvider;

  public SetProviderFactory(Provider<Set> setProvider,
      Provider<CurrentTimeCardCache> currentTimeCardCacheProvider) {
    this.setProvider = setProvider;
    this.currentTimeCardCacheProvider = currentTimeCardCacheProvider;
  }

  @Override
  public TimeCardUpdateDispatcher get() {
    return newInstance(setProvider.get(), currentTimeCardCacheProvider.get());
  }

  public static SetProviderFactory create(Provider<Set> setProvider,
      Provider<CurrentTimeCardCache> currentTimeCardCacheProvider) {
    return new SetProviderFactory(setProvider, currentTimeCardCacheProvider);
  }

  public static TimeCardUpdateDispatcher newInstance(Set handlers,
      CurrentTimeCardCache currentTimeCardCache) {
    return new TimeCardUpdateDispatcher(handlers, currentTimeCardCache);
  }
}
