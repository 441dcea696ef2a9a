package app.notifications;

import Gj.a_2;

import app.auth.storage.AuthTokenPreference;
import app.cache.AppStateNotifier;
import app.core.device.DeviceProfile;
import devices.DeviceApi;

import com.elvotec.crew.features.notifications.data.fcm.PushTokenManager;

/**
 * Every get() builds a new PushTokenRegistrar, pulling one value from each of the five providers.
 */
public final class PushNotificationFactory implements ui.e_2 {
    private final a_2 appStateNotifierProvider;
    private final a_2 authTokenPreferenceProvider;
    private final a_2 deviceApiProvider;
    private final a_2 deviceProfileProvider;
    private final a_2 pushTokenManagerProvider;

    /**
     * The parameter order fixes the mapping: app state notifier, auth token preference, device
     * API, device profile, push token manager. create() takes the same order, so callers must pass
     * providers in it.
     */
    public PushNotificationFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.appStateNotifierProvider = provider;
        this.authTokenPreferenceProvider = provider2;
        this.deviceApiProvider = provider3;
        this.deviceProfileProvider = provider4;
        this.pushTokenManagerProvider = provider5;
    }

    public static PushNotificationFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new PushNotificationFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PushTokenRegistrar newInstance(AppStateNotifier appStateNotifier, AuthTokenPreference authTokenPreference, DeviceApi deviceApi, DeviceProfile deviceProfile, PushTokenManager pushTokenManager) {
        return new PushTokenRegistrar(appStateNotifier, authTokenPreference, deviceApi, deviceProfile, pushTokenManager);
    }

    @Override
    public PushTokenRegistrar get() {
        // A cast throws ClassCastException if a provider yields a value of the wrong type.
        return newInstance((AppStateNotifier) this.appStateNotifierProvider.get(), (AuthTokenPreference) this.authTokenPreferenceProvider.get(), (DeviceApi) this.deviceApiProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (PushTokenManager) this.pushTokenManagerProvider.get());
    }
}
