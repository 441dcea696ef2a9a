/*
 * Dagger factory for EmployeeGroupsRepositoryImpl. get resolves the EmployeeGroupApi provider and
 * then the EmployeeLiteListMapper provider, casts both, and passes them to newInstance, which
 * builds a new repository on each call. create and the constructor only store the two providers,
 * so nothing is resolved before get.
 */
package app.geofence;

import tellenix.service.EmployeeGroupApi;

import app.worksite.mapper.EmployeeLiteListMapper;

import dagger.internal.Factory;

public final class EmployeeGroupsRepositoryImplFactory implements Factory {
    private final javax.inject.Provider employeeGroupApiProvider;
    private final javax.inject.Provider employeeLiteListMapperProvider;

    public EmployeeGroupsRepositoryImplFactory(javax.inject.Provider employeeGroupApiProvider, javax.inject.Provider employeeLiteListMapperProvider) {
        this.employeeGroupApiProvider = employeeGroupApiProvider;
        this.employeeLiteListMapperProvider = employeeLiteListMapperProvider;
    }

    public static EmployeeGroupsRepositoryImplFactory create(javax.inject.Provider employeeGroupApiProvider, javax.inject.Provider employeeLiteListMapperProvider) {
        return new EmployeeGroupsRepositoryImplFactory(employeeGroupApiProvider, employeeLiteListMapperProvider);
    }

    public static EmployeeGroupsRepositoryImpl newInstance(EmployeeGroupApi employeeGroupApi, EmployeeLiteListMapper employeeLiteListMapper) {
        return new EmployeeGroupsRepositoryImpl(employeeGroupApi, employeeLiteListMapper);
    }

    @Override
    public EmployeeGroupsRepositoryImpl get() {
        // The casts follow field order, so swapping the two providers at creation fails here with
        // ClassCastException.
        return newInstance((EmployeeGroupApi) employeeGroupApiProvider.get(), (EmployeeLiteListMapper) employeeLiteListMapperProvider.get());
    }
}
