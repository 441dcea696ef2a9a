/*
 * Dagger factory for SiteRepositoryImpl. get resolves a JobCodeApi and a CostCodeMapper from the
 * two stored providers and passes them, in that order, to newInstance, which builds a new
 * repository on each call.
 */
package app.geofence;

import tellenix.service.JobCodeApi;

import app.worksite.mapper.CostCodeMapper;

import dagger.internal.Factory;

public final class SiteRepositoryImplFactory implements Factory {
    private final javax.inject.Provider jobCodeApiProvider;
    private final javax.inject.Provider costCodeMapperProvider;

    public SiteRepositoryImplFactory(javax.inject.Provider jobCodeApiProvider, javax.inject.Provider costCodeMapperProvider) {
        this.jobCodeApiProvider = jobCodeApiProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
    }

    /**
     * Same as the constructor; it only stores the providers, so no lookup happens until get.
     */
    public static SiteRepositoryImplFactory create(javax.inject.Provider jobCodeApiProvider, javax.inject.Provider costCodeMapperProvider) {
        return new SiteRepositoryImplFactory(jobCodeApiProvider, costCodeMapperProvider);
    }

    public static SiteRepositoryImpl newInstance(JobCodeApi jobCodeApi, CostCodeMapper costCodeMapper) {
        return new SiteRepositoryImpl(jobCodeApi, costCodeMapper);
    }

    @Override
    public SiteRepositoryImpl get() {
        return newInstance((JobCodeApi) jobCodeApiProvider.get(), (CostCodeMapper) costCodeMapperProvider.get());
    }
}
