/*
 * Dagger factory for GeofencingRepositoryImpl, which takes seven collaborators: the geofence API,
 * the geofencing and work-site managers, location, project loading, analytics and event logging.
 * The constructor and create store one provider per collaborator. get resolves them in parameter
 * order, casts each, and passes them to newInstance, which calls the repository constructor. A new
 * repository is returned on every get.
 */
package app.geofence;

import tellenix.service.GeofenceApi;

import app.cache.AnalyticsTracker;

import app.clock.WorkSiteProjectLoader;

import app.domain.CurrentLocationProvider;
import app.domain.GeofenceEventLogger;

import app.geofence2.GeofencingManager;
import app.geofence2.WorkSitesManager;

import dagger.internal.Factory;

public final class GeofencingRepositoryImplFactory implements Factory {
    private final javax.inject.Provider geofenceApiProvider;
    private final javax.inject.Provider geofencingManagerProvider;
    /**
     * This field lacks the Provider suffix the other fields carry, but it is still a provider; get
     * calls get on it to obtain the CurrentLocationProvider.
     */
    private final javax.inject.Provider currentLocationProvider;
    private final javax.inject.Provider workSiteProjectLoaderProvider;
    private final javax.inject.Provider analyticsTrackerProvider;
    private final javax.inject.Provider geofenceEventLoggerProvider;
    private final javax.inject.Provider workSitesManagerProvider;

    public GeofencingRepositoryImplFactory(javax.inject.Provider geofenceApiProvider, javax.inject.Provider geofencingManagerProvider, javax.inject.Provider currentLocationProvider, javax.inject.Provider workSiteProjectLoaderProvider, javax.inject.Provider analyticsTrackerProvider, javax.inject.Provider geofenceEventLoggerProvider, javax.inject.Provider workSitesManagerProvider) {
        this.geofenceApiProvider = geofenceApiProvider;
        this.geofencingManagerProvider = geofencingManagerProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.workSiteProjectLoaderProvider = workSiteProjectLoaderProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.geofenceEventLoggerProvider = geofenceEventLoggerProvider;
        this.workSitesManagerProvider = workSitesManagerProvider;
    }

    public static GeofencingRepositoryImplFactory create(javax.inject.Provider geofenceApiProvider, javax.inject.Provider geofencingManagerProvider, javax.inject.Provider currentLocationProvider, javax.inject.Provider workSiteProjectLoaderProvider, javax.inject.Provider analyticsTrackerProvider, javax.inject.Provider geofenceEventLoggerProvider, javax.inject.Provider workSitesManagerProvider) {
        return new GeofencingRepositoryImplFactory(geofenceApiProvider, geofencingManagerProvider, currentLocationProvider, workSiteProjectLoaderProvider, analyticsTrackerProvider, geofenceEventLoggerProvider, workSitesManagerProvider);
    }

    /**
     * Takes the GeofenceEventLogger under the parameter name geofenceCheckTracker; it is the sixth
     * constructor argument, between the AnalyticsTracker and the WorkSitesManager.
     */
    public static GeofencingRepositoryImpl newInstance(GeofenceApi geofenceApi, GeofencingManager geofencingManager, CurrentLocationProvider currentLocationProvider, WorkSiteProjectLoader workSiteProjectLoader, AnalyticsTracker analyticsTracker, GeofenceEventLogger geofenceCheckTracker, WorkSitesManager workSitesManager) {
        return new GeofencingRepositoryImpl(geofenceApi, geofencingManager, currentLocationProvider, workSiteProjectLoader, analyticsTracker, geofenceCheckTracker, workSitesManager);
    }

    /**
     * Seven provider lookups happen per call, from geofenceApiProvider first to
     * workSitesManagerProvider last. A ClassCastException or an exception from a provider aborts
     * the build before the constructor runs.
     */
    @Override
    public GeofencingRepositoryImpl get() {
        return newInstance((GeofenceApi) geofenceApiProvider.get(), (GeofencingManager) geofencingManagerProvider.get(), (CurrentLocationProvider) currentLocationProvider.get(), (WorkSiteProjectLoader) workSiteProjectLoaderProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (GeofenceEventLogger) geofenceEventLoggerProvider.get(), (WorkSitesManager) workSitesManagerProvider.get());
    }
}
