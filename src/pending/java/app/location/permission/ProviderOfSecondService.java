package app.location.permission;

import app.cache.AnalyticsTracker;
import ui.e_2;

/**
 * Returns a new LocationPermissionRequest per get(); the tracker is fetched from the delegate each
 * time.
 */
public final class ProviderOfSecondService implements e_2 {
    private final Gj.a_2 delegate;

    public ProviderOfSecondService(Gj.a_2 provider) {
        this.delegate = provider;
    }

    public static ProviderOfSecondService create(Gj.a_2 provider) {
        return new ProviderOfSecondService(provider);
    }

    public static LocationPermissionRequest createService(AnalyticsTracker analyticsTracker) {
        return new LocationPermissionRequest(analyticsTracker);
    }

    @Override
    public LocationPermissionRequest get() {
        return createService((AnalyticsTracker) this.delegate.get());
    }
}
