/*
 * Maps server status strings onto the checklist-item and task status enums.
 */
package app.mapping

import recurrence.CheckListItem
import recurrence.Task

class StatusMapper {
    /**
     * Matching is case-sensitive. Any unrecognised string becomes Indeterminate for checklist
     * items.
     */
    fun parseStatus(data: String): CheckListItem.CheckListItemStatus = when (data) {
        "incomplete" -> CheckListItem.CheckListItemStatus.Incomplete
        "complete" -> CheckListItem.CheckListItemStatus.Complete
        "indeterminate" -> CheckListItem.CheckListItemStatus.Indeterminate
        else -> CheckListItem.CheckListItemStatus.Indeterminate
    }

    /**
     * Here there is no indeterminate state, so any string other than "complete" becomes
     * Incomplete.
     */
    fun parseProgress(data: String): Task.TaskStatus = when (data) {
        "incomplete" -> Task.TaskStatus.Incomplete
        "complete" -> Task.TaskStatus.Complete
        else -> Task.TaskStatus.Incomplete
    }
}
