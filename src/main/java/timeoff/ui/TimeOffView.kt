package timeoff.ui

import app.access.EmployeeInfo
import app.forms.EmptySelection
import app.forms.MarkerState
import app.model.OrgSummary
import app.navigation.Navigator
import app.schedule2.LeaveRequest
import app.timeoff.ui.ListDataWrapper
import app.timeoff.ui.TimeOffFiltersConfig
import app.timeoff.ui.TimeOffResultWrapper

/**
 * Where the time-off screens lead: search, a request's detail, the request form, the filters
 * and the form's worker and group pickers (implemented by TimeOffPresenter).
 */
interface TimeOffView : Navigator {
    fun openTimeOffRequest(id: Int)

    fun openTimeOffDetail(timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper)

    fun deleteTimeOff(id: Int, pendingAction: TimeOffResultWrapper)

    fun submitTimeOffConfig(config: TimeOffFiltersConfig, pendingAction: ListDataWrapper)

    fun updateTimeOff(id: Int, timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper)

    fun openTeamTimeOffSelection(teamMembers: List<EmployeeInfo>, selections: Set<EmployeeInfo>, pendingAction: MarkerState)

    fun requestTimeOffSelection(selections: Set<OrgSummary>, pendingAction: EmptySelection)
}
