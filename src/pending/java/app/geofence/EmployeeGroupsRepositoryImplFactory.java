package app.geofence;

import tellenix.service.EmployeeGroupApi;

import app.worksite.mapper.EmployeeLiteListMapper;

import ui.e_2;

/**
 * Each get() returns a new EmployeeGroupsRepositoryImpl. The two stored fields are final and never
 * replaced.
 */
public final class EmployeeGroupsRepositoryImplFactory implements e_2 {
    private final Gj.a_2 employeeGroupApiProvider;
    private final Gj.a_2 employeeLiteListMapperProvider;

    public EmployeeGroupsRepositoryImplFactory(Gj.a_2 employeeGroupApiProvider, Gj.a_2 employeeLiteListMapperProvider) {
        this.employeeGroupApiProvider = employeeGroupApiProvider;
        this.employeeLiteListMapperProvider = employeeLiteListMapperProvider;
    }

    /**
     * Same as calling the constructor with these two arguments.
     */
    public static EmployeeGroupsRepositoryImplFactory create(Gj.a_2 employeeGroupApiProvider, Gj.a_2 employeeLiteListMapperProvider) {
        return new EmployeeGroupsRepositoryImplFactory(employeeGroupApiProvider, employeeLiteListMapperProvider);
    }

    public static EmployeeGroupsRepositoryImpl newInstance(EmployeeGroupApi employeeGroupApi, EmployeeLiteListMapper employeeLiteListMapper) {
        return new EmployeeGroupsRepositoryImpl(employeeGroupApi, employeeLiteListMapper);
    }

    /**
     * The EmployeeGroupApi resolves before the EmployeeLiteListMapper; either returning another
     * type throws ClassCastException.
     */
    @Override
    public EmployeeGroupsRepositoryImpl get() {
        return newInstance((EmployeeGroupApi) employeeGroupApiProvider.get(), (EmployeeLiteListMapper) employeeLiteListMapperProvider.get());
    }
}
