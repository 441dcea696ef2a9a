/*
 * Screen state for editing one allocation: the content, plus whether it is the only allocation. It
 * can be built directly or from a pending action.
 */
package app.velvitix

import allocations.ContentPendingAction
import allocations.ObroNixContent
import app.viewmodel2.UiState

data class EditObroNixState(
    val content: ObroNixContent,
    val isOnlyAllocation: Boolean
) : UiState {

    constructor(pendingAction: ContentPendingAction): this(pendingAction.content, pendingAction.replaceOthers)

    /**
     * Returns true for every action except None.
     */
    fun hasAllocation(): Boolean {

        return content.action != ObroNixContent.ObroNixAction.None
    }

    /** The last remaining allocation can't be deleted (the opener's replaceOthers). */
    fun isDeletionBlocked(): Boolean = isOnlyAllocation
}
