/*
 * Declares a Retrofit call that posts a manual time card request body and returns a list of
 * creation responses.
 */
package app.teams.remote

import retrofit2.http.Body
import retrofit2.http.POST
import app.obronix.model.ManualTimeCardRequest as Async
import app.timeclock2.CreateManualTimeCardResponse

interface ManualTimeCardApi {
    @POST("/orgs/{org_id}/manual_time_cards")
    suspend fun fetchManualTimeCards(
        @Body request: Async,
    ): List<CreateManualTimeCardResponse>
}
