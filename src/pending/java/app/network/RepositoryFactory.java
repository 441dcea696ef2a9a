package app.network;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import ui.e_2;

public final class RepositoryFactory implements e_2 {

    private final Gj.a_2 employeeCacheProvider;
    private final Gj.a_2 geofenceApiProvider;
    private final Gj.a_2 cacheRefresherProvider;

    public RepositoryFactory(Gj.a_2 employeeCacheProvider, Gj.a_2 geofenceApiProvider, Gj.a_2 cacheRefresherProvider) {
        this.employeeCacheProvider = employeeCacheProvider;
        this.geofenceApiProvider = geofenceApiProvider;
        this.cacheRefresherProvider = cacheRefresherProvider;
    }

    public static RepositoryFactory create(Gj.a_2 employeeCacheProvider, Gj.a_2 geofenceApiProvider, Gj.a_2 cacheRefresherProvider) {
        return new RepositoryFactory(employeeCacheProvider, geofenceApiProvider, cacheRefresherProvider);
    }

    /**
     * Static, so callers that already hold the dependencies can build one without providers.
     */
    public static GeofenceCache newRepository(EmployeeCache employeeCache, GeofenceApi geofenceApi, CacheRefresher cacheRefresher) {
        return new GeofenceCache(employeeCache, geofenceApi, cacheRefresher);
    }

    /**
     * All three providers are asked on every call, so each get() builds a new GeofenceCache. A
     * provider of the wrong type fails here with ClassCastException.
     */
    @Override
    public GeofenceCache get() {
        return newRepository((EmployeeCache) employeeCacheProvider.get(), (GeofenceApi) geofenceApiProvider.get(), (CacheRefresher) cacheRefresherProvider.get());
    }
}
