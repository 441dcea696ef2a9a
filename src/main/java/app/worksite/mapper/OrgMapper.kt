package app.worksite.mapper

import app.api.response.PaginatedItemsResponse
import app.model.Customer
import app.model.CustomersPage
import app.workforce.model.OrgUnit
import timber.log.Timber as Logger

/**
 * Mapper for customer (organization) data transformations.
 *
 * Handles conversion between:
 * - API response models (OrgUnit)
 * - Domain models (Customer, CustomersPage)
 */
class OrgMapper {

    /**
     * Maps an organization from API format to domain model.
     */
    fun mapOrg(data: OrgUnit): Customer {
        return Customer(
            id = data.id,
            orgId = data.org_id,
            name = data.name
        )
    }

    /**
     * Maps paginated organization response to domain model.
     */
    fun mapOrgPage(
        orgId: Int,
        searchQuery: String,
        response: PaginatedItemsResponse
    ): CustomersPage {
        val orgs = response.data
        // Orgs that fail mapOrg are skipped, so customers can be shorter than response data while
        // pagination still reflects the server.
        return CustomersPage(
            data = orgs.mapNotNull { mapOrgOrNull(it) },
            orgId = orgId,
            searchQuery = searchQuery,
            pagination = response.meta.toPagination()
        )
    }

    /**
     * Maps an organization, returning null if data is invalid.
     * Logs errors using Logger.
     */
    fun mapOrgOrNull(data: OrgUnit): Customer? {
        // Any Throwable from mapOrg is logged and turned into null.
        return try {
            mapOrg(data)
        } catch (e: Throwable) {
            Logger.e(e, "Data error")
            null
        }
    }

}
