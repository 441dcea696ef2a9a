package app.geofence;

import android.app.Application;

import tellenix.service.MobileSyncApi;
import tellenix.service.WorkSiteApi;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.WorkSiteProjectMapper;

import timecard.sync.ProjectDataMapper;

import ui.e_2;

/**
 * Each get() yields a new SiteProjectRepository. The six stored fields are read but never
 * replaced.
 */
public final class SiteProjectRepositoryFactory implements e_2 {
    private final Gj.a_2 applicationProvider;
    private final Gj.a_2 mobileSyncApiProvider;
    private final Gj.a_2 workSiteApiProvider;
    private final Gj.a_2 workSiteProjectMapperProvider;
    private final Gj.a_2 costCodeMapperProvider;
    private final Gj.a_2 projectDataMapperProvider;

    /**
     * Parameter order is the order get() resolves them in, and it must line up with newInstance.
     */
    public SiteProjectRepositoryFactory(Gj.a_2 applicationProvider, Gj.a_2 mobileSyncApiProvider, Gj.a_2 workSiteApiProvider, Gj.a_2 workSiteProjectMapperProvider, Gj.a_2 costCodeMapperProvider, Gj.a_2 projectDataMapperProvider) {
        this.applicationProvider = applicationProvider;
        this.mobileSyncApiProvider = mobileSyncApiProvider;
        this.workSiteApiProvider = workSiteApiProvider;
        this.workSiteProjectMapperProvider = workSiteProjectMapperProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
        this.projectDataMapperProvider = projectDataMapperProvider;
    }

    public static SiteProjectRepositoryFactory create(Gj.a_2 applicationProvider, Gj.a_2 mobileSyncApiProvider, Gj.a_2 workSiteApiProvider, Gj.a_2 workSiteProjectMapperProvider, Gj.a_2 costCodeMapperProvider, Gj.a_2 projectDataMapperProvider) {
        return new SiteProjectRepositoryFactory(applicationProvider, mobileSyncApiProvider, workSiteApiProvider, workSiteProjectMapperProvider, costCodeMapperProvider, projectDataMapperProvider);
    }

    /**
     * The MobileSyncApi is passed on under the name apiService. Order must follow the
     * SiteProjectRepository constructor.
     */
    public static SiteProjectRepository newInstance(Application application, MobileSyncApi apiService, WorkSiteApi workSiteApi, WorkSiteProjectMapper workSiteProjectMapper, CostCodeMapper costCodeMapper, ProjectDataMapper projectDataMapper) {
        return new SiteProjectRepository(application, apiService, workSiteApi, workSiteProjectMapper, costCodeMapper, projectDataMapper);
    }

    /**
     * A wrong type from any field's get() throws ClassCastException, and the fields after it are
     * not resolved.
     */
    @Override
    public SiteProjectRepository get() {
        return newInstance((Application) applicationProvider.get(), (MobileSyncApi) mobileSyncApiProvider.get(), (WorkSiteApi) workSiteApiProvider.get(), (WorkSiteProjectMapper) workSiteProjectMapperProvider.get(), (CostCodeMapper) costCodeMapperProvider.get(), (ProjectDataMapper) projectDataMapperProvider.get());
    }
}
