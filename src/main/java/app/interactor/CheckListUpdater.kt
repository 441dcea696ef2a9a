/*
 * Applies checklist item changes through the repository along one of two paths. For an
 * occurrence-only change or a this-and-future update, the task, checklist and change list go
 * together to updateTaskAndCheckList, which supplies the resulting checklist. Otherwise only the
 * changes are sent, and the checklist is rebuilt locally from the items the repository returns.
 */
package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.Task
import recurrence.TaskMutation

/**
 * Use case that builds a list of action objects from the current state and
 * dispatches them to the repository.
 */
class CheckListUpdater(
    private val repository: TaskDataSource,
) {
    private fun buildUpdatedItems(
        checkList: CheckList,
        task: Task,
        actions: List<CheckListChange>,
    ): List<CheckListChange> {
        // Collects the item id of every change, not just deletions, so any item an action touches
        // is left out of the resend. Example: items 1, 2, 3 with Update(2) and Delete(3) yield
        // Update(1), Update(2), Delete(3).
        val deleteActions = actions.mapNotNull { it.itemId }.toSet()
        val remainingItems = checkList.items.filter { it.id !in deleteActions }
        val resend = remainingItems.map { item ->
            CheckListChange.Update(
                task.orgId,
                task.taskId,
                checkList.id,
                item.id,
                item.description,
                item.status,
            )
        }
        return resend + actions
    }

    fun updateCheckList(
        checkList: CheckList,
        task: Task,
        actions: List<CheckListChange>,
        updateType: TaskMutation.UpdateTask.UpdateType?,
        isOccurrenceOnly: Boolean,
    ): Single<CheckList> {
        if (isOccurrenceOnly || updateType == TaskMutation.UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS) {
            val resendUpdateCheckListsWithUpdateType = if (isOccurrenceOnly) {
                actions
            } else {
                buildUpdatedItems(checkList, task, actions)
            }
            return repository.updateTaskAndCheckList(task, checkList, resendUpdateCheckListsWithUpdateType, updateType)
        }
        return repository.updateChecklistItems(actions).map { updated ->
            val updatedChecklistItems = checkList.items.mapNotNull { item ->
                val action = actions.firstOrNull { it.itemId == item.id }
                // An updated item is replaced by the returned item with the same id, or dropped if
                // none came back. A deleted item is dropped, and untouched items stay.
                when (action) {
                    is CheckListChange.Update -> {
                        updated.firstOrNull { it.id == item.id }
                    }
                    is CheckListChange.Delete -> null
                    else -> {
                        item
                    }
                }
            }
            // Returned items that match no kept item count as new and are appended after the
            // existing ones.
            val createdChecklistItems = updated.filter { u ->
                updatedChecklistItems.none { item -> item.id == u.id }
            }
            checkList.copy(items = updatedChecklistItems + createdChecklistItems)
        }
    }
}
