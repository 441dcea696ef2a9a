/*
 * A factory whose get builds a new BackgroundLocationPermissionRequest each time, using the
 * AnalyticsTracker the delegate returns at that call. createService is the static path for callers
 * that already hold a tracker.
 */
package app.location.permission;

import app.cache.AnalyticsTracker;
import dagger.internal.Factory;

public final class ProviderOfFirstService implements Factory {
    private final javax.inject.Provider delegate;

    public ProviderOfFirstService(javax.inject.Provider provider) {
        this.delegate = provider;
    }

    public static ProviderOfFirstService create(javax.inject.Provider provider) {
        return new ProviderOfFirstService(provider);
    }

    public static BackgroundLocationPermissionRequest createService(AnalyticsTracker analyticsTracker) {
        return new BackgroundLocationPermissionRequest(analyticsTracker);
    }

    @Override
    public BackgroundLocationPermissionRequest get() {
        // Nothing is cached, so two calls give two separate request objects.
        return createService((AnalyticsTracker) this.delegate.get());
    }
}
