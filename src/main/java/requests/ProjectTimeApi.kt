/*
 * Retrofit call that fetches one page of project time grouped by project, with filters and paging
 * passed in a query map.
 */
package requests

import app.pagination2.CrewTimeCardsPage
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProjectTimeApi {
	@GET("/orgs/{org_id}/time_card_hub/project_time/by_project")
	fun getProjectTimeByProject(@Path("org_id") orgId: Int, @QueryMap queries: Map<String, String>): Single<CrewTimeCardsPage>
}
