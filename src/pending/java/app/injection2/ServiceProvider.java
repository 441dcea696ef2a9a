/*
 * Dagger Factory whose get asks TeamModule for AppCoroutineDispatchers on each call and throws
 * NullPointerException if the module returns null. The factory itself is one shared instance that
 * a nested holder class creates on the first getInstance call.
 */
package app.injection2;

import app.coroutines.AppCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory {
  public static ServiceProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static AppCoroutineDispatchers newService() {
    return Preconditions.checkNotNullFromProvides(TeamModule.INSTANCE.provideDispatchers());
  }

  @Override
  public AppCoroutineDispatchers get() {
    return newService();
  }

  private static abstract class SingletonHolder {
    private static final ServiceProvider instance = new ServiceProvider();

    static ServiceProvider getInstance() {
      return instance;
    }
  }
}
