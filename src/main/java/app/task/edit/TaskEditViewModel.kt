/*
 * Holds the task edit screen's state and gathers each edit into one pending UpdateTask, which is
 * created from the loaded task's org and task ids on the first real change. The public setters,
 * and the picker results registered in registerResults, change that pending update only when the
 * new value differs from what the state already shows. In init, the view model follows the
 * employee, label deletions made elsewhere, and project time rules. An onEach hook starts the task
 * and time zone loads and reports a finished save or delete to the navigator. saveTask validates
 * the title, creates a new work site first if needed, dispatches the update, and on success clears
 * the pending edits and sets isSaved.
 */
package app.task.edit

import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.shouldLoad
import app.auth.model.withoutError
import cache.EmployeeCache
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.scheduling.presentation.model.DefaultSetModel
import com.elvotec.crew.features.scheduling.presentation.model.NoOpParcelable
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsArgs
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskValidationError
import app.domain.PlaceSelector
import app.domain.TimeZoneFetcher
import app.access.Employee
import checklist.ShiftSchedulingView
import app.forms.LocationSearchParams
import app.forms.SearchSuggestion
import recurrence.format.withStartDate
import recurrence.LabelOperation
import recurrence.NeverRecurring
import recurrence.TaskMutation.DeleteTask
import recurrence.TaskMutation.UpdateTask
import app.schedule.di.ProjectTimeRuleGroupCache
import app.interactor.ActionSyncUseCase
import app.interactor.CompletableActionDispatcher
import app.interactor.PageRangeLoader
import app.interactor.ReorderActionDispatcher
import app.cache2.Update
import app.cache2.convertTimeZone
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import java.util.Date
import java.util.TimeZone

/**
 * View model of the task edit screen. Task changes are collected in [EditTaskState.pendingUpdate] and
 * submitted through the update use case.
 */
public class TaskEditViewModel(
    initialState: EditTaskState,
    employeeCache: EmployeeCache,
    private val getTask: PageRangeLoader,
    private val updateTask: ReorderActionDispatcher,
    private val deleteTask: CompletableActionDispatcher,
    private val getTimeZones: TimeZoneFetcher,
    private val createWorkSiteProject: PlaceSelector,
    private val projectTimeRulesCache: ProjectTimeRuleGroupCache,
    private val navigator: ShiftSchedulingView,
) : BaseViewModel<EditTaskState>(initialState) {

    /**
     * Both store and getStore return the same navigator, and every action below opens its screens
     * through it.
     */
    override val store: ShiftSchedulingView get() = navigator

    /** The navigator, as the screen's actions name it. */
    @JvmName("navigatorStore")
    private fun getStore(): ShiftSchedulingView = navigator

    /**
     * Each handler is keyed by the argument class passed when its picker opens. A NoOpParcelable
     * result comes from selectAssignees and a DefaultSetModel result comes from selectWatchers, so
     * swapping a key would write the picks into the other field.
     */
    public override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(NoOpParcelable::class) { workers: Set<app.access.EmployeeInfo> ->
            setAssignees(workers.mapTo(LinkedHashSet()) { it.employeeId })
        }
        registry.registerResultHandler(DefaultSetModel::class) { workers: Set<app.access.EmployeeInfo> ->
            setWorkers(workers.mapTo(LinkedHashSet()) { it.employeeId })
        }
        registry.registerResultHandler(OrgSelection::class) { result: OrgSelection.Result ->
            setState {
                // Picking the same labels again leaves the pending update as it is, so opening and
                // closing the picker records no change.
                val update = if (result.labelIds == labelIds) {
                    pendingUpdate
                } else {
                    val task = taskRequest.value
                    // With no loaded task there are no org and task ids to build an update from,
                    // so the result is dropped.
                    if (task == null) {
                        pendingUpdate
                    } else {
                        (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(labelIds = result.labelIds)
                    }
                }
                copy(pendingUpdate = update)
            }
        }
        registry.registerResultHandler(LocationSearchParams::class, ::updateWorkSiteSelection)
        // A recurrence change forces THIS_AND_FUTURE_TASKS. It also copies the effective start
        // date and time zone, from the pending update or else from the task, into the update, so
        // the rule is saved together with its anchor.
        registry.registerResultHandler(RecurringOptionsArgs::class) { result: recurrence.RecurringRule ->
            setState {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    val current = pendingUpdate ?: UpdateTask(task.orgId, task.taskId)
                    val startDate = current.startDate ?: taskRequest.value?.startDate
                    val timeZone = current.timeZone ?: taskRequest.value?.timeZone
                    current.copy(
                        timeZone = timeZone,
                        startDate = startDate,
                        recurringOptions = result,
                        updateType = UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS,
                    )
                }
                copy(pendingUpdate = update)
            }
        }
    }

    init {
        // If the employee's organization differs from the loaded task's orgId, the task is
        // replaced with a DataUnavailableError failure instead of staying editable.
        observeState(employeeCache.employeeStream()) { employee ->
            val task = taskRequest.value
            copy(
                currentEmployee = employee,
                taskRequest = if (task != null && task.orgId != employee.organizationId) {
                    FailResult(DataUnavailableError)
                } else {
                    taskRequest
                },
            )
        }

        // Labels removed elsewhere are dropped from the loaded task and from the pending update.
        observeState(ActionSyncUseCase.actionObservable) { actions ->
            val removedLabelIds = actions.mapNotNullTo(LinkedHashSet()) { (it as? LabelOperation.Delete)?.labelId }
            val task = taskRequest.value
            // An action list with no label deletes gives an empty set, and the state is returned
            // unchanged.
            if (task != null && removedLabelIds.isNotEmpty()) {
                val update = if (pendingUpdate?.labelIds != null) {
                    // Deleted ids are removed from the pending labels; for example, pending {1, 2,
                    // 3} with label 2 deleted becomes {1, 3}.
                    val remainingLabelIds = pendingUpdate.labelIds.mapNotNullTo(LinkedHashSet()) {
                        if (removedLabelIds.contains(it)) {
                            null
                        } else {
                            it
                        }
                    }
                    // If the remaining labels equal the task's own labels and the update carries
                    // nothing but labels, the update is dropped to null, because it would no
                    // longer change anything.
                    if (remainingLabelIds == taskLabelIds && isDefaultOverride(pendingUpdate)) {
                        null
                    } else {
                        pendingUpdate.copy(labelIds = remainingLabelIds)
                    }
                } else {
                    pendingUpdate
                }
                // The loaded task's labels are filtered the same way and the task is stored again
                // as a SuccessResult.
                val labels = task.labels.mapNotNullTo(LinkedHashSet()) {
                    if (removedLabelIds.contains(it.labelId)) {
                        null
                    } else {
                        it
                    }
                }
                copy(
                    pendingUpdate = update,
                    taskRequest = SuccessResult(task.copy(labels = labels)),
                )
            } else {
                this
            }
        }

        // These rules are read later by openWorkSiteSelection to decide whether a new project may
        // be created.
        observeState(projectTimeRulesCache.valueChanges()) {
            copy(projectTimeRules = it.projectTimeRuleGroup.projectTimeRules)
        }

        // Save and delete outcomes are checked before any loading, so a state that is saved or
        // deleted only notifies the navigator. The checkNotNull calls rely on a task being
        // present: a successful save stores its result in taskRequest, and a delete needs a loaded
        // task before it starts.
        onEach { state ->
            val currentTask = state.taskRequest.value
            if (state.isSaved) {
                getStore().onResult(TaskChangeMatcher.TaskChange.Updated(checkNotNull(currentTask)))
            } else if (state.deleteRequest is SuccessResult<*>) {
                getStore().onResult(TaskChangeMatcher.TaskChange.Deleted(checkNotNull(currentTask).taskId))
            } else {
                // Time zones depend on the employee's organization, so they are requested only
                // after an employee is known and while the request is still empty.
                if (state.timeZonesRequest == EmptyItemModel && state.currentEmployee != null) {
                    refreshTimeZones()
                }
                if (state.taskRequest == EmptyItemModel) {
                    fetchTask()
                }
            }
        }
    }

    public fun setTitle(newTitle: String) {
        // As with the other setters, nothing is recorded before a task is loaded. A non-empty
        // title also clears a TitleRequired error left by a failed save, while an empty title
        // keeps it.
        setState {
            if (newTitle != title) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(title = newTitle)
                }
                copy(
                    pendingUpdate = update,
                    taskRequest = if (newTitle.isNotEmpty()) {
                        taskRequest.withoutError(TaskValidationError.TitleRequired)
                    } else {
                        taskRequest
                    },
                )
            } else {
                this
            }
        }
    }

    // Moves the pending start and due dates from the previous time zone into the new one.
    public fun setTimeZone(newTimeZone: TimeZone) {
        setState {
            if (timeZone != newTimeZone) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    // The pending zone takes precedence over the task's zone as the source. For
                    // example, after changing from zone A to B and then B to C, dates are
                    // converted from B, not from A.
                    val current = pendingUpdate ?: UpdateTask(task.orgId, task.taskId)
                    val oldZone = current.timeZone ?: task.timeZone
                    val existing = current.dueDate
                    current.copy(
                        timeZone = newTimeZone,
                        startDate = (current.startDate ?: task.startDate).convertTimeZone(oldZone, newTimeZone),
                        dueDate = when {
                            existing is Update.Assign<*> ->
                                Update.of((existing.value as Date).convertTimeZone(oldZone, newTimeZone))

                            existing == Update.Empty -> existing

                            task.dueDate != null -> Update.of(task.dueDate.convertTimeZone(oldZone, newTimeZone))

                            else -> existing
                        },
                    )
                }
                copy(pendingUpdate = update)
            } else {
                this
            }
        }
    }

    public fun setStartDate(date: Date) {
        setState {
            // A new start date drops any recurrence chosen in this session and narrows the change
            // to THIS_TASK_ONLY. Choosing a recurrence again afterwards restores
            // THIS_AND_FUTURE_TASKS.
            if (date != startDate) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(
                        startDate = date,
                        recurringOptions = null,
                        updateType = UpdateTask.UpdateType.THIS_TASK_ONLY,
                    )
                }
                copy(pendingUpdate = update)
            } else {
                this
            }
        }
    }

    public fun setDueDate(date: Date?) {
        setState {
            // A null date is also wrapped with Update.of, so clearing the due date is recorded
            // whenever it differs from the shown due date.
            if (date != dueDate) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(dueDate = Update.of(date))
                }
                copy(pendingUpdate = update)
            } else {
                this
            }
        }
    }

    private fun setWorkers(tagIds: Set<Int>) {
        setState {
            // The set of chosen ids is written to watcherIds; it comes from the DefaultSetModel
            // picker result.
            if (tagIds != watcherIds) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(watcherIds = tagIds)
                }
                copy(pendingUpdate = update)
            } else {
                this
            }
        }
    }

    private fun setAssignees(tagIds: Set<Int>) {
        setState {
            // Assignee ids come from the NoOpParcelable picker result.
            if (tagIds != assigneeIds) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(assigneeIds = tagIds)
                }
                copy(pendingUpdate = update, taskRequest = taskRequest)
            } else {
                this
            }
        }
    }

    private fun updateWorkSiteSelection(selection: SearchSuggestion) {
        setState {
            // Only an existing work-site project goes into the update. A place prediction stores
            // null there and waits in workSiteSelection until saveTask creates the project.
            if (workSiteSelection != selection) {
                val task = taskRequest.value
                val update = if (task == null) {
                    pendingUpdate
                } else {
                    (pendingUpdate ?: UpdateTask(task.orgId, task.taskId)).copy(
                        workSiteProject = (selection as? SearchSuggestion.FromWorkSiteProject)?.workSiteProject,
                    )
                }
                copy(pendingUpdate = update, workSiteSelection = selection)
            } else {
                this
            }
        }
    }

    // True when the update changes nothing but the labels.
    private fun isDefaultOverride(pendingUpdate: UpdateTask): Boolean = pendingUpdate.title == null &&
        pendingUpdate.status == null &&
        pendingUpdate.assigneeIds == null &&
        pendingUpdate.watcherIds == null &&
        pendingUpdate.timeZone == null &&
        pendingUpdate.startDate == null &&
        pendingUpdate.dueDate == null &&
        pendingUpdate.labelIds != null &&
        pendingUpdate.workSiteProject == null

    public fun fetchTask() {
        // A load starts only when no task is held and the employee is known, and each result the
        // call delivers replaces taskRequest.
        reduce { state ->
            if (state.taskRequest.value == null && state.currentEmployee != null) {
                getTask(state.currentEmployee.organizationId, state.taskId).execute { copy(taskRequest = it) }
            }
        }
    }

    public fun refreshTimeZones() {
        reduce { state ->
            if (state.currentEmployee == null) {
                return@reduce
            }
            // shouldLoad keeps a load that is already running or finished from being requested
            // again.
            if (state.timeZonesRequest.shouldLoad) {
                getTimeZones(state.currentEmployee.organization).execute { copy(timeZonesRequest = it) }
            }
        }
    }

    public fun delete(updateType: UpdateTask.UpdateType? = null) {
        // The call is ignored while a request is loading or before a task is loaded. Each delete
        // result is stored in deleteRequest, which onEach watches for success.
        reduce { state ->
            if (state.isLoading) {
                return@reduce
            }
            val task = state.taskRequest.value ?: return@reduce
            deleteTask(DeleteTask(task, updateType)).execute { copy(deleteRequest = it) }
        }
    }

    public fun saveTask(updateType: UpdateTask.UpdateType? = null) {
        reduce { state ->
            if (state.isLoading) {
                return@reduce
            }
            // The update type set by the recurrence or start-date setters wins over the argument.
            // For example, after picking a recurrence, saveTask(THIS_TASK_ONLY) still saves with
            // THIS_AND_FUTURE_TASKS.
            val resolvedType = state.pendingUpdate?.updateType ?: updateType
            // The task's current recurrence is sent only for a this-and-future save where none was
            // picked in this session.
            val recurrence = state.pendingUpdate?.recurringOptions
                ?: state.recurrence.takeIf { resolvedType == UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS }
            val timeZone = state.pendingUpdate?.timeZone
                ?: state.timeZone.takeIf { updateType == UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS }
            val startDate = state.pendingUpdate?.startDate
                ?: state.startDate.takeIf { updateType == UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS }
            // Without a pending update there is nothing to save, so the call returns.
            val update = state.pendingUpdate?.copy(
                timeZone = timeZone,
                startDate = startDate,
                recurringOptions = recurrence,
                updateType = resolvedType,
            ) ?: return@reduce
            val task = state.taskRequest.value ?: return@reduce

            // Only a title that was explicitly set to empty fails validation; an untouched title
            // is null in the update and passes. The failure keeps the task alongside the error, so
            // the form still has its data.
            val errors = setOfNotNull(
                if (update.title != null && update.title.isEmpty()) TaskValidationError.TitleRequired else null,
            )
            if (errors.isNotEmpty()) {
                setState { copy(taskRequest = FailResult(FormValidationError(errors), task)) }
                return@reduce
            }

            // A newly entered work site is created first and then attached to the update.
            val request = if (state.workSiteSelection is SearchSuggestion.FromPlacePrediction) {
                // Once the project exists, the state switches the selection to it. A retry after a
                // failed update then takes the plain update path and does not create the project
                // again. The captured update is given the project directly, because it was built
                // before this step.
                createWorkSiteProject(state.workSiteSelection.site).flatMap { createdWorkSiteProject ->
                    setState {
                        val selection = SearchSuggestion.FromWorkSiteProject(createdWorkSiteProject)
                        val currentTask = taskRequest.value
                        val pending = if (currentTask == null) {
                            pendingUpdate
                        } else {
                            (pendingUpdate ?: UpdateTask(currentTask.orgId, currentTask.taskId))
                                .copy(workSiteProject = createdWorkSiteProject)
                        }
                        copy(pendingUpdate = pending, workSiteSelection = selection)
                    }
                    updateTask(update.copy(workSiteProject = createdWorkSiteProject))
                }
            } else {
                updateTask(update)
            }
            // On success, the pending edits and work-site selection are cleared and isSaved is
            // set, which onEach reports to the navigator as Updated. Any other result only
            // replaces taskRequest and keeps the edits for another attempt.
            execute(request, EditTaskState::taskRequest) {
                if (it is SuccessResult) {
                    copy(pendingUpdate = null, workSiteSelection = null, taskRequest = it, isSaved = true)
                } else {
                    copy(taskRequest = it)
                }
            }
        }
    }

    public fun openRecurringOptions() {
        // A start date is required. An existing rule is re-anchored to it with withStartDate, or
        // NeverRecurring is shown, and the chosen rule returns through the RecurringOptionsArgs
        // handler.
        reduce { state ->
            val startDate = state.startDate ?: return@reduce
            val recurrence = state.recurrence?.withStartDate(startDate) ?: NeverRecurring
            getStore().showRecurringOptions(RecurringOptionsArgs(startDate, state.timeZone, recurrence))
        }
    }

    public fun openWorkSiteSelection() {
        // Project creation is offered only when the rules are loaded and allow it; rules that are
        // not yet loaded count as not allowed.
        reduce { state ->
            if (state.currentEmployee == null) {
                return@reduce
            }
            getStore().showWorkSiteSelection(
                LocationSearchParams(
                    state.currentEmployee.organizationId,
                    state.projectTimeRules?.isProjectCreationAllowed == true,
                ),
            )
        }
    }

    public fun selectAssignees() {
        // Nothing opens without an employee and a role. Workers choose from their organization's
        // workers, other roles get the selected-shifts picker, and the NoOpParcelable key sends
        // the result to setAssignees.
        reduce { state ->
            val employee = state.currentEmployee ?: return@reduce
            val role = employee.role ?: return@reduce
            when (role) {
                Employee.EmployeeRole.Worker ->
                    getStore().showShifts(employee.organization.workers, state.assigneeIds, NoOpParcelable())

                else -> getStore().showSelectedShifts(state.assigneeIds, NoOpParcelable())
            }
        }
    }

    public fun selectLabels() {
        // The second OrgSelection argument is true for every role except Worker, and the picked
        // labels return through the OrgSelection handler.
        reduce { state ->
            val employee = state.currentEmployee ?: return@reduce
            getStore().showLabels(
                state.labelIds,
                OrgSelection(employee.organizationId, employee.role != Employee.EmployeeRole.Worker),
            )
        }
    }

    public fun selectWatchers() {
        // This follows selectAssignees, but the DefaultSetModel key sends the result to
        // setWorkers, which fills watcherIds.
        reduce { state ->
            val employee = state.currentEmployee ?: return@reduce
            val role = employee.role ?: return@reduce
            when (role) {
                Employee.EmployeeRole.Worker ->
                    getStore().showShifts(employee.organization.workers, state.watcherIds, DefaultSetModel())

                else -> getStore().showSelectedShifts(state.watcherIds, DefaultSetModel())
            }
        }
    }

    /**
     * The companion object is the factory that creates this view model through
     * AbstractViewModelFactory.
     */
    public companion object : AbstractViewModelFactory(TaskEditViewModel::class)
}
