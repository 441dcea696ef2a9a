package app.geofence;

import android.app.Application;

import tellenix.service.JobCodeApi;
import tellenix.service.MobileSyncApi;

import app.auth.storage.EmployeeCache;
import app.cache.CacheRefresher;

import app.worksite.mapper.CostCodeMapper;
import app.worksite.mapper.WorkSiteMapper;
import app.worksite.mapper.WorkSiteProjectMapper;

import timecard.sync.ProjectDataMapper;

import ui.e_2;

/**
 * Wires nine values into a new ClockInObroNixProtoData on every get() call; none of them is
 * cached here.
 */
public final class ClockInObroNixProtoDataFactory implements e_2 {
    private final Gj.a_2 applicationProvider;
    private final Gj.a_2 mobileSyncApiProvider;
    private final Gj.a_2 jobCodeApiProvider;
    private final Gj.a_2 workSiteMapperProvider;
    private final Gj.a_2 workSiteProjectMapperProvider;
    private final Gj.a_2 costCodeMapperProvider;
    private final Gj.a_2 projectDataMapperProvider;
    private final Gj.a_2 cacheRefresherProvider;
    private final Gj.a_2 employeeCacheProvider;

    /**
     * All nine parameters share one type, so the compiler cannot catch a swapped pair. get()
     * exposes it through a failed cast.
     */
    public ClockInObroNixProtoDataFactory(Gj.a_2 applicationProvider, Gj.a_2 mobileSyncApiProvider, Gj.a_2 jobCodeApiProvider, Gj.a_2 workSiteMapperProvider, Gj.a_2 workSiteProjectMapperProvider, Gj.a_2 costCodeMapperProvider, Gj.a_2 projectDataMapperProvider, Gj.a_2 cacheRefresherProvider, Gj.a_2 employeeCacheProvider) {
        this.applicationProvider = applicationProvider;
        this.mobileSyncApiProvider = mobileSyncApiProvider;
        this.jobCodeApiProvider = jobCodeApiProvider;
        this.workSiteMapperProvider = workSiteMapperProvider;
        this.workSiteProjectMapperProvider = workSiteProjectMapperProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
        this.projectDataMapperProvider = projectDataMapperProvider;
        this.cacheRefresherProvider = cacheRefresherProvider;
        this.employeeCacheProvider = employeeCacheProvider;
    }

    /**
     * Same result as the constructor with these nine arguments in this order.
     */
    public static ClockInObroNixProtoDataFactory create(Gj.a_2 applicationProvider, Gj.a_2 mobileSyncApiProvider, Gj.a_2 jobCodeApiProvider, Gj.a_2 workSiteMapperProvider, Gj.a_2 workSiteProjectMapperProvider, Gj.a_2 costCodeMapperProvider, Gj.a_2 projectDataMapperProvider, Gj.a_2 cacheRefresherProvider, Gj.a_2 employeeCacheProvider) {
        return new ClockInObroNixProtoDataFactory(applicationProvider, mobileSyncApiProvider, jobCodeApiProvider, workSiteMapperProvider, workSiteProjectMapperProvider, costCodeMapperProvider, projectDataMapperProvider, cacheRefresherProvider, employeeCacheProvider);
    }

    /**
     * Order must follow the ClockInObroNixProtoData constructor: the Application first, the
     * CacheRefresher and EmployeeCache last.
     */
    public static ClockInObroNixProtoData newInstance(Application application, MobileSyncApi mobileSyncApi, JobCodeApi jobCodeApi, WorkSiteMapper workSiteMapper, WorkSiteProjectMapper workSiteProjectMapper, CostCodeMapper costCodeMapper, ProjectDataMapper projectDataMapper, CacheRefresher cacheRefresher, EmployeeCache employeeCache) {
        return new ClockInObroNixProtoData(application, mobileSyncApi, jobCodeApi, workSiteMapper, workSiteProjectMapper, costCodeMapper, projectDataMapper, cacheRefresher, employeeCache);
    }

    /**
     * Fields are resolved left to right, one get() each per call. An exception or a wrong type
     * stops resolution of the fields after it.
     */
    @Override
    public ClockInObroNixProtoData get() {
        return newInstance((Application) applicationProvider.get(), (MobileSyncApi) mobileSyncApiProvider.get(), (JobCodeApi) jobCodeApiProvider.get(), (WorkSiteMapper) workSiteMapperProvider.get(), (WorkSiteProjectMapper) workSiteProjectMapperProvider.get(), (CostCodeMapper) costCodeMapperProvider.get(), (ProjectDataMapper) projectDataMapperProvider.get(), (CacheRefresher) cacheRefresherProvider.get(), (EmployeeCache) employeeCacheProvider.get());
    }
}
