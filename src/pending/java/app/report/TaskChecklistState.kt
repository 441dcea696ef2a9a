package app.report

import android.os.Parcelable
import app.access.Employee
import app.auth.model.ResultHolder
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.Task

data class TaskChecklistState(
    val checklist: CheckList,
    val task: Task,
    val action: List<CheckListChange>? = null,
    val currentEmployee: Employee? = null,
) : UiState {

    /**
     * Once edits exist, items are built from them instead of the checklist. Delete entries drop
     * out, and an Add without an id gets -1.
     */
    val items: List<CheckListItem>
        get() = action?.mapNotNull { action ->
            when (action) {
                is CheckListChange.Add -> {
                    CheckListItem(
                        itemId = action.itemId ?: -1,
                        description = action.description,
                        status = action.status,
                        createdUser = defaultInfo(),
                        modifiedUser = null,
                        isRecurring = false
                    )
                }

                is CheckListChange.Update -> {
                    CheckListItem(
                        itemId = action.itemId,
                        description = action.description ?: "",
                        status = action.status ?: CheckListItem.Status.Indeterminate,
                        createdUser = defaultInfo(),
                        modifiedUser = defaultInfo(),
                        isRecurring = false
                    )
                }

                is CheckListChange.Delete -> null
            }
        } ?: checklist.items

    /**
     * Submitting needs a known employee and a checklist whose items are all recurring. Only then
     * does the task's own scheduling check decide.
     */
    val canSubmit: Boolean
        get() = when {
            currentEmployee == null -> false
            checklist.items.any { !it.isRecurring } -> false
            else -> task.canSchedule(currentEmployee)
        }

    @Parcelize
    data class Args(
        val checklist: CheckList,
        val task: Task,
    ) : ResultHolder<TaskChecklistResult>(), Parcelable {

        override fun castResult(data: Any): TaskChecklistResult = data as TaskChecklistResult
    }

    /**
     * Starts with no edits and no employee, so items falls back to the checklist and canSubmit
     * stays false until an employee arrives.
     */
    constructor(args: Args) : this(args.checklist, args.task)
}
