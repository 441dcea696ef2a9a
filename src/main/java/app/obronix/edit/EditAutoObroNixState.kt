/*
 * Holds the state for editing one cost allocation in a list: the original list, the position being
 * edited, the edited content and the status of the assign request. adjustedAllocations swaps the
 * edited item into the list, lazily and once per state instance. The two flags report whether the
 * edited item has a project or cost code, and whether its content action is anything but None.
 */
package app.obronix.edit

import allocations.ContentListPendingAction
import allocations.ObroNixContent
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.timecard9.ObroNix
import app.viewmodel2.UiState

data class EditAutoObroNixState(
    val costAllocations: List<ObroNix>,
    val selectedIndex: Int,
    val content: ObroNixContent,
    val assignRequest: Async<List<ObroNix>> = EmptyItemModel
) : UiState {

    /**
     * Builds the state from a pending action, copying its content into a list; the assign request
     * starts empty.
     */
    constructor(pendingAction: ContentListPendingAction) : this(
        costAllocations = pendingAction.content.toList(),
        selectedIndex = pendingAction.position,
        content = pendingAction.selectedContent
    )

    // The allocations with the edited one swapped in at the selected position.
    private val allocationsLazy: Lazy<List<ObroNix>> = lazy {
        costAllocations
            .mapIndexed { i, obroNix ->
                if (i == selectedIndex) {
                    content.obroNix
                } else {
                    obroNix
                }
            }
    }

    /**
     * Each copy of the state builds its own list on first read; if selectedIndex matches no
     * position, the result equals costAllocations.
     */
    val adjustedAllocations: List<ObroNix> by allocationsLazy

    /**
     * Same test that the view model requires before it submits an assign request.
     */
    val hasAllocationTarget: Boolean
        get() = content.obroNix.projectInfo != null
                || content.obroNix.costCode != null

    val isAutoAllocated: Boolean
        get() = content.action != ObroNixContent.ObroNixAction.None
}
