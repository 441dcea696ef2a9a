/*
 * Keeps the state of a bulk task edit screen: the mode type (assignees, labels, due date, start
 * date or status), the cached employee and the submit request. Pickers opened through the store
 * report back via result handlers registered per result class, which write the chosen ids into the
 * mode, while the date callbacks write dates. onSubmitBulk turns the current mode into one bulk
 * action and records its progress in bulkRequest. When that request succeeds and every task status
 * is Success, the store is told tasks changed.
 */
package app.reports.di

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.storage.EmployeeCache
import app.bulkaction.BulkActionResult
import app.interactor.ActionDispatcher
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import checklist.ShiftSchedulingView
import app.auth.model.SuccessResult
import com.elvotec.crew.features.scheduling.presentation.model.NoOpParcelable
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import java.util.Date
import recurrence.TaskBulkAction

class BulkActionsViewModel(
    initialState: TaskBulkActionsState,
    employeeCache: EmployeeCache,
    private val bulkUpdateTasks: ActionDispatcher,
    private val navigator: ShiftSchedulingView,
) : BaseViewModel<TaskBulkActionsState>(initialState) {

    init {
        // Each employee the cache emits replaces currentEmployee, which the picker and label
        // methods below depend on.
        observeState(employeeCache.valueChanges()) {
            copy(currentEmployee = it)
        }

        // Reacts to each change of bulkRequest; loading, failure or a success with even one
        // non-Success status sends no notification.
        onEach(TaskBulkActionsState::bulkRequest) {
            if (it is SuccessResult) {
                // Submitting is allowed again only when every task was updated
                if(it.value.statuses.all { it is BulkActionResult.BulkActionStatus.Success }) {
                    store.notifyTaskChanged(true)
                }
            }
        }
    }

    companion object : AbstractViewModelFactory(BulkActionsViewModel::class)

    override val store: ShiftSchedulingView
        get() = navigator

    /**
     * Reports only whether the last request ended in SuccessResult, so a success with some failed
     * task statuses still passes true here, unlike the check in init.
     */
    override fun resetState() {
        withState { state ->
            store.notifyTaskChanged(state.bulkRequest is SuccessResult)
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Assignee picker result, matched by the NoOpParcelable key that onPerformEmployeeAction
        // passes: the workers' ids replace the mode's ids; a null result throws, and check throws
        // unless the mode is Assignees.
        registry.registerResultHandler(NoOpParcelable::class) { workers: Set<EmployeeInfo>? ->
            setState {
                check(mode.type is TaskBulkActionMode.BulkActionType.Assignees)
                copy(
                    mode = mode.copy(
                        type = mode.type.copy(
                            ids = workers!!.mapTo(mutableSetOf()) { it.id },
                        ),
                    )
                )
            }
        }
        // Label picker result from onApplyTaskSelection: selectionIds replace the label ids; a
        // null result throws, and check throws unless the mode is Labels.
        registry.registerResultHandler(OrgSelection::class) { result: OrgSelection.Result? ->
            setState {
                check(mode.type is TaskBulkActionMode.BulkActionType.Labels)
                copy(
                    mode = mode.copy(
                        type = mode.type.copy(
                            ids = result!!.selectionIds as Set<Int>,
                        ),
                    )
                )
            }
        }
    }

    fun onClearSelection() {
        setState {
            copy(isInitialDisplay = false)
        }
    }

    /**
     * Sets the DueDate type's date; null is allowed and later makes onSubmitBulk send ClearDueDate
     * instead of UpdateDueDate.
     */
    fun onStartDateChanged(date: Date?) {
        setState {
            check(mode.type is TaskBulkActionMode.BulkActionType.DueDate)
            copy(
                mode = mode.copy(
                    type = mode.type.copy(
                        date = date,
                    )
                )
            )
        }
    }

    /**
     * Sets the StartDate type's date; check throws if the mode is any other type.
     */
    fun onEndDateChanged(date: Date) {
        setState {
            check(mode.type is TaskBulkActionMode.BulkActionType.StartDate)
            copy(
                mode = mode.copy(
                    type = mode.type.copy(
                        date = date,
                    )
                )
            )
        }
    }

    /**
     * Opens label selection with the current ids, scoped to the organization of the current
     * employee; with no employee it does nothing.
     */
    fun onApplyTaskSelection() {
        withState { state ->
            check(state.mode.type is TaskBulkActionMode.BulkActionType.Labels)
            val currentTask = state.currentTask ?: return@withState
            store.showSelection(
                state.mode.type.ids,
                OrgSelection(
                    currentTask.organizationId,
                    true,
                ),
            )
        }
    }
    fun onPerformEmployeeAction() {
        withState { state ->
            check(state.mode.type is TaskBulkActionMode.BulkActionType.Assignees)
            val currentEmployee = state.currentEmployee ?: return@withState

            // A null role opens nothing; the Worker role gets the organization's worker list to
            // pick from, and every other role gets only the current ids.
            when(currentEmployee.role) {
                null -> Unit
                Employee.EmployeeRole.Worker -> {
                    store.showShifts(
                        currentEmployee.organization.workers,
                        state.mode.type.ids,
                        NoOpParcelable()
                    )
                }
                else -> {
                    store.showSelectedShifts(
                        state.mode.type.ids,
                        NoOpParcelable()
                    )
                }
            }
        }
    }

    fun onSubmitBulk() {
        withState { state ->
            val bulkAction = when (val type = state.mode.type) {
                is TaskBulkActionMode.BulkActionType.Assignees -> TaskBulkAction.UpdateAssignees(
                    orgId = state.mode.orgId,
                    tasksInfo = state.mode.tasks,
                    assigneeIds = type.ids,
                )
                is TaskBulkActionMode.BulkActionType.DueDate -> {
                    type.date?.let {
                        TaskBulkAction.UpdateDueDate(
                            orgId = state.mode.orgId,
                            tasksInfo = state.mode.tasks,
                            dueDate = it,
                            timeZone = type.timeZone,
                        )
                    } ?: TaskBulkAction.ClearDueDate(
                        orgId = state.mode.orgId,
                        tasksInfo = state.mode.tasks,
                    )
                }
                is TaskBulkActionMode.BulkActionType.StartDate -> {
                    TaskBulkAction.UpdateStartDate(
                        orgId = state.mode.orgId,
                        tasksInfo = state.mode.tasks,
                        startDate = type.date ?: return@withState,
                        timeZone = type.timeZone,
                    )
                }
                is TaskBulkActionMode.BulkActionType.Status -> return@withState
                is TaskBulkActionMode.BulkActionType.Labels -> TaskBulkAction.UpdateLabels(
                    orgId = state.mode.orgId,
                    tasksInfo = state.mode.tasks,
                    labelIds = type.ids,
                )
            }

            // Copies each emitted request state into bulkRequest, which the success check in init
            // then sees.
            execute(bulkUpdateTasks.execute(bulkAction)) { copy(bulkRequest = it) }
        }
    }

}
