/*
 * Dagger factory for SingletonService: a holder class creates the one shared factory on the first
 * getInstance call, and each get call returns a new SingletonService.
 */
package inject.providers;

import dagger.internal.Factory;

public final class ProviderSingleton implements Factory {
  public static ProviderSingleton getInstance() {
    return SingletonHolder.getInstance();
  }

  public static SingletonService createHolder() {
    return new SingletonService();
  }

  @Override
  public SingletonService get() {
    return createHolder();
  }

  private static abstract class SingletonHolder {
    private static final ProviderSingleton instance = new ProviderSingleton();

    static ProviderSingleton getInstance() {
      return instance;
    }
  }
}
