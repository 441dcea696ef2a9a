/*
 * Dagger factory that creates a new PushTokenRegistrar on every get call from five providers: the
 * app state notifier, the auth token preference, the device API, the device profile and the push
 * token manager. The constructor, create and newInstance all take these in that same order, and
 * get follows it when it unpacks the providers.
 */
package app.notifications;

import javax.inject.Provider;

import app.auth.storage.AuthTokenPreference;
import app.cache.AppStateNotifier;
import app.core.device.DeviceProfile;
import devices.DeviceApi;

import com.elvotec.crew.features.notifications.data.fcm.PushTokenManager;

public final class PushNotificationFactory implements dagger.internal.Factory {
    private final Provider appStateNotifierProvider;
    private final Provider authTokenPreferenceProvider;
    private final Provider deviceApiProvider;
    private final Provider deviceProfileProvider;
    private final Provider pushTokenManagerProvider;

    /**
     * The providers are stored by position, so passing them in another order makes the casts in
     * get fail at runtime with ClassCastException.
     */
    public PushNotificationFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.appStateNotifierProvider = provider;
        this.authTokenPreferenceProvider = provider2;
        this.deviceApiProvider = provider3;
        this.deviceProfileProvider = provider4;
        this.pushTokenManagerProvider = provider5;
    }

    public static PushNotificationFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new PushNotificationFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PushTokenRegistrar newInstance(AppStateNotifier appStateNotifier, AuthTokenPreference authTokenPreference, DeviceApi deviceApi, DeviceProfile deviceProfile, PushTokenManager pushTokenManager) {
        return new PushTokenRegistrar(appStateNotifier, authTokenPreference, deviceApi, deviceProfile, pushTokenManager);
    }

    @Override
    public PushTokenRegistrar get() {
        // Every provider is queried on each call, so one get yields one registrar built from the
        // providers' current results.
        return newInstance((AppStateNotifier) this.appStateNotifierProvider.get(), (AuthTokenPreference) this.authTokenPreferenceProvider.get(), (DeviceApi) this.deviceApiProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (PushTokenManager) this.pushTokenManagerProvider.get());
    }
}
