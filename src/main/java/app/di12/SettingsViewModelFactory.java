/*
 * Dagger factory that builds a TimeCardSynchronizer from the Application, its SyncCallback, a
 * SubmittedTimeCardStore, a ProfileCache and an EmployeeCache. Providers A through E supply those
 * five values in that order. Each get call returns a new synchronizer, which this factory does not
 * cache.
 */
package app.di12;

import android.app.Application;

import app.auth.storage.EmployeeCache;
import app.auth.storage.ProfileCache;
import app.timecard5.SubmittedTimeCardStore;
import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  private final javax.inject.Provider providerE;

  public SettingsViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3,
      javax.inject.Provider p4) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
    this.providerE = p4;
  }

  public static SettingsViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2,
      javax.inject.Provider p3, javax.inject.Provider p4) {
    return new SettingsViewModelFactory(p0, p1, p2, p3, p4);
  }

  /**
   * The second argument is the nested TimeCardSynchronizer.SyncCallback type. The callback is
   * therefore supplied from outside rather than created by the synchronizer it belongs to.
   */
  public static TimeCardSynchronizer newInstance(Application p0,
      TimeCardSynchronizer.SyncCallback p1, SubmittedTimeCardStore p2, ProfileCache p3,
      EmployeeCache p4) {
    return new TimeCardSynchronizer(p0, p1, p2, p3, p4);
  }

  @Override
  public TimeCardSynchronizer get() {
    return newInstance((Application) providerA.get(), (TimeCardSynchronizer.SyncCallback) providerB.get(), (SubmittedTimeCardStore) providerC.get(), (ProfileCache) providerD.get(), (EmployeeCache) providerE.get());
  }
}
