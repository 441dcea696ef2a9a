package app.report

import android.os.Parcelable
import app.access.Employee
import app.access.PersonalDetails
import app.access.ProfileInfo
import app.access.UpdateInfo
import app.auth.model.ResultHolder
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.Task
import java.util.Date

data class TaskChecklistState(
    val checklist: CheckList,
    val task: Task,
    val action: List<CheckListChange>? = null,
    val currentEmployee: Employee? = null,
) : UiState {

    /**
     * Once edits exist, items are built from them instead of the checklist. Delete entries drop
     * out, and an Add without an id gets -1 minus its index, so new rows never share an id.
     */
    val items: List<CheckListItem>
        get() = action?.mapIndexedNotNull { index, action ->
            when (action) {
                is CheckListChange.Add -> {
                    CheckListItem(
                        id = action.itemId ?: -1 - index,
                        description = action.description,
                        status = action.status,
                        createdInfo = defaultInfo(),
                        updatedInfo = null,
                        isRecurring = false
                    )
                }

                is CheckListChange.Update -> {
                    CheckListItem(
                        id = action.itemId,
                        description = action.description ?: "",
                        status = action.status ?: CheckListItem.CheckListItemStatus.Indeterminate,
                        createdInfo = defaultInfo(),
                        updatedInfo = defaultInfo(),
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
    ) : ResultHolder(), Parcelable {

        override fun transform(data: Any): TaskChecklistResult? = data as? TaskChecklistResult
    }

    /**
     * Starts with no edits and no employee, so items falls back to the checklist and canSubmit
     * stays false until an employee arrives.
     */
    constructor(args: Args) : this(args.checklist, args.task)
}

/**
 * The author and date of an item that is only being edited here: nobody, at the epoch.
 */
fun defaultInfo() = UpdateInfo(ProfileInfo(0, PersonalDetails("", "", "", "", null)), Date(0))
