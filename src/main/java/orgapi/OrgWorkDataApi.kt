/*
 * Retrofit declarations for reads scoped to one organization: geofenced work sites, worker badges
 * at a moment given in Unix seconds, and shifts in a start-to-end window. Each call emits one list
 * or an error.
 */
package orgapi

import app.models.EmployeeBadge
import app.shift.Shift
import app.timeclock2.GeofenceSite
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrgWorkDataApi {

	@GET("/orgs/{org_id}/work_site_org_projects")
	fun getWorkSiteOrgProjects(@Path("org_id") orgId: Int): Single<List<GeofenceSite>>

	@GET("/orgs/{org_id}/workers")
	fun getWorkers(@Path("org_id") orgId: Int, @Query("dt_unix") timestamp: Long): Single<List<EmployeeBadge>>

	@GET("/orgs/{org_id}/time_cards_activity_segments")
	fun getTimeCardsActivitySegments(
		@Path("org_id") orgId: Int,
		@Query("start_dt_unix") startDt: Long,
		@Query("end_dt_unix") endDt: Long
	): Single<List<Shift>>
}
