/*
 * Fetches an organization's employees and groups from the API and passes the response's
 * employee_groups list to mapEmployeeLites.
 */
package app.geofence

import app.network.SiteApi
import app.worksite.mapper.EmployeeLiteListMapper
import tellenix.service.EmployeeGroupApi

class EmployeeGroupsRepositoryImpl(
    private val api: EmployeeGroupApi,
    private val employeeGroupMapper: EmployeeLiteListMapper
) : SiteApi {

    override fun getSite(orgId: Int) =
        api.getEmployeesAndGroups(orgId)
            .map { employeeGroupMapper.mapEmployeeLites(it.employee_groups) }
}
