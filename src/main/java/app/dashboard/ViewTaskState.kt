/*
 * Holds the view-task screen state as an immutable data class that changes by copying. Each loaded
 * piece (task, check list, check list changes, activity page, attachment download) sits in its own
 * StatefulModel and starts empty. canEdit, isRecurring, taskSummary and isReadyToShowCheckList are
 * recomputed from the loaded task and currentEmployee on each access, so they only turn on once
 * both are set. ViewTaskArgs carries the task id and starting tab through a Parcel into the second
 * constructor.
 */
package app.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.access.Employee
import app.annotation.TaskIdentifier
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.viewmodel2.UiState
import com.elvotec.crew.features.scheduling.presentation.model.TaskTab
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.RecurringRule
import recurrence.Task
import recurrence.TaskActivityPage
import app.note.model.AttachmentState
import recurrence.TaskMutation

data class ViewTaskState(
    @TaskIdentifier val taskId: Int,
    val currentEmployee: Employee? = null,
    val isTaskUpdated: Boolean = false,
    val taskRequest: StatefulModel<Task> = EmptyItemModel,
    val checkListRequest: StatefulModel<CheckList> = EmptyItemModel,
    val checkListActionsRequest: StatefulModel<List<CheckListChange>> = EmptyItemModel,
    val enqueuedCheckListActions: List<CheckListChange> = listOf(),
    val taskActivityRequest: StatefulModel<TaskActivityPage> = EmptyItemModel,
    val downloadRequest: StatefulModel<AttachmentState> = EmptyItemModel,
    val initialTabContent: TaskTab? = null,
    val forceRefresh: Boolean = false,
    val updateType: TaskMutation.UpdateTask.UpdateType? = null,
) : UiState {
    /**
     * Starts with the given task already held as a successful request, keyed by that task's own
     * id.
     */
    constructor(task: Task) : this(
        taskId = task.taskId,
        taskRequest = SuccessResult(value = task),
    )

    /**
     * Built from navigation arguments; marks the task as updated and keeps the requested starting
     * tab.
     */
    constructor(args: ViewTaskArgs) : this(
        taskId = args.taskId,
        isTaskUpdated = true,
        initialTabContent = args.initialTabContent,
    )

    val canEdit: Boolean
        get() {
            // False when no employee is set or the request holds no task; elvis binds tighter than
            // &&, so the false fallback covers only the task call.
            return with(receiver = currentEmployee) {
                this != null && (taskRequest.value as Task?)?.canEdit(employee = this) ?: false
            }
        }

    val isRecurring: Boolean
        get() {
            // Same null rules as canEdit, but asks whether the employee may schedule the task.
            return with(receiver = currentEmployee) {
                this != null && (taskRequest.value as Task?)?.canSchedule(employee = this) ?: false
            }
        }

    val taskSummary: RecurringRule.UpdateRecurringRule?
        get() {
            // Built only while isRecurring holds, from the task's recurrence, start date and time
            // zone; otherwise null.
            return if (isRecurring) {
                (taskRequest.value as Task?)?.run {
                    RecurringRule.UpdateRecurringRule(
                        recurringOptions = this.recurrence,
                        startDate = this.startDate,
                        timeZone = this.timeZone,
                    )
                }
            } else null
        }

    // True while no check list is loaded; otherwise requires a schedulable task and no completed items.
    val isReadyToShowCheckList: Boolean
        get() {
            val canSchedule = isRecurring
            // Example: a schedulable task whose loaded list has one completed item gives false.
            val checkList = checkListRequest.value as CheckList? ?: return true
            val noCompletedItems = checkList.hasNoCompletedItems()
            return canSchedule && noCompletedItems
        }

    class ViewTaskArgs(
        val taskId: Int,
        val initialTabContent: TaskTab?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writes the id, then either 1 followed by the tab name or just 0; createFromParcel
            // must read in this same order.
            dest.writeInt(taskId)
            initialTabContent?.let {
                dest.writeInt(1)
                dest.writeString(initialTabContent.name)
            } ?: dest.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ViewTaskArgs> {
            override fun createFromParcel(parcel: Parcel): ViewTaskArgs {
                return ViewTaskArgs(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else TaskTab.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ViewTaskArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
