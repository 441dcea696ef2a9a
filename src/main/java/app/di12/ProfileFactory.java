/*
 * Dagger factory that builds a ClockOutOnLogOutHook from a time card repository, an EmployeeCache
 * and a TimeCardDeleter. Each get call resolves providers A, B and C in that order and returns a
 * new hook.
 */
package app.di12;

import app.auth.storage.EmployeeCache;
import app.clockin2.TimeCardDeleter;
import dagger.internal.Factory;

public final class ProfileFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public ProfileFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static ProfileFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new ProfileFactory(p0, p1, p2);
  }

  /**
   * The repository parameter is spelled out as app.di.timecard.TimeCardRepository because this
   * package has its own, different TimeCardRepository class.
   */
  public static ClockOutOnLogOutHook newInstance(app.di.timecard.TimeCardRepository p0,
      EmployeeCache p1, TimeCardDeleter p2) {
    return new ClockOutOnLogOutHook(p0, p1, p2);
  }

  @Override
  public ClockOutOnLogOutHook get() {
    return newInstance((app.di.timecard.TimeCardRepository) providerA.get(), (EmployeeCache) providerB.get(), (TimeCardDeleter) providerC.get());
  }
}
