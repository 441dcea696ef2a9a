/*
 * Dagger factory that turns a CustomerApi and an OrgMapper into a new WorkSiteRepositoryImpl on
 * each get. create or the constructor store the providers, and they are resolved only inside get.
 */
package app.geofence;

import tellenix.service.CustomerApi;

import app.worksite.mapper.OrgMapper;

import dagger.internal.Factory;

public final class WorkSiteRepositoryImplFactory implements Factory {
    private final javax.inject.Provider customerApiProvider;
    private final javax.inject.Provider orgMapperProvider;

    public WorkSiteRepositoryImplFactory(javax.inject.Provider customerApiProvider, javax.inject.Provider orgMapperProvider) {
        this.customerApiProvider = customerApiProvider;
        this.orgMapperProvider = orgMapperProvider;
    }

    public static WorkSiteRepositoryImplFactory create(javax.inject.Provider customerApiProvider, javax.inject.Provider orgMapperProvider) {
        return new WorkSiteRepositoryImplFactory(customerApiProvider, orgMapperProvider);
    }

    /**
     * Direct construction path with the API first and the mapper second, matching the
     * WorkSiteRepositoryImpl constructor.
     */
    public static WorkSiteRepositoryImpl newInstance(CustomerApi customerApi, OrgMapper orgMapper) {
        return new WorkSiteRepositoryImpl(customerApi, orgMapper);
    }

    @Override
    public WorkSiteRepositoryImpl get() {
        return newInstance((CustomerApi) customerApiProvider.get(), (OrgMapper) orgMapperProvider.get());
    }
}
