package app.factory3;

import ui.e_2;

/**
 * The provider itself is shared, but get() creates a new CurrentLocationPermission on every call.
 */
public final class SingletonProvider implements e_2 {
  public static SingletonProvider getInstance() {
    return InstanceHolder.instance();
  }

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
