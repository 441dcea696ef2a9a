/*
 * Builds a new ForcedPostNotificationRequest on every get call, pulling an AnalyticsTracker from
 * the injected provider each time; create wraps a provider in this factory, and newInstance builds
 * the request from a tracker already in hand.
 */
package app.core.device;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.cache.AnalyticsTracker;

public final class ActivityScopeFactory implements Factory<ForcedPostNotificationRequest> {

    private final Provider<AnalyticsTracker> provider;

    public ActivityScopeFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    @Override
    public ForcedPostNotificationRequest get() {
        return newInstance((AnalyticsTracker) provider.get());
    }

    public static ActivityScopeFactory create(Provider<AnalyticsTracker> provider) {
        return new ActivityScopeFactory(provider);
    }

    public static ForcedPostNotificationRequest newInstance(AnalyticsTracker analyticsTracker) {
        return new ForcedPostNotificationRequest(analyticsTracker);
    }
}
