/*
 * Dagger Factory whose get returns a new ProjectsActivityCache on each call. The factory itself is
 * one shared instance held in a nested holder class, which creates it the first time getInstance
 * is called.
 */
package app.landing;

import dagger.internal.Factory;

public final class ActionProvider implements Factory {
  public static ActionProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ProjectsActivityCache newAction() {
    return new ProjectsActivityCache();
  }

  @Override
  public ProjectsActivityCache get() {
    return newAction();
  }

  private static abstract class SingletonHolder {
    private static final ActionProvider instance = new ActionProvider();

    static ActionProvider getInstance() {
      return instance;
    }
  }
}
