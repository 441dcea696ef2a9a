package app.geofence;

import tellenix.service.WorkSiteApi;

import app.geofence2.WorkSitesManager;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.WorkSiteMapper;

import ui.e_2;

/**
 * Builds a new WorkSiteRepository from four values on every get() call; nothing is cached.
 */
public final class WorkSiteRepositoryFactory implements e_2 {
    private final Gj.a_2 workSiteApiProvider;
    private final Gj.a_2 workSiteMapperProvider;
    private final Gj.a_2 workSitesManagerProvider;
    private final Gj.a_2 costCodeMapperProvider;

    public WorkSiteRepositoryFactory(Gj.a_2 workSiteApiProvider, Gj.a_2 workSiteMapperProvider, Gj.a_2 workSitesManagerProvider, Gj.a_2 costCodeMapperProvider) {
        this.workSiteApiProvider = workSiteApiProvider;
        this.workSiteMapperProvider = workSiteMapperProvider;
        this.workSitesManagerProvider = workSitesManagerProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
    }

    public static WorkSiteRepositoryFactory create(Gj.a_2 workSiteApiProvider, Gj.a_2 workSiteMapperProvider, Gj.a_2 workSitesManagerProvider, Gj.a_2 costCodeMapperProvider) {
        return new WorkSiteRepositoryFactory(workSiteApiProvider, workSiteMapperProvider, workSitesManagerProvider, costCodeMapperProvider);
    }

    /**
     * Takes ready values, so it can build a repository without any stored fields.
     */
    public static WorkSiteRepository newInstance(WorkSiteApi workSiteApi, WorkSiteMapper workSiteMapper, WorkSitesManager workSitesManager, CostCodeMapper costCodeMapper) {
        return new WorkSiteRepository(workSiteApi, workSiteMapper, workSitesManager, costCodeMapper);
    }

    /**
     * Arguments resolve left to right. A value of the wrong type throws ClassCastException before
     * construction.
     */
    @Override
    public WorkSiteRepository get() {
        return newInstance((WorkSiteApi) workSiteApiProvider.get(), (WorkSiteMapper) workSiteMapperProvider.get(), (WorkSitesManager) workSitesManagerProvider.get(), (CostCodeMapper) costCodeMapperProvider.get());
    }
}
