package app.geofence;

import tellenix.service.JobCodeApi;

import app.worksite.mapper.CostCodeMapper;

import ui.e_2;

/**
 * Each get() builds a new SiteRepositoryImpl from a JobCodeApi and a CostCodeMapper.
 */
public final class SiteRepositoryImplFactory implements e_2 {
    private final Gj.a_2 jobCodeApiProvider;
    private final Gj.a_2 costCodeMapperProvider;

    public SiteRepositoryImplFactory(Gj.a_2 jobCodeApiProvider, Gj.a_2 costCodeMapperProvider) {
        this.jobCodeApiProvider = jobCodeApiProvider;
        this.costCodeMapperProvider = costCodeMapperProvider;
    }

    public static SiteRepositoryImplFactory create(Gj.a_2 jobCodeApiProvider, Gj.a_2 costCodeMapperProvider) {
        return new SiteRepositoryImplFactory(jobCodeApiProvider, costCodeMapperProvider);
    }

    public static SiteRepositoryImpl newInstance(JobCodeApi jobCodeApi, CostCodeMapper costCodeMapper) {
        return new SiteRepositoryImpl(jobCodeApi, costCodeMapper);
    }

    /**
     * The JobCodeApi is resolved before the CostCodeMapper; a wrong type throws
     * ClassCastException.
     */
    @Override
    public SiteRepositoryImpl get() {
        return newInstance((JobCodeApi) jobCodeApiProvider.get(), (CostCodeMapper) costCodeMapperProvider.get());
    }
}
