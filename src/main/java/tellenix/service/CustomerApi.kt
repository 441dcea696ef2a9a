/*
 * Retrofit interface for an org's customers: create, update and delete one customer, and list them
 * page by page. Create and update send the same GeofenceRequest body and return the saved OrgUnit,
 * delete yields only completion, and the list takes a caller-built query map.
 */
package tellenix.service

import api.request.GeofenceRequest
import app.api.response.PaginatedItemsResponse
import app.workforce.model.OrgUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CustomerApi {
    @POST("/orgs/{org_id}/org_customers")
    fun createCustomer(
        @Path("org_id") orgId: Int,
        @Body payload: GeofenceRequest
    ): Single<OrgUnit>

    @PATCH("/orgs/{org_id}/org_customers/{customer_id}")
    fun updateCustomer(
        @Path("org_id") orgId: Int,
        @Path("customer_id") customerId: Int,
        @Body payload: GeofenceRequest
    ): Single<OrgUnit>

    /**
     * Completable discards any response body and signals only success or failure.
     */
    @DELETE("/orgs/{org_id}/org_customers/{customer_id}")
    fun deleteCustomer(
        @Path("org_id") orgId: Int,
        @Path("customer_id") customerId: Int
    ): Completable

    /**
     * This is the only call here with the /v1 prefix; paging, filters and sort all come from the
     * query map.
     */
    @GET("/v1/orgs/{org_id}/org_customers")
    fun listCustomers(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>
    ): Single<PaginatedItemsResponse>
}
