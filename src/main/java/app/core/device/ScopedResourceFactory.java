/*
 * Builds a new PostNotificationPermissionRequest on each get call from an AnalyticsTracker freshly
 * taken from the provider; it has the same shape as the ForcedPostNotificationRequest factory and
 * differs only in the type it constructs.
 */
package app.core.device;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.cache.AnalyticsTracker;

public final class ScopedResourceFactory implements Factory<PostNotificationPermissionRequest> {

    private final Provider<AnalyticsTracker> provider;

    public ScopedResourceFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    @Override
    public PostNotificationPermissionRequest get() {
        return newInstance((AnalyticsTracker) provider.get());
    }

    public static ScopedResourceFactory create(Provider<AnalyticsTracker> provider) {
        return new ScopedResourceFactory(provider);
    }

    public static PostNotificationPermissionRequest newInstance(AnalyticsTracker analyticsTracker) {
        return new PostNotificationPermissionRequest(analyticsTracker);
    }
}
