/*
 * Dagger factory for Session whose single instance comes from a holder class loaded on first use;
 * get builds a new Session on every call.
 */
package inject.providers;

import dagger.internal.Factory;

public final class SessionProvider implements Factory {
  public static SessionProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static Session createInstance() {
    return new Session();
  }

  @Override
  public Session get() {
    return createInstance();
  }

  private static abstract class SingletonHolder {
    private static final SessionProvider instance = new SessionProvider();

    static SessionProvider getInstance() {
      return instance;
    }
  }
}
