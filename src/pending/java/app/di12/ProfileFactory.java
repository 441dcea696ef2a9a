package app.di12;

import app.auth.storage.EmployeeCache;
import app.clockin2.TimeCardDeleter;
import ui.e_2;

/**
 * Builds a fresh ClockOutOnLogOutHook on every get() call; no instance is kept.
 */
public final class ProfileFactory implements e_2 {
  private final Gj.a_2 providerA;

  private final Gj.a_2 providerB;

  private final Gj.a_2 providerC;

  public ProfileFactory(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static ProfileFactory create(Gj.a_2 p0, Gj.a_2 p1, Gj.a_2 p2) {
    return new ProfileFactory(p0, p1, p2);
  }

  /**
   * Fully qualified because this package has its own TimeCardRepository; this one is the
   * app.di.timecard type.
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
