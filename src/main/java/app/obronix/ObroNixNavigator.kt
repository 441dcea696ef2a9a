package app.obronix

import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.TimeEntryState
import app.navigation.Navigator
import app.timecard9.ObroNix
import timecard.ui.ResultMapper

/** Where the cost allocations screen leads: the allocation pickers, the editor, the delete confirmation, and back with its result. */
interface ObroNixNavigator : Navigator {
    fun publish(result: Any)

    fun clearSelection()

    fun openAssignPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Assign, pendingAction: ResultMapper)

    fun openEditPicker(costAllocations: List<ObroNix>, mode: TimeEntryState.Edit, pendingAction: ResultMapper)

    fun confirmDelete(pendingAction: ContentPendingAction)

    fun openEditor(pendingAction: ContentListPendingAction)
}
