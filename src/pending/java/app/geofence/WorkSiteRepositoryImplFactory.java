package app.geofence;

import tellenix.service.CustomerApi;

import app.worksite.mapper.OrgMapper;

import ui.e_2;

/**
 * get() always constructs a new WorkSiteRepositoryImpl from a CustomerApi and an OrgMapper.
 */
public final class WorkSiteRepositoryImplFactory implements e_2 {
    private final Gj.a_2 customerApiProvider;
    private final Gj.a_2 orgMapperProvider;

    public WorkSiteRepositoryImplFactory(Gj.a_2 customerApiProvider, Gj.a_2 orgMapperProvider) {
        this.customerApiProvider = customerApiProvider;
        this.orgMapperProvider = orgMapperProvider;
    }

    public static WorkSiteRepositoryImplFactory create(Gj.a_2 customerApiProvider, Gj.a_2 orgMapperProvider) {
        return new WorkSiteRepositoryImplFactory(customerApiProvider, orgMapperProvider);
    }

    public static WorkSiteRepositoryImpl newInstance(CustomerApi customerApi, OrgMapper orgMapper) {
        return new WorkSiteRepositoryImpl(customerApi, orgMapper);
    }

    /**
     * The CustomerApi resolves first; a wrong type from either field throws ClassCastException.
     */
    @Override
    public WorkSiteRepositoryImpl get() {
        return newInstance((CustomerApi) customerApiProvider.get(), (OrgMapper) orgMapperProvider.get());
    }
}
