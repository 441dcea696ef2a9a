/*
 * Describes one edit to a checklist: adding, updating or deleting an item. Each edit is identified
 * by organization, task and checklist ids.
 */
package recurrence

import recurrence.CheckListItem.CheckListItemStatus

sealed class CheckListChange {

    abstract val orgId: Int
    abstract val taskId: Int
    abstract val checkListId: Int

    /**
     * Add always returns null here; Update and Delete require an id.
     */
    abstract val itemId: Int?

    data class Add(
        override val orgId: Int, override val taskId: Int,
        override val checkListId: Int, val description: String, val status: CheckListItemStatus,
    ) : CheckListChange() {
        override val itemId: Int?
            get() = null
    }

    /**
     * description and status both default to null, so an Update may carry either, both or neither.
     */
    data class Update(
        override val orgId: Int, override val taskId: Int, override val checkListId: Int,
        override val itemId: Int,
        val description: String? = null, val status: CheckListItemStatus? = null
    ) : CheckListChange()

    data class Delete(
        override val orgId: Int, override val taskId: Int,
        override val checkListId: Int,
        override val itemId: Int,
    ) : CheckListChange()
}
