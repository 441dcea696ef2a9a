package app.geofence;

import tellenix.service.GeofenceApi;

import app.cache.AnalyticsTracker;

import app.clock.WorkSiteProjectLoader;

import app.domain.CurrentLocationProvider;
import app.domain.GeofenceEventLogger;

import app.geofence2.GeofencingManager;
import app.geofence2.WorkSitesManager;

import ui.e_2;

/**
 * Each get() builds a new GeofencingRepositoryImpl from seven values; none is cached here.
 */
public final class GeofencingRepositoryImplFactory implements e_2 {
    private final Gj.a_2 geofenceApiProvider;
    private final Gj.a_2 geofencingManagerProvider;
    /**
     * This field shares its name with the CurrentLocationProvider parameter of newInstance. They
     * are unrelated, since that method is static.
     */
    private final Gj.a_2 currentLocationProvider;
    private final Gj.a_2 workSiteProjectLoaderProvider;
    private final Gj.a_2 analyticsTrackerProvider;
    private final Gj.a_2 geofenceEventLoggerProvider;
    private final Gj.a_2 workSitesManagerProvider;

    /**
     * All seven parameters share a type, so a swapped pair compiles and fails only at get().
     */
    public GeofencingRepositoryImplFactory(Gj.a_2 geofenceApiProvider, Gj.a_2 geofencingManagerProvider, Gj.a_2 currentLocationProvider, Gj.a_2 workSiteProjectLoaderProvider, Gj.a_2 analyticsTrackerProvider, Gj.a_2 geofenceEventLoggerProvider, Gj.a_2 workSitesManagerProvider) {
        this.geofenceApiProvider = geofenceApiProvider;
        this.geofencingManagerProvider = geofencingManagerProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.workSiteProjectLoaderProvider = workSiteProjectLoaderProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.geofenceEventLoggerProvider = geofenceEventLoggerProvider;
        this.workSitesManagerProvider = workSitesManagerProvider;
    }

    public static GeofencingRepositoryImplFactory create(Gj.a_2 geofenceApiProvider, Gj.a_2 geofencingManagerProvider, Gj.a_2 currentLocationProvider, Gj.a_2 workSiteProjectLoaderProvider, Gj.a_2 analyticsTrackerProvider, Gj.a_2 geofenceEventLoggerProvider, Gj.a_2 workSitesManagerProvider) {
        return new GeofencingRepositoryImplFactory(geofenceApiProvider, geofencingManagerProvider, currentLocationProvider, workSiteProjectLoaderProvider, analyticsTrackerProvider, geofenceEventLoggerProvider, workSitesManagerProvider);
    }

    /**
     * The GeofenceEventLogger is passed under the name geofenceCheckTracker. Order must follow the
     * GeofencingRepositoryImpl constructor.
     */
    public static GeofencingRepositoryImpl newInstance(GeofenceApi geofenceApi, GeofencingManager geofencingManager, CurrentLocationProvider currentLocationProvider, WorkSiteProjectLoader workSiteProjectLoader, AnalyticsTracker analyticsTracker, GeofenceEventLogger geofenceCheckTracker, WorkSitesManager workSitesManager) {
        return new GeofencingRepositoryImpl(geofenceApi, geofencingManager, currentLocationProvider, workSiteProjectLoader, analyticsTracker, geofenceCheckTracker, workSitesManager);
    }

    /**
     * Fields resolve left to right, once per call. A wrong type throws ClassCastException and
     * skips the rest.
     */
    @Override
    public GeofencingRepositoryImpl get() {
        return newInstance((GeofenceApi) geofenceApiProvider.get(), (GeofencingManager) geofencingManagerProvider.get(), (CurrentLocationProvider) currentLocationProvider.get(), (WorkSiteProjectLoader) workSiteProjectLoaderProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (GeofenceEventLogger) geofenceEventLoggerProvider.get(), (WorkSitesManager) workSitesManagerProvider.get());
    }
}
