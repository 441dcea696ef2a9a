/*
 * A Retrofit interface whose single GET fills {org_id} from orgId (42 gives
 * /orgs/42/time_cards/summary/current) and emits the parsed TimesheetSummary once as a Single.
 */
package app.timesummary

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import io.reactivex.rxjava3.core.Single as v_2
import timesheet.TimesheetSummary

interface TimeSummaryApi {
    @f_2(Route.GET_CURRENT)
    fun fetchCurrentTimeSummary(@s_2("org_id") orgId: Int): v_2<TimesheetSummary>

    object Route {
        const val GET_CURRENT = "/orgs/{org_id}/time_cards/summary/current"
    }
}
