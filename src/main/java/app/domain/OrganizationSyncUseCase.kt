/*
 * Keeps the cached employee's organization current. syncCurrentOrganization fetches the report for
 * the cached org id and passes it on to onOrganizationUpdated.
 */
package app.domain

import app.access.Organization
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.network.ReportApi
import io.reactivex.rxjava3.core.Completable

class OrganizationSyncUseCase(
    private val profileCache: ProfileCache,
    private val employeeCache: EmployeeCache,
    private val repository: ReportApi
) {
    fun syncCurrentOrganization(): Completable =
        repository.getReport(employeeCache.getOrgId()).doOnSuccess { report ->
            onOrganizationUpdated(report)
        }.ignoreElement()

    fun onOrganizationUpdated(updatedOrg: Organization) {
        // With no cached employee there is nothing to update, so the organization is dropped.
        val employee = employeeCache.peekValue() ?: return
        // An organization for a different id is ignored, so the employee's current organization is
        // never replaced by another one.
        if (employee.organizationId == updatedOrg.organizationId) {
            profileCache.updateEmployee(employee.copy(organization = updatedOrg))
        }
    }
}
