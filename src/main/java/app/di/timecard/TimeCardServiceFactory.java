/*
 * Supplies CurrentTimeCardCache objects as a Dagger Factory, built from an EmployeeCache, a
 * TimeCardRepository and a CacheRefresher. The three providers stay unresolved until get runs;
 * they are then read in that order and passed to newInstance, which constructs a new cache.
 * Whether the inner dependencies are shared across calls depends only on what the providers
 * return. The type built here is also a dependency of SetProviderFactory, FeatureProviderFactory
 * and PresenterFactory.
 */
package app.di.timecard;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimeCardServiceFactory implements Factory<CurrentTimeCardCache> {
  private final Provider<EmployeeCache> employeeCacheProvider;

  private final Provider<TimeCardRepository> timeCardRepositoryProvider;

  private final Provider<CacheRefresher> cacheRefresherProvider;

  public TimeCardServiceFactory(Provider<EmployeeCache> employeeCacheProvider,
      Provider<TimeCardRepository> timeCardRepositoryProvider,
      Provider<CacheRefresher> cacheRefresherProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
    this.timeCardRepositoryProvider = timeCardRepositoryProvider;
    this.cacheRefresherProvider = cacheRefresherProvider;
  }

  @Override
  public CurrentTimeCardCache get() {
    return newInstance(employeeCacheProvider.get(), timeCardRepositoryProvider.get(), cacheRefresherProvider.get());
  }

  public static TimeCardServiceFactory create(Provider<EmployeeCache> employeeCacheProvider,
      Provider<TimeCardRepository> timeCardRepositoryProvider,
      Provider<CacheRefresher> cacheRefresherProvider) {
    return new TimeCardServiceFactory(employeeCacheProvider, timeCardRepositoryProvider, cacheRefresherProvider);
  }

  public static CurrentTimeCardCache newInstance(EmployeeCache employeeCache,
      TimeCardRepository timeCardRepository, CacheRefresher cacheRefresher) {
    return new CurrentTimeCardCache(employeeCache, timeCardRepository, cacheRefresher);
  }
}
