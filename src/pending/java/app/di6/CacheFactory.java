/*
 * Dagger factory that builds a Cache from the Application; get resolves the provider on each call
 * and returns a new Cache each time, while provide serves direct callers.
 */
package app.di6;

import android.app.Application;

public final class CacheFactory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  public CacheFactory(javax.inject.Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static CacheFactory create(javax.inject.Provider applicationProvider) {
    return new CacheFactory(applicationProvider);
  }

  public static Cache provide(Application app) {
    return new Cache(app);
  }

  @Override
  public Cache get() {
    return provide((Application) applicationProvider.get());
  }
}
