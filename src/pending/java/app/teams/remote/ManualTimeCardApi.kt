package app.teams.remote

import Xk.a_2
import Xk.o_2
import app.obronix.model.Async
import app.timeclock2.CreateManualTimeCardResponse

interface ManualTimeCardApi {
    /**
     * This method takes no org_id, so the path is used as written.
     */
    @o_2("/orgs/{org_id}/manual_time_cards")
    suspend fun fetchManualTimeCards(
        @a_2 request: Async,
    ): List<CreateManualTimeCardResponse>
}
