/*
 * Builds GeofenceCache objects for Dagger from three providers: employee cache, geofence API and
 * cache refresher. The static create and newRepository methods let callers build the factory or
 * the cache directly without the providers.
 */
package app.network;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {

    private final javax.inject.Provider employeeCacheProvider;
    private final javax.inject.Provider geofenceApiProvider;
    private final javax.inject.Provider cacheRefresherProvider;

    public RepositoryFactory(javax.inject.Provider employeeCacheProvider, javax.inject.Provider geofenceApiProvider, javax.inject.Provider cacheRefresherProvider) {
        this.employeeCacheProvider = employeeCacheProvider;
        this.geofenceApiProvider = geofenceApiProvider;
        this.cacheRefresherProvider = cacheRefresherProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider employeeCacheProvider, javax.inject.Provider geofenceApiProvider, javax.inject.Provider cacheRefresherProvider) {
        return new RepositoryFactory(employeeCacheProvider, geofenceApiProvider, cacheRefresherProvider);
    }

    public static GeofenceCache newRepository(EmployeeCache employeeCache, GeofenceApi geofenceApi, CacheRefresher cacheRefresher) {
        return new GeofenceCache(employeeCache, geofenceApi, cacheRefresher);
    }

    @Override
    public GeofenceCache get() {
        // Each call fetches fresh values from all three providers and casts them. A provider of
        // the wrong type fails here with ClassCastException.
        return newRepository((EmployeeCache) employeeCacheProvider.get(), (GeofenceApi) geofenceApiProvider.get(), (CacheRefresher) cacheRefresherProvider.get());
    }
}
