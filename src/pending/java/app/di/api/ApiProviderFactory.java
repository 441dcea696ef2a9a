package app.di.api;

import app.auth.storage.EmployeeCache;

import Gj.a_2;

import ui.e_2;

/**
 * Each get() builds a new AllTimeCardsCache around the EmployeeCache resolved at that moment.
 */
public final class ApiProviderFactory implements e_2<AllTimeCardsCache> {
  private final a_2<EmployeeCache> employeeCacheProvider;

  public ApiProviderFactory(a_2<EmployeeCache> employeeCacheProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
  }

  @Override
  public AllTimeCardsCache get() {
    return newInstance(employeeCacheProvider.get());
  }

  public static ApiProviderFactory create(a_2<EmployeeCache> employeeCacheProvider) {
    return new ApiProviderFactory(employeeCacheProvider);
  }

  /**
   * Also usable directly when an EmployeeCache is already at hand.
   */
  public static AllTimeCardsCache newInstance(EmployeeCache employeeCache) {
    return new AllTimeCardsCache(employeeCache);
  }
}
