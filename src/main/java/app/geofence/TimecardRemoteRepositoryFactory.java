/*
 * Dagger factory for TimecardRemoteRepository, which is built from two remote APIs, for employees
 * and configuration, and eight mappers. The mappers cover employee info, organization, overtime
 * rules, pay periods, team members, managers, cost codes and remuneration. The constructor and
 * create only store ten providers. Each get resolves all ten in parameter order, casts them, and
 * passes them to newInstance, which constructs a new repository; the factory keeps no other state.
 */
package app.geofence;

import tellenix.service.ConfigApi;
import tellenix.service.EmployeeApi;

import app.mapper.EmployeeInfoMapper;
import app.mapper.OrganizationMapper;
import app.mapper.PayPeriodMapper;

import app.worksite.mapper.CostCodeMapper2;
import app.worksite.mapper.ManagerListMapper;
import app.worksite.mapper.OvertimeRuleMapper;
import app.worksite.mapper.RemunerationMapper;
import app.worksite.mapper.TeamMemberMapper;

import dagger.internal.Factory;

public final class TimecardRemoteRepositoryFactory implements Factory {
    /**
     * Field order mirrors the constructor parameters of TimecardRemoteRepository, and get relies
     * on this when it passes the resolved values by position.
     */
    private final javax.inject.Provider employeeApiProvider;
    private final javax.inject.Provider configApiProvider;
    private final javax.inject.Provider employeeInfoMapperProvider;
    private final javax.inject.Provider organizationMapperProvider;
    private final javax.inject.Provider overtimeRuleMapperProvider;
    private final javax.inject.Provider payPeriodMapperProvider;
    private final javax.inject.Provider teamMemberMapperProvider;
    private final javax.inject.Provider managerListMapperProvider;
    /**
     * Supplies the CostCodeMapper2 type, not the CostCodeMapper used by the other factories in
     * this package.
     */
    private final javax.inject.Provider costCodeMapper2Provider;
    private final javax.inject.Provider remunerationMapperProvider;

    public TimecardRemoteRepositoryFactory(javax.inject.Provider employeeApiProvider, javax.inject.Provider configApiProvider, javax.inject.Provider employeeInfoMapperProvider, javax.inject.Provider organizationMapperProvider, javax.inject.Provider overtimeRuleMapperProvider, javax.inject.Provider payPeriodMapperProvider, javax.inject.Provider teamMemberMapperProvider, javax.inject.Provider managerListMapperProvider, javax.inject.Provider costCodeMapper2Provider, javax.inject.Provider remunerationMapperProvider) {
        this.employeeApiProvider = employeeApiProvider;
        this.configApiProvider = configApiProvider;
        this.employeeInfoMapperProvider = employeeInfoMapperProvider;
        this.organizationMapperProvider = organizationMapperProvider;
        this.overtimeRuleMapperProvider = overtimeRuleMapperProvider;
        this.payPeriodMapperProvider = payPeriodMapperProvider;
        this.teamMemberMapperProvider = teamMemberMapperProvider;
        this.managerListMapperProvider = managerListMapperProvider;
        this.costCodeMapper2Provider = costCodeMapper2Provider;
        this.remunerationMapperProvider = remunerationMapperProvider;
    }

    /**
     * Static twin of the constructor. The ten providers must come in the same order as the fields,
     * because get casts each field's value to a fixed type.
     */
    public static TimecardRemoteRepositoryFactory create(javax.inject.Provider employeeApiProvider, javax.inject.Provider configApiProvider, javax.inject.Provider employeeInfoMapperProvider, javax.inject.Provider organizationMapperProvider, javax.inject.Provider overtimeRuleMapperProvider, javax.inject.Provider payPeriodMapperProvider, javax.inject.Provider teamMemberMapperProvider, javax.inject.Provider managerListMapperProvider, javax.inject.Provider costCodeMapper2Provider, javax.inject.Provider remunerationMapperProvider) {
        return new TimecardRemoteRepositoryFactory(employeeApiProvider, configApiProvider, employeeInfoMapperProvider, organizationMapperProvider, overtimeRuleMapperProvider, payPeriodMapperProvider, teamMemberMapperProvider, managerListMapperProvider, costCodeMapper2Provider, remunerationMapperProvider);
    }

    /**
     * The CostCodeMapper2 is received as costCodeMapper and passed ninth, between the
     * ManagerListMapper and the RemunerationMapper. The two APIs come first, then the eight
     * mappers.
     */
    public static TimecardRemoteRepository newInstance(EmployeeApi employeeApi, ConfigApi configApi, EmployeeInfoMapper employeeInfoMapper, OrganizationMapper organizationMapper, OvertimeRuleMapper overtimeRuleMapper, PayPeriodMapper payPeriodMapper, TeamMemberMapper teamMemberMapper, ManagerListMapper managerListMapper, CostCodeMapper2 costCodeMapper, RemunerationMapper remunerationMapper) {
        return new TimecardRemoteRepository(employeeApi, configApi, employeeInfoMapper, organizationMapper, overtimeRuleMapper, payPeriodMapper, teamMemberMapper, managerListMapper, costCodeMapper, remunerationMapper);
    }

    /**
     * Ten lookups happen per call. A ClassCastException from any cast, or an exception from any
     * provider, leaves get before the constructor runs, and a later call starts over from the
     * first provider.
     */
    @Override
    public TimecardRemoteRepository get() {
        return newInstance((EmployeeApi) employeeApiProvider.get(), (ConfigApi) configApiProvider.get(), (EmployeeInfoMapper) employeeInfoMapperProvider.get(), (OrganizationMapper) organizationMapperProvider.get(), (OvertimeRuleMapper) overtimeRuleMapperProvider.get(), (PayPeriodMapper) payPeriodMapperProvider.get(), (TeamMemberMapper) teamMemberMapperProvider.get(), (ManagerListMapper) managerListMapperProvider.get(), (CostCodeMapper2) costCodeMapper2Provider.get(), (RemunerationMapper) remunerationMapperProvider.get());
    }
}
