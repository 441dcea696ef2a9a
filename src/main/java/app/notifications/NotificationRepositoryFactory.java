/*
 * Dagger factory that builds a new NotificationHandler on each get call from four providers: the
 * application, the current time card cache, the auth token preference and a NotificationFactory.
 * Generated code calls either create with the providers or newInstance with ready objects, and
 * both take them in that order.
 */
package app.notifications;

import javax.inject.Provider;

import android.app.Application;

import app.auth.storage.AuthTokenPreference;
import app.di.timecard.CurrentTimeCardCache;

import com.elvotec.crew.features.notifications.data.NotificationHandler;

public final class NotificationRepositoryFactory implements dagger.internal.Factory {
    private final Provider applicationProvider;
    private final Provider authTokenPreferenceProvider;
    private final Provider currentTimeCardCacheProvider;
    private final Provider notificationFactoryProvider;

    /**
     * Providers must come in the order application, time card cache, auth token, notification
     * factory. This differs from the alphabetical field order, and swapping the second and third
     * would make the casts in get throw ClassCastException.
     */
    public NotificationRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.applicationProvider = provider;
        this.currentTimeCardCacheProvider = provider2;
        this.authTokenPreferenceProvider = provider3;
        this.notificationFactoryProvider = provider4;
    }

    public static NotificationRepositoryFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new NotificationRepositoryFactory(provider, provider2, provider3, provider4);
    }

    public static NotificationHandler newInstance(Application application, CurrentTimeCardCache currentTimeCardCache, AuthTokenPreference authTokenPreference, NotificationFactory notificationFactory) {
        return new NotificationHandler(application, currentTimeCardCache, authTokenPreference, notificationFactory);
    }

    @Override
    public NotificationHandler get() {
        // Each call asks every provider again and builds a fresh handler from what they return at
        // that moment.
        return newInstance((Application) this.applicationProvider.get(), (CurrentTimeCardCache) this.currentTimeCardCacheProvider.get(), (AuthTokenPreference) this.authTokenPreferenceProvider.get(), (NotificationFactory) this.notificationFactoryProvider.get());
    }
}
