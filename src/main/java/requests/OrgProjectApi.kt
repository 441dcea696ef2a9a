/*
 * Retrofit declarations for an organization's projects. Listing, activity and metrics-chart reads
 * take a free-form query map, while create, update and export send a typed body. Reads emit one
 * page or object through Single, and deletion reports only completion or error through
 * Completable.
 */
package requests

import app.pagination2.ActiveTimeCardsPage
import pagination2.ProjectMetricsExport
import app.pagination2.TimeCardsPage
import app.report2.ScheduledReportRequest
import app.report2.WorkSiteRequest
import app.report2.WorkSiteUpdateRequest
import app.reports.ChartData
import app.reports.ProjectBasic
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OrgProjectApi {

	/**
	 * projectListParams and projectByIdParams both produce a Map<String, String>, which is the
	 * form this parameter takes.
	 */
	@GET("/v3/orgs/{org_id}/org_projects")
	fun getOrgProjects(@Path("org_id") orgId: Int, @QueryMap queries: Map<String, String>): Single<TimeCardsPage>

	@PATCH("/orgs/{org_id}/org_projects/{project_id}")
	fun updateProject(@Path("org_id") orgId: Int,
					  @Path("project_id") projectId: Int,
					  @Body body: WorkSiteUpdateRequest): Single<ProjectBasic>

	@GET("/v3/orgs/{org_id}/org_projects/activity")
	fun getProjectActivity(@Path("org_id") orgId: Int, @QueryMap queries: Map<String, String>): Single<ActiveTimeCardsPage>

	/**
	 * Delete takes a query map as well, so options travel with the request without needing a body.
	 */
	@DELETE("/orgs/{org_id}/org_projects/{project_id}")
	fun deleteProject(@Path("org_id") orgId: Int, @Path("project_id") projectId: Int, @QueryMap queries: Map<String, String>): Completable

	@GET("/v3/orgs/{org_id}/org_projects/{project_id}/metrics/chart")
	fun getProjectMetricsChart(@Path("org_id") orgId: Int, @Path("project_id") projectId: Int, @QueryMap queries: Map<String, String>):  Single<ChartData>

	/**
	 * Export posts a ScheduledReportRequest and emits a ProjectMetricsExport rather than
	 * ChartData.
	 */
	@POST("v3/orgs/{org_id}/org_projects/{project_id}/metrics/export")
	fun exportProjectMetrics(@Path("org_id") orgId: Int, @Path("project_id") projectId: Int, @Body body: ScheduledReportRequest): Single<ProjectMetricsExport>

	@POST("/orgs/{org_id}/org_projects")
	fun createProject(@Path("org_id") orgId: Int, @Body body: WorkSiteRequest): Single<ProjectBasic>
}
