package app.schedule.di;

import Gj.a_2;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import ui.e_2;

/**
 * Each get() builds a new ProjectTimeRuleGroupCache. The wiring matches ShiftListFactory, and only
 * the product type differs. All three providers are read on every call.
 */
public final class ScheduleDetailFactory implements e_2<ProjectTimeRuleGroupCache> {
  private final a_2<EmployeeCache> scheduleProvider;

  private final a_2<ScheduleRepository> repositoryProvider;

  private final a_2<CacheRefresher> detailProvider;

  public ScheduleDetailFactory(a_2<EmployeeCache> scheduleProvider,
      a_2<ScheduleRepository> repositoryProvider, a_2<CacheRefresher> detailProvider) {
    this.scheduleProvider = scheduleProvider;
    this.repositoryProvider = repositoryProvider;
    this.detailProvider = detailProvider;
  }

  public static ScheduleDetailFactory create(a_2<EmployeeCache> scheduleProvider,
      a_2<ScheduleRepository> repositoryProvider, a_2<CacheRefresher> detailProvider) {
    return new ScheduleDetailFactory(scheduleProvider, repositoryProvider, detailProvider);
  }

  /**
   * Order is schedule, repository, detail. The three types differ, so swapping arguments fails to
   * compile.
   */
  public static ProjectTimeRuleGroupCache newInstance(EmployeeCache schedule,
      ScheduleRepository repository, CacheRefresher detail) {
    return new ProjectTimeRuleGroupCache(schedule, repository, detail);
  }

  @Override
  public ProjectTimeRuleGroupCache get() {
    return newInstance(scheduleProvider.get(), repositoryProvider.get(), detailProvider.get());
  }
}
