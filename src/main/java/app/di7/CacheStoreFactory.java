/*
 * Dagger factory for GeofenceSessionPausePref: get() pulls a PreferenceStore from the single
 * provider and wraps it in a new GeofenceSessionPausePref.
 */
package app.di7;

import app.cache.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheStoreFactory implements Factory {
    private final Provider provider;

    public CacheStoreFactory(Provider provider) {
        this.provider = provider;
    }

    public static CacheStoreFactory create(Provider provider) {
        return new CacheStoreFactory(provider);
    }

    public static GeofenceSessionPausePref newInstance(PreferenceStore preferenceStore) {
        return new GeofenceSessionPausePref(preferenceStore);
    }

    @Override
    public GeofenceSessionPausePref get() {
        // Each call builds a new instance; nothing here caches it.
        return newInstance((PreferenceStore) this.provider.get());
    }
}
