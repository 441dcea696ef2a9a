package app.di12;

import android.app.Application;

import app.auth.storage.EmployeeCache;
import app.auth.storage.ProfileCache;
import app.timecard5.SubmittedTimeCardStore;
import ui.e_2;

/**
 * Builds a fresh TimeCardSynchronizer on every get() call, so two get() calls yield separate
 * synchronizers.
 */
public final class SettingsViewModelFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  private final Gj.a_2 providerD;

  private final Gj.a_2 providerE;

  public SettingsViewModelFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2, Gj.a_2 p3,
      Gj.a_2 p4) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
    this.providerD = p3;
    this.providerE = p4;
  }

  public static SettingsViewModelFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2,
      Gj.a_2 p3, Gj.a_2 p4) {
    return new SettingsViewModelFactory(p0, p1, p2, p3, p4);
  }

  /**
   * The order is Application, SyncCallback, SubmittedTimeCardStore, ProfileCache, EmployeeCache;
   * providers are cast in that order, and a mismatch throws ClassCastException.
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
