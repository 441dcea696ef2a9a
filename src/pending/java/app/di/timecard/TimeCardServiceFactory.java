package app.di.timecard;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new CurrentTimeCardCache on every get(). FeatureProviderFactory and SetProviderFactory
 * take this type as input, so their sharing depends on how this factory is scoped.
 */
public final class TimeCardServiceFactory implements e_2<CurrentTimeCardCache> {
  private final a_2<EmployeeCache> employeeCacheProvider;

  private final a_2<TimeCardRepository> timeCardRepositoryProvider;

  private final a_2<CacheRefresher> cacheRefresherProvider;

  /**
   * The constructor only stores the dependencies, and lookups happen in get().
   */
  public TimeCardServiceFactory(a_2<EmployeeCache> employeeCacheProvider,
      a_2<TimeCardRepository> timeCardRepositoryProvider,
      a_2<CacheRefresher> cacheRefresherProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
    this.timeCardRepositoryProvider = timeCardRepositoryProvider;
    this.cacheRefresherProvider = cacheRefresherProvider;
  }

  @Override
  public CurrentTimeCardCache get() {
    return newInstance(employeeCacheProvider.get(), timeCardRepositoryProvider.get(), cacheRefresherProvider.get());
  }

  public static TimeCardServiceFactory create(a_2<EmployeeCache> employeeCacheProvider,
      a_2<TimeCardRepository> timeCardRepositoryProvider,
      a_2<CacheRefresher> cacheRefresherProvider) {
    return new TimeCardServiceFactory(employeeCacheProvider, timeCardRepositoryProvider, cacheRefresherProvider);
  }

  /**
   * Argument order matches the CurrentTimeCardCache constructor: employee cache, repository, then
   * refresher.
   */
  public static CurrentTimeCardCache newInstance(EmployeeCache employeeCache,
      TimeCardRepository timeCardRepository, CacheRefresher cacheRefresher) {
    return new CurrentTimeCardCache(employeeCache, timeCardRepository, cacheRefresher);
  }
}
