package timeoff.ui

import app.navigation.Navigator
import app.schedule2.LeaveRequest
import app.timeoff.ui.ListDataWrapper
import app.timeoff.ui.TimeOffFiltersConfig
import app.timeoff.ui.TimeOffResultWrapper

/**
 * Where the time-off screens lead: search, a request's detail, the request form and the filters
 * (implemented by TimeOffPresenter).
 */
interface TimeOffView : Navigator {
    fun openTimeOffRequest(id: Int)

    fun openTimeOffDetail(timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper)

    fun deleteTimeOff(id: Int, pendingAction: TimeOffResultWrapper)

    fun submitTimeOffConfig(config: TimeOffFiltersConfig, pendingAction: ListDataWrapper)
}
