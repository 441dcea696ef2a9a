/*
 * Supplies ClockInObroNixProtoData objects through Dagger's Factory contract. The factory is built
 * once, by create or the constructor, from nine providers. Each get asks every provider for one
 * value, casts it, and hands all nine to newInstance, which calls the constructor. Callers that
 * already hold the values can call newInstance directly and skip the providers. The fields are
 * final and get only reads them, so one factory can serve any number of get calls.
 */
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

import dagger.internal.Factory;

/**
 * Wires nine values into a new ClockInObroNixProtoData on every get() call; none of them is
 * cached here.
 */
public final class ClockInObroNixProtoDataFactory implements Factory {
    /**
     * Raw providers carry no static type, so a wrong binding shows up only as a ClassCastException
     * inside get.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider mobileSyncApiProvider;
    private final javax.inject.Provider jobCodeApiProvider;
    private final javax.inject.Provider workSiteMapperProvider;
    private final javax.inject.Provider workSiteProjectMapperProvider;
    private final javax.inject.Provider costCodeMapperProvider;
    private final javax.inject.Provider projectDataMapperProvider;
    private final javax.inject.Provider cacheRefresherProvider;
    private final javax.inject.Provider employeeCacheProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get runs.
     */
    public ClockInObroNixProtoDataFactory(javax.inject.Provider applicationProvider, javax.inject.Provider mobileSyncApiProvider, javax.inject.Provider jobCodeApiProvider, javax.inject.Provider workSiteMapperProvider, javax.inject.Provider workSiteProjectMapperProvider, javax.inject.Provider costCodeMapperProvider, javax.inject.Provider projectDataMapperProvider, javax.inject.Provider cacheRefresherProvider, javax.inject.Provider employeeCacheProvider) {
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
     * Static entry point equal to the constructor, taking the same nine providers in the same
     * order.
     */
    public static ClockInObroNixProtoDataFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider mobileSyncApiProvider, javax.inject.Provider jobCodeApiProvider, javax.inject.Provider workSiteMapperProvider, javax.inject.Provider workSiteProjectMapperProvider, javax.inject.Provider costCodeMapperProvider, javax.inject.Provider projectDataMapperProvider, javax.inject.Provider cacheRefresherProvider, javax.inject.Provider employeeCacheProvider) {
        return new ClockInObroNixProtoDataFactory(applicationProvider, mobileSyncApiProvider, jobCodeApiProvider, workSiteMapperProvider, workSiteProjectMapperProvider, costCodeMapperProvider, projectDataMapperProvider, cacheRefresherProvider, employeeCacheProvider);
    }

    /**
     * Order must follow the ClockInObroNixProtoData constructor: the Application first, the
     * CacheRefresher and EmployeeCache last.
     */
    public static ClockInObroNixProtoData newInstance(Application application, MobileSyncApi mobileSyncApi, JobCodeApi jobCodeApi, WorkSiteMapper workSiteMapper, WorkSiteProjectMapper workSiteProjectMapper, CostCodeMapper costCodeMapper, ProjectDataMapper projectDataMapper, CacheRefresher cacheRefresher, EmployeeCache employeeCache) {
        // Each call builds a separate object, so two calls give two distinct instances.
        return new ClockInObroNixProtoData(application, mobileSyncApi, jobCodeApi, workSiteMapper, workSiteProjectMapper, costCodeMapper, projectDataMapper, cacheRefresher, employeeCache);
    }

    /**
     * Each call resolves the providers from left to right, in the constructor's parameter order,
     * and returns a fresh ClockInObroNixProtoData. If any provider throws, no object is built and
     * the exception leaves get.
     */
    @Override
    public ClockInObroNixProtoData get() {
        return newInstance((Application) applicationProvider.get(), (MobileSyncApi) mobileSyncApiProvider.get(), (JobCodeApi) jobCodeApiProvider.get(), (WorkSiteMapper) workSiteMapperProvider.get(), (WorkSiteProjectMapper) workSiteProjectMapperProvider.get(), (CostCodeMapper) costCodeMapperProvider.get(), (ProjectDataMapper) projectDataMapperProvider.get(), (CacheRefresher) cacheRefresherProvider.get(), (EmployeeCache) employeeCacheProvider.get());
    }
}
