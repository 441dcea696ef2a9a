/*
 * Sends time-off requests to their screens through NavigatorBase, attaching a pending action
 * wherever one is given. The edit and delete routes both open TimeOffRequestScreen, differing only
 * in the form mode passed in. Team selection hands over employee ids rather than full employee
 * objects.
 */
package app.navigation.presenters

import app.access.EmployeeInfo
import app.forms.EmptySelection
import app.forms.EmployeeGroupSelectionAction
import app.forms.MarkerState
import app.forms.WorkerSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.model.OrgSummary
import app.schedule2.LeaveRequest
import app.timeoff.ui.ListDataWrapper
import app.timeoff.ui.SearchTimeOffKey
import app.timeoff.ui.TimeOffDetailKey
import app.timeoff.ui.TimeOffFiltersConfig
import app.timeoff.ui.TimeOffFiltersScreen
import app.timeoff.ui.TimeOffRequestScreen
import app.timeoff.ui.TimeOffResultWrapper
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState
import timeoff.ui.TimeOffView

/**
 * Handles time off navigation.
 */
class TimeOffPresenter(
        private val navBus: NavView
) : NavigatorBase(), TimeOffView {

    /**
     * Stored once at construction; navBus never changes, so this behaves like a getter.
     */
    override val navigator = navBus

    override fun openTimeOffRequest(id: Int) =
            navigateTo(SearchTimeOffKey(id))

    /**
     * Only the request's id reaches the detail key, with the wrapper as pending action.
     */
    override fun openTimeOffDetail(timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper) =
            navigateTo(TimeOffDetailKey(timeOff.id), pendingAction)

    /**
     * EditMode carries the whole request, so the form can open with its current values.
     */
    override fun updateTimeOff(id: Int, timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper) {
         navigateTo(
            TimeOffRequestScreen(id, TimeOffRequestFormState.Mode.EditMode(timeOff)),
            pendingAction
        )
    }

    /**
     * Opens the request form in CreateMode for the given id, with the pending action attached.
     */
    override fun deleteTimeOff(id: Int, pendingAction: TimeOffResultWrapper) {
        navigateTo(
            TimeOffRequestScreen(id, TimeOffRequestFormState.Mode.CreateMode),
            pendingAction
        )
    }

    override fun submitTimeOffConfig(config: TimeOffFiltersConfig, pendingAction: ListDataWrapper) =
            navigateTo(TimeOffFiltersScreen(config), pendingAction)

    override fun openTeamTimeOffSelection(
            teamMembers: List<EmployeeInfo>,
            selections: Set<EmployeeInfo>,
            pendingAction: MarkerState
    ) {
        // Navigate to the Employee selection screen
        val selectedIds = selections.mapTo(LinkedHashSet()) { it.id }
        // The ids were collected into a LinkedHashSet, which keeps the order of selections and
        // drops repeats. For example, two employees with id 7 yield one id.
        navigateTo(
                WorkerSelectionAction(loadedWorkers = teamMembers, selectionIds = selectedIds),
                pendingAction
        )
    }

    override fun requestTimeOffSelection(selections: Set<OrgSummary>, pendingAction: EmptySelection) {
        // The organization summaries are passed as they are, unlike the team selection, which is
        // reduced to ids.
        navigateTo(EmployeeGroupSelectionAction(selectionIds = selections), pendingAction)
    }
}
