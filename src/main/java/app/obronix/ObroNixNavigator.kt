package app.obronix

import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.ObroNixContent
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

    /** The single allocation editor closes with its result (the edited allocation, or the start of the deleted one). */
    fun finishWithResult(result: Any) = publish(result)

    /** The add-allocation wizard on one allocation: its work site, project and cost code picked again. */
    fun showPreview(content: ObroNixContent)

    /** The single allocation editor on an automatic allocation under review. */
    fun dispatchPendingAction(pendingAction: ContentPendingAction) = confirmDelete(pendingAction)
}
