package app.timesummary

import Xk.f_2
import Xk.s_2
import gj.v_2
import timesheet.TimesheetSummary

interface TimeSummaryApi {
    /**
     * The {org_id} placeholder matches the name given to orgId's annotation.
     */
    @f_2(Route.GET_CURRENT)
    fun fetchCurrentTimeSummary(@s_2("org_id") orgId: Int): v_2<TimesheetSummary>

    object Route {
        const val GET_CURRENT = "/orgs/{org_id}/time_cards/summary/current"
    }
}
