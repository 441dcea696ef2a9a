/*
 * Supplies AutoClockInDelay objects as a Dagger Factory from a PreferenceStore and an
 * EmployeeCache. The constructor stores both providers, and they are read only inside get,
 * preference store first. They are then passed to newInstance, which constructs a new
 * AutoClockInDelay each time. create and newInstance are static, so callers can build the factory
 * or the object without an existing instance.
 */
package app.di.timecard;

import app.auth.storage.EmployeeCache;
import app.cache.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModelProviderFactory implements Factory<AutoClockInDelay> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<EmployeeCache> employeeCacheProvider;

  public ModelProviderFactory(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<EmployeeCache> employeeCacheProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.employeeCacheProvider = employeeCacheProvider;
  }

  @Override
  public AutoClockInDelay get() {
    return newInstance(preferenceStoreProvider.get(), employeeCacheProvider.get());
  }

  public static ModelProviderFactory create(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<EmployeeCache> employeeCacheProvider) {
    return new ModelProviderFactory(preferenceStoreProvider, employeeCacheProvider);
  }

  public static AutoClockInDelay newInstance(PreferenceStore preferenceStore,
      EmployeeCache employeeCache) {
    return new AutoClockInDelay(preferenceStore, employeeCache);
  }
}
