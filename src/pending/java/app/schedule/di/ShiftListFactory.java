package app.schedule.di;

import Gj.a_2;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import ui.e_2;

/**
 * Each get() builds a new RuleGroupCache from fresh reads of all three providers. The wiring
 * matches ScheduleDetailFactory.
 */
public final class ShiftListFactory implements e_2<RuleGroupCache> {
  private final a_2<EmployeeCache> listProvider;

  private final a_2<ScheduleRepository> repositoryProvider;

  private final a_2<CacheRefresher> filterProvider;

  public ShiftListFactory(a_2<EmployeeCache> listProvider,
      a_2<ScheduleRepository> repositoryProvider, a_2<CacheRefresher> filterProvider) {
    this.listProvider = listProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
  }

  public static ShiftListFactory create(a_2<EmployeeCache> listProvider,
      a_2<ScheduleRepository> repositoryProvider, a_2<CacheRefresher> filterProvider) {
    return new ShiftListFactory(listProvider, repositoryProvider, filterProvider);
  }

  /**
   * Order is list, repository, filter, matching RuleGroupCache's constructor. A swap fails to
   * compile.
   */
  public static RuleGroupCache newInstance(EmployeeCache list, ScheduleRepository repository,
      CacheRefresher filter) {
    return new RuleGroupCache(list, repository, filter);
  }

  @Override
  public RuleGroupCache get() {
    return newInstance(listProvider.get(), repositoryProvider.get(), filterProvider.get());
  }
}
