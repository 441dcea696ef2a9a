/*
 * Declares one Retrofit call that restarts an organisation's crew trial, substituting org_id into
 * the path.
 */
package app.api

import retrofit2.http.POST
import retrofit2.http.Path
import app.api.model.TrialEndResponse
import io.reactivex.rxjava3.core.Single as v_2

interface CrewApi {

    @POST("/orgs/{org_id}/restart_crew_trial")
    fun restartCrewTrial(@Path("org_id") org_id: Int): v_2<TrialEndResponse>
}
