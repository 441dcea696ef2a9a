/*
 * A single shared provider instance comes from a lazily loaded holder class, but every get() call
 * builds a fresh AppScreenTracker, so callers share the provider and not the tracker.
 */
package app.di.providers;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
  public static SingletonProvider getInstance() {
    return SingletonProvider.SingletonHolder.getInstance();
  }

  public static AppScreenTracker createSession() {
    return new AppScreenTracker();
  }

  @Override
  public AppScreenTracker get() {
    return createSession();
  }

  /**
   * The nested class is only initialized when getInstance first reads it, which creates INSTANCE
   * exactly once.
   */
  private abstract static class SingletonHolder {
    private static final SingletonProvider INSTANCE = new SingletonProvider();

    static SingletonProvider getInstance() {
      return INSTANCE;
    }
  }
}
