/*
 * Dagger factory for AlertMapper: the holder class creates one shared factory when getInstance is
 * first called, while each get builds a new AlertMapper.
 */
package app.alerts;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
  public static SingletonProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static AlertMapper createHolder() {
    return new AlertMapper();
  }

  @Override
  public AlertMapper get() {
    return createHolder();
  }

  private static abstract class SingletonHolder {
    private static final SingletonProvider instance = new SingletonProvider();

    static SingletonProvider getInstance() {
      return instance;
    }
  }
}
