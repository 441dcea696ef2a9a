/*
 * Dagger Factory whose get returns a new ProjectDetailsCache on each call. The factory itself is a
 * single shared instance that a nested holder class creates lazily on the first getInstance call.
 */
package app.landing;

import dagger.internal.Factory;

public final class ScreenStateProvider implements Factory {
  public static ScreenStateProvider getInstance() {
    return app.landing.ScreenStateProvider.SingletonHolder.getInstance();
  }

  public static ProjectDetailsCache newState() {
    return new ProjectDetailsCache();
  }

  @Override
  public ProjectDetailsCache get() {
    return newState();
  }

  private static abstract class SingletonHolder {
    private static final app.landing.ScreenStateProvider instance = new app.landing.ScreenStateProvider();

    static app.landing.ScreenStateProvider getInstance() {
      return instance;
    }
  }
}
