/*
 * Sends company information through getReportSchedule, and on success passes the returned
 * organization to OrganizationSyncUseCase so the cached employee matches the new data.
 */
package app.domain

import app.model.CompanyAction
import app.network.ReportApi

class SetOrganizationUseCase(
    private val repository: ReportApi,
    private val updateCurrentOrganization: OrganizationSyncUseCase
) {
    fun refreshCurrentOrganization(orgId: Int, action: CompanyAction.UpdateCompanyInformation) =
        repository.getReportSchedule(orgId, action).doOnSuccess {
            updateCurrentOrganization.onOrganizationUpdated(it)
        }
}
