/*
 * Fetches report items by numeric id, and fetchForOrganization just supplies the organization's id
 * to fetchById.
 */
package app.domain

import app.access.Organization
import app.network.ReportApi

/**
 * ItemFetcher: Logic-centered data retrieval.
 */
class ItemFetcher(private val repository: ReportApi) {
    fun fetchById(id: Int) = repository.getReportItems(id)

    fun fetchForOrganization(organization: Organization) = fetchById(organization.organizationId)
}
