/*
 * Builds a fresh DeviceProfile from an Application and a DeviceIdPreference on every get call,
 * resolving both from their providers at that moment.
 */
package app.core.device;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.cache.DeviceIdPreference;

public final class ApplicationComponentFactory implements Factory<DeviceProfile> {

    private final Provider<Application> applicationProvider;
    private final Provider<DeviceIdPreference> configProvider;

    public ApplicationComponentFactory(Provider<Application> applicationProvider, Provider<DeviceIdPreference> configProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
    }

    @Override
    public DeviceProfile get() {
        // Java evaluates arguments left to right, so the Application provider is queried first,
        // and a failure there stops the DeviceIdPreference provider from being reached.
        return newInstance((Application) applicationProvider.get(), (DeviceIdPreference) configProvider.get());
    }

    public static ApplicationComponentFactory create(Provider<Application> applicationProvider, Provider<DeviceIdPreference> configProvider) {
        return new ApplicationComponentFactory(applicationProvider, configProvider);
    }

    /**
     * Used by get, and callable directly when both dependencies are already resolved.
     */
    public static DeviceProfile newInstance(Application application, DeviceIdPreference configManager) {
        return new DeviceProfile(application, configManager);
    }
}
