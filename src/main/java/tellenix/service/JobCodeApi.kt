/*
 * Retrofit interface for job codes: listing one project's codes, searching the org's codes with a
 * query map, and creating, updating and deleting single codes. Create and update both send a
 * SiteRequest body and return the saved CodedName.
 */
package tellenix.service

import api.request.SiteRequest
import app.api.response.PaginatedDataResponse
import app.workforce.model.CodedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface JobCodeApi {
    /**
     * Returns a plain list with no paging, unlike searchJobCodes.
     */
    @GET("/orgs/{org_id}/org_projects/{org_project_id}/job_codes")
    fun getJobCodes(
        @Path("org_id") orgId: Int,
        @Path("org_project_id") projectId: Int
    ): Single<List<CodedName>>

    /**
     * The id is named costCodeId and fills cost_code_id, though the path is job_codes.
     */
    @PUT("/orgs/{org_id}/job_codes/{cost_code_id}")
    fun updateJobCode(
        @Path("org_id") orgId: Int,
        @Path("cost_code_id") costCodeId: Int,
        @Body payload: SiteRequest
    ): Single<CodedName>

    @POST("/orgs/{org_id}/job_codes")
    fun createJobCode(
        @Path("org_id") orgId: Int,
        @Body payload: SiteRequest
    ): Single<CodedName>

    @GET("/orgs/{org_id}/job_codes")
    fun searchJobCodes(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>
    ): Single<PaginatedDataResponse>

    /**
     * Delete also takes a query map, for example one from toActionParams: empty for a forced
     * assignment, or holding substitute_cost_code_id for a reassignment.
     */
    @DELETE("/orgs/{org_id}/job_codes/{cost_code_id}")
    fun deleteJobCode(
        @Path("org_id") orgId: Int,
        @Path("cost_code_id") costCodeId: Int,
        @QueryMap options: Map<String, String>
    ): Completable
}
