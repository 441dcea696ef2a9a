/*
 * Maps customer API calls onto the CustomerApi methods: updating a customer's name, deleting,
 * creating and paged name search. Returned customers are converted through OrgMapper.
 */
package app.geofence

import api.request.GeofenceRequest
import app.model.CustomerAction
import app.network.CustomerApi
import app.worksite.mapper.OrgMapper
import tellenix.service.CustomerApi as CustomerService
import tellenix.service.buildNameQuery

class WorkSiteRepositoryImpl(
    private val api: CustomerService,
    private val mapper: OrgMapper
) : CustomerApi {

    /**
     * The update is addressed by the stored customer's orgId and id, while the new name comes from
     * the action.
     */
    override fun getCustomerDetails(action: CustomerAction.Update) =
        api.updateCustomer(
            action.customer.orgId,
            action.customer.id,
            GeofenceRequest(action.name)
        )
            .map(mapper::mapOrg)

    /**
     * The deletion result is returned as the API gives it, without mapping.
     */
    override fun observeCustomers(action: CustomerAction.Delete) =
        api.deleteCustomer(action.orgId, action.customerId)

    override fun getCustomerByName(action: CustomerAction.Create) =
        api.createCustomer(action.orgId, GeofenceRequest(action.name))
            .map(mapper::mapOrg)

    override fun getCustomers(
        companyId: Int,
        searchQuery: String,
        pageNumber: Int,
        pageSize: Int
    ) = api.listCustomers(
        companyId,
        buildNameQuery(searchQuery, pageNumber, pageSize)
    ).map { mapper.mapOrgPage(companyId, searchQuery, it) }
}
