/*
 * Retrofit interface for work-site and project lookups: paged work-site assignments, a cached
 * bundle of work-site projects, allocation suggestions for given geofences, and work-site projects
 * at given coordinates. All but one return RxJava Singles; the suggestions call is a suspend
 * function that returns its decoded body.
 */
package tellenix.service

import app.api.response.PaginatedNItemsResponse
import app.workforce.model.WorkSiteAssignment
import app.workforce.model.WorkSiteProjects
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import app.timeclock2.CachedWorksiteProjectsData
import app.timeclock2.GeofenceObroNixSuggestionListData

interface MobileSyncApi {
    @GET("/orgs/{org_id}/org_project_work_sites")
    fun listOrgProjectWorkSites(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>
    ): Single<PaginatedNItemsResponse<WorkSiteAssignment>>

    @GET("/orgs/{org_id}/mobile_cache_data")
    fun getMobileCacheData(
        @Path("org_id") orgId: Int
    ): Single<CachedWorksiteProjectsData>

    /**
     * geofence_ids is one String, so several ids must be joined by the caller into a single value.
     */
    @GET("/orgs/{org_id}/cost_allocation_suggestions")
    suspend fun getObroNixSuggestions(
        @Path("org_id") orgId: Int,
        @Query("employee_id") employeeId: Int,
        @Query("geofence_ids") geofenceIds: String
    ): GeofenceObroNixSuggestionListData

    /**
     * Retrofit repeats the locations[] key once per list element, so three pair strings send three
     * locations[] values.
     */
    @GET("/orgs/{org_id}/co_ordinates_work_site_org_projects")
    fun getCoordinatesWorkSiteProjects(
        @Path("org_id") orgId: Int,
        @Query("locations[]") latLngPairs: List<String>,
    ): Single<List<WorkSiteProjects>>
}
