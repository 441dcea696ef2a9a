/*
 * Supplies CurrentLocationPermission objects. get and newHolder each construct a new one per call,
 * while getInstance returns the one shared SingletonProvider held by InstanceHolder.
 */
package app.factory3;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
  public static SingletonProvider getInstance() {
    return InstanceHolder.instance();
  }

  /**
   * Nothing is cached, so two get calls return two distinct objects.
   */
  @Override
  public CurrentLocationPermission get() {
    return newHolder();
  }

  public static CurrentLocationPermission newHolder() {
    return new CurrentLocationPermission();
  }

  // Holds the shared instance so it is created on first use.
  private abstract static class InstanceHolder {
    private static final SingletonProvider INSTANCE = new SingletonProvider();

    static SingletonProvider instance() {
      return INSTANCE;
    }
  }
}
