/*
 * Builds an AllTimeCardsCache as a Dagger Factory. get reads an EmployeeCache from the stored
 * provider only when it is called, then passes it to newInstance, which calls the constructor, so
 * each get returns a new cache object.
 */
package app.di.api;

import app.auth.storage.EmployeeCache;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiProviderFactory implements Factory<AllTimeCardsCache> {
  private final Provider<EmployeeCache> employeeCacheProvider;

  public ApiProviderFactory(Provider<EmployeeCache> employeeCacheProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
  }

  @Override
  public AllTimeCardsCache get() {
    return newInstance(employeeCacheProvider.get());
  }

  public static ApiProviderFactory create(Provider<EmployeeCache> employeeCacheProvider) {
    return new ApiProviderFactory(employeeCacheProvider);
  }

  public static AllTimeCardsCache newInstance(EmployeeCache employeeCache) {
    return new AllTimeCardsCache(employeeCache);
  }
}
