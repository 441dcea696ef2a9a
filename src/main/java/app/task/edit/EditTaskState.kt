package app.task.edit

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.cache2.startOfDay
import app.forms.SearchSuggestion
import app.viewmodel2.UiState
import recurrence.NeverRecurring
import recurrence.RecurringRule
import recurrence.Task
import recurrence.TaskMutation
import rulegroups.ProjectTimeRules
import java.util.Date
import java.util.TimeZone

/**
 * This data class holds the EditTaskState when editing a task. Values of [pendingUpdate] take
 * precedence over the task loaded by [taskRequest].
 *
 * [taskId] is the id of the task being edited.
 *
 * [currentEmployee] is used to check whether the task can be edited and to provide the time zone
 * of its organization when no time zones have been loaded.
 *
 * [pendingUpdate] will keep track of the pending updates of the task. Each property of
 * [TaskMutation.UpdateTask] is nullable, so when rendering the UI, it's necessary to check
 * whether this property has a new value. If a pending update has a null object as one
 * of its properties, it has not been updated.
 *
 * [deleteRequest] is used to perform requests to delete a task.
 *
 * [taskRequest] holds the task that is being edited.
 *
 * [timeZonesRequest] is used to fetch the time zones.
 *
 * [projectTimeRules] are the project time rules.
 */
data class EditTaskState constructor(
    val taskId: Int,
    val currentEmployee: Employee? = null,
    val pendingUpdate: TaskMutation.UpdateTask? = null,
    val workSiteSelection: SearchSuggestion? = null,
    val deleteRequest: StatefulModel<Unit> = EmptyItemModel,
    val taskRequest: StatefulModel<Task> = EmptyItemModel,
    val timeZonesRequest: StatefulModel<List<TimeZone>> = EmptyItemModel,
    val isSaved: Boolean = false,
    val projectTimeRules: ProjectTimeRules? = null
) : UiState {

    /**
     * Creates a state with an already loaded [Task].
     */
    constructor(
        task: Task
    ) : this(
        taskId = task.taskId,
        taskRequest = SuccessResult(task)
    )

    /**
     * Convenience constructor that only needs a [taskId]
     */
    constructor(taskId: Int) : this(taskId, null)

    /**
     * True if the due date is not before the start of today and no update is pending.
     */
    fun isUpcoming(): Boolean {
        // Without a date from the update or the task, nothing is upcoming.
        val dueDate = getDueDate() ?: return false
        // Compares against midnight of today in the task's time zone, so a date earlier today
        // still counts as upcoming. Any pending start-date change makes this false.
        return dueDate >= Date().startOfDay(getTimeZone()) && !isUpdatePending()
    }

    fun isUpdatePending(): Boolean {
        val type = pendingUpdate ?: return false
        // Only a new start date without recurring options counts as pending. A change of
        // recurrence alone, or of other fields, does not.
        return type.startDate != null && type.recurringOptions == null
    }

    /**
     * Function to get the assignee ids of the pending update or of the task.
     */
    fun getEmployeeIds(): Set<Int> =
        pendingUpdate?.assigneeIds
            ?: taskRequest.value?.assignees?.mapTo(LinkedHashSet<Int>()) { it.id }
            ?: emptySet()

    /**
     * Function to get the number of assigned employees.
     */
    fun countEmployees(): Int = pendingUpdate?.assigneeIds?.size
        ?: taskRequest.value?.assignees?.size
        ?: 0

    /**
     * Function to check if the current employee can edit the task.
     */
    fun isEmployeeAssigned(): Boolean {
        // False when there is no current employee or the task has not loaded.
        return currentEmployee?.let { employee ->
            taskRequest.value?.canEdit(employee) ?: false
        } ?: false
    }

    /**
     * Function to return the current start date of the task or of the pending update.
     */
    fun getStartDate(): Date? =
        if (pendingUpdate?.dueDate != null) {
            // The pending dueDate is a wrapper, so a present wrapper whose value is null yields
            // null here without falling back to the task's date.
            pendingUpdate.dueDate.value
        } else {
            // Reached only when there is no pending update or it carries no dueDate wrapper.
            taskRequest.value?.dueDate
        }

    /**
     * Function to get the current teams or the pending update teams being linked to the task.
     */
    fun getTeamIds(): Set<Int> = pendingUpdate?.labelIds ?: getLinkedTaskIds()

    /**
     * Function to get the number of linked teams.
     */
    fun countTeams(): Int = pendingUpdate?.labelIds?.size
        ?: taskRequest.value?.labels?.size
        ?: 0

    /**
     * Function to return the recurring options of the task or the pending update.
     */
    fun getRecurrence(): RecurringRule? = pendingUpdate?.recurringOptions
        ?: taskRequest.value?.recurrence

    /**
     * True for an upcoming recurring task whose update doesn't already apply to this and future
     * tasks.
     */
    fun needsScopeChoice(): Boolean {
        // Inside with, this is the nullable pending update. With no update, null differs from
        // THIS_AND_FUTURE_TASKS, so that check passes.
        return with(pendingUpdate) {
            // Recurrence is read from the loaded task only, not from the pending update.
            isUpcoming() &&
                this?.updateType != TaskMutation.UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS &&
                taskRequest.value?.recurrence != NeverRecurring
        }
    }

    /**
     * Function to return the current due date of the task or of the pending update.
     */
    fun getDueDate(): Date? =
        pendingUpdate?.startDate
            ?: taskRequest.value?.startDate

    /**
     * Function to get the label ids of the loaded task.
     */
    fun getLinkedTaskIds(): Set<Int> =
        taskRequest.value
            ?.labels
            ?.mapTo(LinkedHashSet<Int>()) { it.labelId }
            ?: emptySet()

    /**
     * Function to get the time zone of the pending update or of the task, else the default one.
     */
    fun getTimeZone(): TimeZone =
        pendingUpdate?.timeZone
            ?: taskRequest.value?.timeZone
            ?: TimeZone.getDefault()

    /**
     * Function to get the loaded time zones, else the time zone of the employee's organization.
     */
    fun getTimeZones(): List<TimeZone> {
        // The !! throws if a successful result holds null.
        return when (timeZonesRequest) {
            is SuccessResult<*> -> timeZonesRequest.value!!
            else -> currentEmployee?.let { listOf(it.organization.timeZone) } ?: emptyList()
        }
    }

    /**
     * Title of the pending update or description of the task.
     */
    fun getDescription(): String = pendingUpdate?.title
        ?: taskRequest.value?.title ?: ""

    /**
     * Tag ids of the pending update or of the task.
     */
    fun getTagIds(): Set<Int> =
        pendingUpdate?.watcherIds
            ?: taskRequest.value?.watchers
                ?.mapTo(LinkedHashSet<Int>()) { it.id }
            ?: emptySet()

    /**
     * Function to get the number of tags.
     */
    fun countTagIds(): Int = pendingUpdate?.watcherIds?.size
        ?: taskRequest.value?.watchers?.size
        ?: 0

    /**
     * True while the task or the delete request is loading.
     */
    fun hasUnsentRequest(): Boolean {
        // Only the task and delete requests are checked. A loading time zone request does not
        // count.
        return taskRequest is LoadingState<*> || deleteRequest is LoadingState<*>
    }

    /**
     * Keeps the invariant that a project selection always equals the pending update's work-site
     * project. Any constructor or copy() call that breaks it throws IllegalStateException. A
     * project selection with no pending update passes only if its workSiteProject is null.
     */
    init {
        if (workSiteSelection is SearchSuggestion.FromWorkSiteProject &&
            pendingUpdate?.workSiteProject != workSiteSelection.workSiteProject) {
            error(
                "The workSiteSelection must match the pending update workSiteProject " +
                    "when workSiteSelection is of type WorkSiteSelection.FromWorkSiteProject"
            )
        }
    }
}
