/*
 * Holds the immutable UI state of a task list screen that shows tasks either by schedule date or
 * by status, keeping one page request per mode. Callers build query filters from the selected task
 * group, read the request for the active mode, and get updated copies through switchMode instead
 * of changing fields. Args carries the mode, date and isMyTasks flag through a parcel into the
 * secondary constructor. Selected tasks are tracked by task id.
 */
package com.elvotec.crew.features.scheduling.presentation.tasksview

import android.os.Parcelable
import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.cache2.convertTimeZone
import app.cache2.startOfDay
import app.viewmodel2.UiState
import app.bulkaction.BulkActionResult
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup as TaskListFilter
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import recurrence.Task
import recurrence.TaskFilter
import recurrence.TasksPage

data class TasksState(
    val mode: TasksMode = TasksMode.Schedule,

    val scheduleDate: Date = Date().startOfDay(),

    val status: Task.TaskStatus? = Task.TaskStatus.Incomplete,

    val currentEmployee: Employee? = null,

    val taskGroups: List<TaskListFilter> = emptyList(),
    val selectedTaskGroup: TaskListFilter? = null,
    val isStatusExpanded: Boolean = true,
    val isCacheRestored: Boolean = false,
    val selectedTaskIds: Set<Int> = emptySet(),
    val scheduleTasksRequest: StatefulModel<TasksPage> = EmptyItemModel,
    val statusTasksRequest: StatefulModel<TasksPage> = EmptyItemModel,
    val bulkRequest: StatefulModel<BulkActionResult> = EmptyItemModel,
    val forceRefresh: Boolean = false,
    val taskChanged: Boolean = false,
    val isMyTasks: Boolean = false
) : UiState {

    enum class TasksMode {
        Schedule,
        Status
    }

    /**
     * Rounds the given date to the start of the day, and every other field keeps its default.
     */
    constructor(date: Date) : this(
        mode = TasksMode.Schedule,
        scheduleDate = date.startOfDay()
    )

    constructor(args: Args) : this(
        mode = args.mode,
        scheduleDate = args.scheduleDate,
        isMyTasks = args.isMyTasks
    )

    /**
     * The selected group supplies the base filters, or none when no group is selected. The mode
     * passed in, not this state's own mode, decides whether a date or a status filter is appended.
     */
    fun filterTaskGroups(modeFilter: TasksMode): List<TaskFilter> {
        val filters = selectedTaskGroup?.filters ?: emptyList()

        return when (modeFilter) {
            TasksMode.Schedule -> {
                // The schedule date is shifted from the device time zone into the organization's time zone
                val timeZone = currentEmployee?.organization?.timeZone ?: TimeZone.getDefault()
                val selectedDate = scheduleDate.convertTimeZone(TimeZone.getDefault(), timeZone)
                filters + TaskFilter.ByDate(selectedDate)
            }

            TasksMode.Status -> {
                // A null status adds no status filter, so the group's filters are returned
                // unchanged.
                status?.let { filters + TaskFilter.ByStatus(setOf(it)) }
                    ?: filters
            }
        }
    }

    /**
     * Recomputed from mode on every read.
     */
    val tasksRequest: StatefulModel<TasksPage> get() = getActiveRequest()

    fun getActiveRequest(): StatefulModel<TasksPage> {
        return when (mode) {
            TasksMode.Schedule -> scheduleTasksRequest
            TasksMode.Status -> statusTasksRequest
        }
    }

    /**
     * Compares only counts, and always against the status request's tasks, even in Schedule mode.
     * With 3 loaded tasks and 3 selected ids it returns true, and an empty or unloaded page always
     * gives false.
     */
    fun isAllSelected(): Boolean {
        val tasks = statusTasksRequest.value?.data ?: emptyList()
        return tasks.isNotEmpty() && tasks.size == selectedTaskIds.size
    }

    fun isTaskSelected(task: Task): Boolean {
        return selectedTaskIds.contains(task.taskId)
    }

    // Stores the request for the current mode, or for the other mode when sameMode is false
    fun switchMode(request: StatefulModel<TasksPage>, sameMode: Boolean, changed: Boolean? = null): TasksState {
        // For example, in Status mode with sameMode false, the target is Schedule, so the request
        // is stored as scheduleTasksRequest.
        val targetMode = if (sameMode) {
            mode
        } else {
            when (mode) {
                TasksMode.Schedule -> TasksMode.Status
                TasksMode.Status -> TasksMode.Schedule
            }
        }
        return when (targetMode) {
            // A null changed keeps the previous taskChanged value, and mode itself is never
            // altered here.
            TasksMode.Schedule -> copy(scheduleTasksRequest = request, taskChanged = changed ?: taskChanged)
            TasksMode.Status -> copy(statusTasksRequest = request, taskChanged = changed ?: taskChanged)
        }
    }

    @Parcelize
    data class Args(
        val mode: TasksMode = TasksMode.Schedule,
        val scheduleDate: Date = Date().startOfDay(),
        val isMyTasks: Boolean = false,
    ) : Parcelable
}
