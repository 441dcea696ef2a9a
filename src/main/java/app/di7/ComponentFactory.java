/*
 * Dagger factory for GeofenceSessionAnalytics. The four providers are stored in constructor order
 * and each is read once inside get(), which builds a new analytics object per call. newInstance
 * does the same from instances the caller already holds.
 */
package app.di7;

import android.app.Application;

import app.cache.AnalyticsTracker;
import app.di.timecard.CurrentTimeCardCache;
import app.geofence2.GeofencingManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
    /**
     * Slot order is Application, GeofencingManager, CurrentTimeCardCache, AnalyticsTracker.
     * trackerProvider must yield an AnalyticsTracker, or the cast in get() throws.
     */
    private final Provider applicationProvider;
    private final Provider geofencingManagerProvider;
    private final Provider timeCardCacheProvider;
    private final Provider trackerProvider;

    public ComponentFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.applicationProvider = provider;
        this.geofencingManagerProvider = provider2;
        this.timeCardCacheProvider = provider3;
        this.trackerProvider = provider4;
    }

    public static ComponentFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ComponentFactory(provider, provider2, provider3, provider4);
    }

    public static GeofenceSessionAnalytics newInstance(Application application, GeofencingManager geofencingManager, CurrentTimeCardCache currentTimeCardCache, AnalyticsTracker analyticsTracker) {
        return new GeofenceSessionAnalytics(application, geofencingManager, currentTimeCardCache, analyticsTracker);
    }

    @Override
    public GeofenceSessionAnalytics get() {
        // The casts follow the same slot order as the constructor.
        return newInstance((Application) this.applicationProvider.get(), (GeofencingManager) this.geofencingManagerProvider.get(), (CurrentTimeCardCache) this.timeCardCacheProvider.get(), (AnalyticsTracker) this.trackerProvider.get());
    }
}
