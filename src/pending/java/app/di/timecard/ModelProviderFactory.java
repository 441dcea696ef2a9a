package app.di.timecard;

import app.auth.storage.EmployeeCache;
import app.cache.PreferenceStore;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new AutoClockInDelay on every get() from the PreferenceStore and EmployeeCache resolved
 * at that moment, and this class caches nothing.
 */
public final class ModelProviderFactory implements e_2<AutoClockInDelay> {
  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<EmployeeCache> employeeCacheProvider;

  public ModelProviderFactory(a_2<PreferenceStore> preferenceStoreProvider,
      a_2<EmployeeCache> employeeCacheProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.employeeCacheProvider = employeeCacheProvider;
  }

  @Override
  public AutoClockInDelay get() {
    return newInstance(preferenceStoreProvider.get(), employeeCacheProvider.get());
  }

  public static ModelProviderFactory create(a_2<PreferenceStore> preferenceStoreProvider,
      a_2<EmployeeCache> employeeCacheProvider) {
    return new ModelProviderFactory(preferenceStoreProvider, employeeCacheProvider);
  }

  /**
   * Also usable directly when both dependencies are already at hand.
   */
  public static AutoClockInDelay newInstance(PreferenceStore preferenceStore,
      EmployeeCache employeeCache) {
    return new AutoClockInDelay(preferenceStore, employeeCache);
  }
}
