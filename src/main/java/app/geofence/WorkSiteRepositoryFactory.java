/*
 * Dagger factory for WorkSiteRepository. get resolves a WorkSiteApi, a WorkSiteMapper, a
 * WorkSitesManager and a CostCodeMapper from four stored providers, casts them, and passes them in
 * that order to newInstance, which builds a new repository on every call.
 */
package app.geofence;

import tellenix.service.WorkSiteApi;

import app.geofence2.WorkSitesManager;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.WorkSiteMapper;

import dagger.internal.Factory;

public final class WorkSiteRepositoryFactory implements Factory {
    private final javax.inject.Provider workSiteApiProvider;
    private final javax.inject.Provider workSiteMapperProvider;
    /**
     * A WorkSitesManager provider also appears in GeofencingRepositoryImplFactory; whether both
     * resolve to one shared object depends on its binding, not on this factory.
     */
    private final javax.inject.Provider workSitesManagerProvider;
    private final javax.inject.Provider costCodeMapperProvider;

    public WorkSiteRepositoryFactory(javax.inject.Provider workSiteApiProvider, javax.inject.Provider workSiteMapperProvider, javax.inject.Provider workSitesManagerProvider, javax.inject.Provider costCodeMapperProvider) {
        this.workSiteApiProvider = workSiteApiProvider;
        this.workSiteMapperProvider = workSiteMapperProvider;
        this.workSitesManagerProvider = workSitesManagerProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
    }

    public static WorkSiteRepositoryFactory create(javax.inject.Provider workSiteApiProvider, javax.inject.Provider workSiteMapperProvider, javax.inject.Provider workSitesManagerProvider, javax.inject.Provider costCodeMapperProvider) {
        return new WorkSiteRepositoryFactory(workSiteApiProvider, workSiteMapperProvider, workSitesManagerProvider, costCodeMapperProvider);
    }

    public static WorkSiteRepository newInstance(WorkSiteApi workSiteApi, WorkSiteMapper workSiteMapper, WorkSitesManager workSitesManager, CostCodeMapper costCodeMapper) {
        return new WorkSiteRepository(workSiteApi, workSiteMapper, workSitesManager, costCodeMapper);
    }

    /**
     * The four values are fetched from left to right; an exception from a provider or a cast stops
     * the build before the constructor runs.
     */
    @Override
    public WorkSiteRepository get() {
        return newInstance((WorkSiteApi) workSiteApiProvider.get(), (WorkSiteMapper) workSiteMapperProvider.get(), (WorkSitesManager) workSitesManagerProvider.get(), (CostCodeMapper) costCodeMapperProvider.get());
    }
}
