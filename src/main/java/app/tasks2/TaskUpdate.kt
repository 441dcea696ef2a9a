/*
 * Holds the checklist item changes. An item can be deleted by id, edited by id with an optional
 * description and status, or created from a status and description. Statuses are always sent as
 * lowercase strings through asData.
 */
package app.tasks2

import recurrence.CheckListChange
import recurrence.CheckListItem.CheckListItemStatus

sealed class TaskUpdate {
    class DeleteUpdate(val id: Int) : TaskUpdate() {
        /**
         * This is always true, so the delete flag is sent with the id.
         */
        val delete = true
    }

    class TaskStatusUpdate(val id: Int, val description: String?, val status: String?) :
        TaskUpdate() {
        /**
         * A null status stays null instead of being mapped, so an edit can leave the status as it
         * is.
         */
        constructor(action: CheckListChange.Update) : this(
            id = action.itemId,
            description = action.description,
            status = action.status?.asData(),
        )
    }

    class StatusDescriptionUpdate(val status: String, val description: String) : TaskUpdate() {

        /**
         * TaskCreateRequest uses this pair form to turn its initial checklist entries into new
         * items.
         */
        constructor(statusDescriptionPair: Pair<CheckListItemStatus, String>) : this(
            status = statusDescriptionPair.first.asData(),
            description = statusDescriptionPair.second
        )

        constructor(action: CheckListChange.Add) : this(
            status = action.status.asData(),
            description = action.description
        )
    }

    companion object {
        /**
         * This is private to the companion, so only these constructors use it. Each of the three
         * statuses maps to its lowercase name.
         */
        private fun CheckListItemStatus.asData(): String = when (this) {
            CheckListItemStatus.Complete -> "complete"
            CheckListItemStatus.Incomplete -> "incomplete"
            CheckListItemStatus.Indeterminate -> "indeterminate"
        }
    }
}
