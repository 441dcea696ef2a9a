/*
 * Dagger factory that supplies a Cache built by AppCacheProvider.DEFAULT from the Android
 * Application, fetching the application from its provider on every get call.
 */
package app.di4;

import android.app.Application;

import storage.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationCacheFactory implements Factory {
    private final javax.inject.Provider applicationProvider;

    public ApplicationCacheFactory(javax.inject.Provider provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationCacheFactory create(javax.inject.Provider provider) {
        return new ApplicationCacheFactory(provider);
    }

    public static Cache provideCache(Application androidApp) {
        // checkNotNullFromProvides throws a NullPointerException if provide returns null, so this
        // method never hands out a null Cache.
        return (Cache) Preconditions.checkNotNullFromProvides(AppCacheProvider.DEFAULT.provide(androidApp));
    }

    @Override
    public Cache get() {
        Application application = (Application) applicationProvider.get();
        Cache cache = provideCache(application);
        return cache;
    }
}
