/*
 * Dagger factory for SiteProjectRepository. It combines the Application with two remote APIs, for
 * mobile sync and work sites, and three mappers, for work-site projects, cost codes and project
 * data. The constructor and create store six providers. get resolves them in declaration order,
 * casts each, and hands them to newInstance, which constructs a new repository on each call.
 */
package app.geofence;

import android.app.Application;

import tellenix.service.MobileSyncApi;
import tellenix.service.WorkSiteApi;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.WorkSiteProjectMapper;

import timecard.sync.ProjectDataMapper;

import dagger.internal.Factory;

public final class SiteProjectRepositoryFactory implements Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider mobileSyncApiProvider;
    private final javax.inject.Provider workSiteApiProvider;
    private final javax.inject.Provider workSiteProjectMapperProvider;
    private final javax.inject.Provider costCodeMapperProvider;
    private final javax.inject.Provider projectDataMapperProvider;

    public SiteProjectRepositoryFactory(javax.inject.Provider applicationProvider, javax.inject.Provider mobileSyncApiProvider, javax.inject.Provider workSiteApiProvider, javax.inject.Provider workSiteProjectMapperProvider, javax.inject.Provider costCodeMapperProvider, javax.inject.Provider projectDataMapperProvider) {
        this.applicationProvider = applicationProvider;
        this.mobileSyncApiProvider = mobileSyncApiProvider;
        this.workSiteApiProvider = workSiteApiProvider;
        this.workSiteProjectMapperProvider = workSiteProjectMapperProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
        this.projectDataMapperProvider = projectDataMapperProvider;
    }

    public static SiteProjectRepositoryFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider mobileSyncApiProvider, javax.inject.Provider workSiteApiProvider, javax.inject.Provider workSiteProjectMapperProvider, javax.inject.Provider costCodeMapperProvider, javax.inject.Provider projectDataMapperProvider) {
        return new SiteProjectRepositoryFactory(applicationProvider, mobileSyncApiProvider, workSiteApiProvider, workSiteProjectMapperProvider, costCodeMapperProvider, projectDataMapperProvider);
    }

    /**
     * The MobileSyncApi arrives under the name apiService; it is the second constructor argument,
     * after the Application and before the WorkSiteApi.
     */
    public static SiteProjectRepository newInstance(Application application, MobileSyncApi apiService, WorkSiteApi workSiteApi, WorkSiteProjectMapper workSiteProjectMapper, CostCodeMapper costCodeMapper, ProjectDataMapper projectDataMapper) {
        return new SiteProjectRepository(application, apiService, workSiteApi, workSiteProjectMapper, costCodeMapper, projectDataMapper);
    }

    /**
     * Each call returns a new SiteProjectRepository. The providers are asked again every time, so
     * the repository receives whatever they return on this call. A failing provider or a
     * mismatched cast aborts get before the constructor runs.
     */
    @Override
    public SiteProjectRepository get() {
        return newInstance((Application) applicationProvider.get(), (MobileSyncApi) mobileSyncApiProvider.get(), (WorkSiteApi) workSiteApiProvider.get(), (WorkSiteProjectMapper) workSiteProjectMapperProvider.get(), (CostCodeMapper) costCodeMapperProvider.get(), (ProjectDataMapper) projectDataMapperProvider.get());
    }
}
