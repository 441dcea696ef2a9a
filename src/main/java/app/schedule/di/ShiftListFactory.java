/*
 * Supplies RuleGroupCache objects built from an EmployeeCache, a ScheduleRepository and a
 * CacheRefresher. Each get() takes one value from every provider and passes them, in that order,
 * to newInstance, which calls the RuleGroupCache constructor, so every call yields a new cache
 * object. The dependencies themselves may be shared, depending on how their providers are bound.
 */
package app.schedule.di;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import dagger.internal.Factory;

public final class ShiftListFactory implements Factory<RuleGroupCache> {
  private final Provider<EmployeeCache> listProvider;

  private final Provider<ScheduleRepository> repositoryProvider;

  private final Provider<CacheRefresher> filterProvider;

  /**
   * Stores the providers only, without calling them.
   */
  public ShiftListFactory(Provider<EmployeeCache> listProvider,
      Provider<ScheduleRepository> repositoryProvider, Provider<CacheRefresher> filterProvider) {
    this.listProvider = listProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
  }

  public static ShiftListFactory create(Provider<EmployeeCache> listProvider,
      Provider<ScheduleRepository> repositoryProvider, Provider<CacheRefresher> filterProvider) {
    return new ShiftListFactory(listProvider, repositoryProvider, filterProvider);
  }

  public static RuleGroupCache newInstance(EmployeeCache list, ScheduleRepository repository,
      CacheRefresher filter) {
    return new RuleGroupCache(list, repository, filter);
  }

  @Override
  public RuleGroupCache get() {
    return newInstance(listProvider.get(), repositoryProvider.get(), filterProvider.get());
  }
}
