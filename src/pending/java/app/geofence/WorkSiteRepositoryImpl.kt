package app.geofence

import api.request.GeofenceRequest
import app.model.CustomerAction
import app.network.CustomerApi
import app.worksite.mapper.OrgMapper
import tellenix.service.CustomerService
import tellenix.service.NameQueryParams

class WorkSiteRepositoryImpl(
    private val api: CustomerService,
    private val mapper: OrgMapper
) : CustomerApi {

    /**
     * Only the new name is sent; organization and id come from the existing customer.
     */
    override fun getCustomerDetails(action: CustomerAction.UpdateCustomer) =
        api.updateCustomer(
            action.customer.orgId,
            action.customer.id,
            GeofenceRequest(action.name)
        )
            .r(mapper::mapOrg)

    /**
     * The delete result is returned as is, without mapping.
     */
    override fun observeCustomers(action: CustomerAction.DeleteCustomer) =
        api.deleteCustomer(action.orgId, action.customerId)

    override fun getCustomerByName(action: CustomerAction.CreateCustomer) =
        api.createCustomer(action.orgId, GeofenceRequest(action.name))
            .r(mapper::mapOrg)

    /**
     * The page mapper also receives companyId and searchQuery alongside the raw response.
     */
    override fun getCustomers(
        companyId: Int,
        searchQuery: String,
        pageNumber: Int,
        pageSize: Int
    ) = api.listCustomers(
        companyId,
        NameQueryParams.buildNameQuery(searchQuery, pageNumber, pageSize)
    ).r { mapper.mapOrgPage(companyId, searchQuery, it) }
}
