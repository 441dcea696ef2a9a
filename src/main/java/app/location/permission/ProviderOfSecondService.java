/*
 * A factory whose get builds a new LocationPermissionRequest each time, using the AnalyticsTracker
 * the delegate returns at that call. createService builds one directly from a tracker the caller
 * already holds.
 */
package app.location.permission;

import app.cache.AnalyticsTracker;
import dagger.internal.Factory;

public final class ProviderOfSecondService implements Factory {
    private final javax.inject.Provider delegate;

    public ProviderOfSecondService(javax.inject.Provider provider) {
        this.delegate = provider;
    }

    public static ProviderOfSecondService create(javax.inject.Provider provider) {
        return new ProviderOfSecondService(provider);
    }

    public static LocationPermissionRequest createService(AnalyticsTracker analyticsTracker) {
        return new LocationPermissionRequest(analyticsTracker);
    }

    @Override
    public LocationPermissionRequest get() {
        // Nothing is cached here; each call gives a new request object.
        return createService((AnalyticsTracker) this.delegate.get());
    }
}
