/*
 * Retrofit interface to list an org's work sites with a caller-built query map, create one from a
 * PlaceSearchRequest, and update one by id, each as an RxJava Single.
 */
package tellenix.service

import api.request.PlaceSearchRequest
import api.request.WorkSiteActionRequest
import app.api.response.PaginatedWorkSitesResponse
import app.workforce.model.WorkSite
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface WorkSiteApi {
    @GET("/orgs/{org_id}/work_sites")
    fun listWorkSites(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>
    ): Single<PaginatedWorkSitesResponse>

    @POST("/orgs/{org_id}/work_sites")
    fun createWorkSite(
        @Path("org_id") orgId: Int,
        @Body payload: PlaceSearchRequest
    ): Single<WorkSite>

    /**
     * Update goes to the work_sites.v2 path and takes a WorkSiteActionRequest, not the body create
     * uses.
     */
    @PATCH("/orgs/{org_id}/work_sites.v2/{work_site_id}")
    fun updateWorkSite(
        @Path("org_id") orgId: Int,
        @Path("work_site_id") workSiteId: Int,
        @Body payload: WorkSiteActionRequest
    ): Single<WorkSite>
}
