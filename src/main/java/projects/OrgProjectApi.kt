/*
 * Declares a Retrofit endpoint that fetches one page of an organization's projects as a Single.
 */
package projects

import app.pagination.PaginatedResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrgProjectApi {

    /**
     * By default a page holds 20 unarchived projects, sample data is excluded, and a null name is
     * left out of the query.
     */
    @GET("/v3/orgs/{org_id}/org_projects")
    fun getProjectInfo(
        @Path("org_id") orgId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
        @Query("name") name: String? = null,
        @Query("is_archived") isArchived: Boolean = false,
        @Query("exclude_sample_data") excludeSampleData: Boolean = true
    ): Single<PaginatedResponse>
}
