/*
 * Supplies ProjectTimeRuleGroupCache objects built from an EmployeeCache, a ScheduleRepository and
 * a CacheRefresher. get() pulls one value from each of the three providers per call and passes
 * them, in that order, to newInstance, so every get() constructs a new cache object. newInstance
 * can also be called directly when the three dependencies are already at hand.
 */
package app.schedule.di;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import dagger.internal.Factory;

public final class ScheduleDetailFactory implements Factory<ProjectTimeRuleGroupCache> {
  private final Provider<EmployeeCache> scheduleProvider;

  private final Provider<ScheduleRepository> repositoryProvider;

  private final Provider<CacheRefresher> detailProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public ScheduleDetailFactory(Provider<EmployeeCache> scheduleProvider,
      Provider<ScheduleRepository> repositoryProvider, Provider<CacheRefresher> detailProvider) {
    this.scheduleProvider = scheduleProvider;
    this.repositoryProvider = repositoryProvider;
    this.detailProvider = detailProvider;
  }

  public static ScheduleDetailFactory create(Provider<EmployeeCache> scheduleProvider,
      Provider<ScheduleRepository> repositoryProvider, Provider<CacheRefresher> detailProvider) {
    return new ScheduleDetailFactory(scheduleProvider, repositoryProvider, detailProvider);
  }

  public static ProjectTimeRuleGroupCache newInstance(EmployeeCache schedule,
      ScheduleRepository repository, CacheRefresher detail) {
    return new ProjectTimeRuleGroupCache(schedule, repository, detail);
  }

  @Override
  public ProjectTimeRuleGroupCache get() {
    return newInstance(scheduleProvider.get(), repositoryProvider.get(), detailProvider.get());
  }
}
