package app.di4;

import android.app.Application;

import storage.Cache;

import ui.e_2;
import ui.i_2;

public final class ApplicationCacheFactory implements e_2 {
    private final Gj.a_2 applicationProvider;

    public ApplicationCacheFactory(Gj.a_2 provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationCacheFactory create(Gj.a_2 provider) {
        return new ApplicationCacheFactory(provider);
    }

    /**
     * Static so wiring code can build a Cache without a factory instance.
     */
    public static Cache provideCache(Application androidApp) {
        return (Cache) i_2.d(AppCacheProvider.DEFAULT.provide(androidApp));
    }

    @Override
    public Cache get() {
        // Every get() looks up the Application again and calls provideCache again; nothing is held
        // here.
        Application application = (Application) applicationProvider.get();
        Cache cache = provideCache(application);
        return cache;
    }
}
