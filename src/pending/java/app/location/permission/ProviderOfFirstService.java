package app.location.permission;

import app.cache.AnalyticsTracker;
import ui.e_2;

/**
 * Each get() builds a new BackgroundLocationPermissionRequest with the AnalyticsTracker the
 * delegate yields at that moment.
 */
public final class ProviderOfFirstService implements e_2 {
    private final Gj.a_2 delegate;

    public ProviderOfFirstService(Gj.a_2 provider) {
        this.delegate = provider;
    }

    public static ProviderOfFirstService create(Gj.a_2 provider) {
        return new ProviderOfFirstService(provider);
    }

    public static BackgroundLocationPermissionRequest createService(AnalyticsTracker analyticsTracker) {
        return new BackgroundLocationPermissionRequest(analyticsTracker);
    }

    @Override
    public BackgroundLocationPermissionRequest get() {
        return createService((AnalyticsTracker) this.delegate.get());
    }
}
