/*
 * Delegates to observeReport with the given organization id and id.
 */
package app.domain

import app.network.ReportApi

class OrganizationLookupUseCase(private val repository: ReportApi) {
    fun loadOrganization(orgId: Int, id: Int) = repository.observeReport(orgId, id)
}
