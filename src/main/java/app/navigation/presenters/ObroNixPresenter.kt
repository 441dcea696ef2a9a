package app.navigation.presenters

import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.TimeEntryState
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.obronix.ObroNixNavigator
import app.timecard9.ObroNix
import timecard.ui.ResultMapper

/**
 * The cost allocation screens' navigator on the app's navigation: a result goes back to the screen
 * that opened them, closing without one goes back.
 */
class ObroNixPresenter(private val navBus: NavView) : NavigatorBase(), ObroNixNavigator {

    override val navigator get() = navBus

    override fun publish(result: Any) = showData(result)

    override fun clearSelection() = showNone()

    override fun openAssignPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Assign, pendingAction: ResultMapper) =
        throw UnsupportedOperationException("CreateObroNixFragment (features/allocations/presentation/create) is not in the build yet")

    override fun openEditPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Edit, pendingAction: ResultMapper) =
        throw UnsupportedOperationException("CreateObroNixFragment (features/allocations/presentation/create) is not in the build yet")

    override fun confirmDelete(pendingAction: ContentPendingAction) =
        throw UnsupportedOperationException("EditObroNixFragment (features/allocations/presentation/edit) is not in the build yet")

    override fun openEditor(pendingAction: ContentListPendingAction) =
        throw UnsupportedOperationException("EditAutoObroNixFragment (features/allocations/presentation/edit/auto) is not in the build yet")
}
