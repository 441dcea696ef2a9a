package app.navigation.presenters

import app.access.EmployeeInfo
import app.forms.EmptySelection
import app.forms.EmployeeGroupSelectionAction
import app.forms.MarkerState
import app.forms.WorkerSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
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

    override fun getNavigator() = navBus

    override fun openTimeOffRequest(id: Int) =
            navigateTo(SearchTimeOffKey(id))

    override fun openTimeOffDetail(timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper) =
            navigateToDestination(TimeOffDetailKey(timeOff.id), pendingAction)

    override fun updateTimeOff(id: Int, timeOff: LeaveRequest, pendingAction: TimeOffResultWrapper) {
         // Edit mode carries the existing request, with the id and pending action passed alongside
         // it.
         navigateToDestination(
            TimeOffRequestScreen(id, TimeOffRequestFormState.Mode.EditMode(timeOff)),
            pendingAction
        )
    }

    override fun deleteTimeOff(id: Int, pendingAction: TimeOffResultWrapper) {
        // Opens the request form in CreateMode for the id; nothing is deleted in this method.
        navigateToDestination(
            TimeOffRequestScreen(id, TimeOffRequestFormState.Mode.CreateMode),
            pendingAction
        )
    }

    override fun submitTimeOffConfig(config: TimeOffFiltersConfig, pendingAction: ListDataWrapper) =
            navigateToDestination(TimeOffFiltersScreen(config), pendingAction)

    override fun openTeamTimeOffSelection(
            teamMembers: List<EmployeeInfo>,
            selections: Set<EmployeeInfo>,
            pendingAction: MarkerState
    ) {
        // Navigate to the Employee selection screen
        val selectedIds = selections.mapTo(LinkedHashSet()) { it.id }
        // Only the selected members' ids are passed, keeping the selection order with duplicates
        // collapsed.
        navigateToDestination(
                WorkerSelectionAction(items = teamMembers, selections = selectedIds),
                pendingAction
        )
    }

    override fun requestTimeOffSelection(selections: Set<Int>, pendingAction: EmptySelection) {
        // These selections are already ids and go through as they are, unlike in
        // openTeamTimeOffSelection.
        val workerSelectionAction: EmployeeGroupSelectionAction = EmployeeGroupSelectionAction(toSelections = selections)
        navigateToDestination(workerSelectionAction, pendingAction)
    }
}
