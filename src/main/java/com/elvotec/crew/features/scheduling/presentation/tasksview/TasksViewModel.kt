/*
 * Runs a task list screen with two modes, schedule and status, each with its own page request in
 * TasksState and its own page cache. Employee changes rebuild the task groups, and synced label
 * operations invalidate the request of the mode not on screen. Observers registered in init react
 * to cache restoration, mode and request changes by pushing loaded pages into the matching cache
 * or starting a reload. Pages are fetched through fetchPage, and results from other screens feed
 * back into the same state through setState copies. restoreCache runs last in init and sets
 * isCacheRestored, which both loading observers wait for.
 */
package com.elvotec.crew.features.scheduling.presentation.tasksview

import android.app.Application
import app.access.Employee
import app.access.EmployeeDetails
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.bulkaction.BulkActionResult
import app.cache2.ErrorDetails
import app.cache2.startOfDay
import app.core.device.getLocale
import app.interactor.ActionDispatcher
import app.interactor.ActionSyncUseCase
import app.interactor.FilteredPageRefresher
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.localizedFailure
import checklist.ShiftSchedulingView
import checklist.getCompletionLabel
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.BooleanMatcher
import com.elvotec.crew.features.scheduling.presentation.model.OrgIdModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskAction
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode.BulkActionType
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher.TaskChange
import com.elvotec.crew.features.scheduling.presentation.model.TaskIdMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup as TaskListFilter
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState.TasksMode
import paging.ScheduleCache
import paging.StatusCache
import recurrence.LabelOperation
import recurrence.Task
import recurrence.TaskBulkAction
import recurrence.TaskBulkAction.Info as TaskInfo
import recurrence.TaskBulkAction.UpdateStatus
import recurrence.TasksPage
import java.util.Date

class TasksViewModel(
    state: TasksState,
    employeeCache: EmployeeCache,
    private val application: Application,
    private val getTasks: FilteredPageRefresher,
    private val bulkUpdateTasks: ActionDispatcher,
    private val scheduleCache: ScheduleCache,
    private val statusCache: StatusCache,
    override val store: ShiftSchedulingView
) : BaseViewModel<TasksState>(state) {
    /**
     * The observers are registered before restoreCache, which sets isCacheRestored, so the
     * cache-driven loading below can only start once restoration has happened.
     */
    init {
        // Each employee emission is applied as a state reducer through employeeChanged.
        observeState(employeeCache.valueChanges()) { employee -> employeeChanged(employee) }
        // Synced label operations are applied as a reducer through handleActions.
        observeState(ActionSyncUseCase.actionObservable) { actions -> handleActions(actions) }

        onEach(
            TasksState::isCacheRestored,
            TasksState::mode,
            TasksState::tasksRequest,
            action = { isCacheRestored, mode, request ->
                if (isCacheRestored) {
                    // The cache is chosen by the current mode, so schedule pages never land in the
                    // status cache.
                    val cache = when (mode) {
                        TasksMode.Schedule -> scheduleCache
                        TasksMode.Status -> statusCache
                    }

                    // EmptyItemModel means the data was invalidated, so the cache is cleared and a
                    // forced reload starts. A success stores its page in the cache, while loading
                    // and failed requests are ignored.
                    when (request) {
                        EmptyItemModel -> {
                            cache.refresh()
                            reloadTasks()
                        }

                        is SuccessResult -> cache.loadPage(request.value)
                        else -> return@onEach
                    }
                }
            })

        // On restoration or a mode switch, refreshIfNeeded decides whether the current page is
        // still usable or a reload is needed.
        onEach(TasksState::isCacheRestored, TasksState::mode, action = { isCacheRestored, _ ->
            if (isCacheRestored) refreshIfNeeded()
        })

        // Acts only once a bulk request has succeeded. It then clears the selection and both page
        // requests, and opens the shift list again if any items failed.
        onEach(
            TasksState::bulkRequest,
            TasksState::currentEmployee,
            action = { bulkRequest, currentEmployee ->
                if (bulkRequest !is SuccessResult) return@onEach

                val failures = bulkRequest.value.getFailures()
                setState { clearBulkSelection() }

                if (failures.isNotEmpty() && currentEmployee != null) {
                    // The failures travel inside the Status type, so the task list passed
                    // alongside is empty.
                    val bulkActionType = BulkActionType.Status(failures)

                    store.showShiftList(
                        TaskBulkActionMode(
                            type = bulkActionType,
                            orgId = currentEmployee.organizationId,
                            tasks = emptyList()
                        ),
                        BooleanMatcher()
                    )
                }
            })

        restoreCache()
    }

    /**
     * Reports the taskChanged flag to the store on every resume.
     */
    fun onResume() {
        withState(::notifyTaskChanged)
    }

    /**
     * The three object results use !!, so a null result makes the handler throw. The Boolean
     * handler treats null as false.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        // TaskIdMatcher is the key passed by showDayFor, so this result is a newly created task.
        registry.registerResultHandler(TaskIdMatcher::class) { newTask: Task? ->
            onTaskCreated(newTask!!)
        }

        // OrgIdModel is the key passed by selectFirstGroupState.
        registry.registerResultHandler(OrgIdModel::class) { task: Task? -> viewTaskDetails(task!!) }

        // TaskChangeMatcher is the key passed by viewTaskDetails when the time card is opened.
        registry.registerResultHandler(TaskChangeMatcher::class) { result: TaskChange? ->
            handleTaskResult(result!!)
        }

        // BooleanMatcher is the key passed with every showShiftList call in the bulk flows.
        registry.registerResultHandler(BooleanMatcher::class) { done: Boolean? ->
            handleBooleanResult(done == true)
        }
    }

    fun setScheduleDate(date: Date) = setState {
        withScheduleDate(date)
    }

    fun setStatus(status: Task.TaskStatus?) = setState {
        withStatus(status)
    }

    fun setStatusExpanded(expanded: Boolean) = setState {
        withStatusExpanded(expanded)
    }

    fun toggleSelection(task: Task) = setState {
        toggleTaskSelection(task)
    }

    /**
     * Clears the selection before the details screen opens.
     */
    fun viewTaskDetails(task: Task) {
        trimSelection(0)
        store.showTimeCard(task, TaskChangeMatcher(task.taskId))
    }

    fun navigateBack() = store.showNone()

    fun showDay() = withState {
        it.showDayFor()
    }

    fun selectGroup(selectedTaskGroup: TaskListFilter) = setState {
        selectGroupState(selectedTaskGroup)
    }

    fun changeMode(mode: TasksMode) = setState {
        changeModeState(mode)
    }

    fun refreshIfNeeded() = withState {
        it.refreshIfNeededFor()
    }

    fun refreshTasks(nextPage: Boolean) {
        fetchPage(false, nextPage)
    }

    fun performBulkAction(action: TaskAction) = withState {
        it.bulkActionState(action)
    }

    /**
     * Passes forceRefresh=true and loadNextPage=true, so fetchPageFor goes past its SuccessResult
     * guard and loads the first page again. An in-flight load still blocks it.
     */
    fun reloadTasks() {
        fetchPage(true, true)
    }

    fun openFirstGroup() = withState {
        it.selectFirstGroupState()
    }

    fun trimSelection(limit: Int) = setState {
        trimSelectedIds(limit)
    }

    /**
     * A limit of 0 clears the selection. Any other limit replaces the selection with the first
     * limit tasks of the loaded status page. For example, limit 3 with five loaded tasks selects
     * the first three ids, whatever was selected before. If the status page is empty, the
     * selection is cleared.
     */
    private fun TasksState.trimSelectedIds(limit: Int): TasksState {
        if (limit == 0 && selectedTaskIds.isEmpty()) return this

        val tasks = statusTasksRequest.value?.data.orEmpty()
        val selectedTaskIds =
            if (limit != 0 && tasks.isNotEmpty()) tasks.take(limit).mapTo(mutableSetOf(), Task::taskId)
            else emptySet()

        return copy(selectedTaskIds = selectedTaskIds)
    }

    /**
     * Setting the same date is a no-op. A new date empties the schedule request so that it gets
     * reloaded.
     */
    private fun TasksState.withScheduleDate(date: Date): TasksState {
        return if (date == scheduleDate) this
        else copy(scheduleDate = date, scheduleTasksRequest = EmptyItemModel)
    }

    /**
     * Selected ids refer to the status list, so changing the status filter clears them along with
     * the status request.
     */
    private fun TasksState.withStatus(status: Task.TaskStatus?): TasksState {
        return if (status == this.status) this
        else copy(status = status, selectedTaskIds = emptySet(), statusTasksRequest = EmptyItemModel)
    }

    private fun TasksState.withStatusExpanded(expanded: Boolean): TasksState {
        return copy(isStatusExpanded = expanded)
    }

    /**
     * Workers get only MyTasks and WatchedTasks, because listOfNotNull drops the two groups that
     * are null for them. Every other role gets four groups.
     */
    private fun TasksState.employeeChanged(employee: Employee): TasksState {
        val myTasks = TaskListFilter.MyTasks(employee)
        val watchedTasks = TaskListFilter.WatchedTasks(employee)
        val taskGroups = listOfNotNull(
            myTasks,
            watchedTasks,
            TaskListFilter.AllTasks(employee.organizationId).takeIf { employee.role != Employee.EmployeeRole.Worker },
            TaskListFilter.UnassignedTasks(employee).takeIf { employee.role != Employee.EmployeeRole.Worker })

        // Gives the default group. Workers, or an isMyTasks state, get MyTasks, and managers get
        // index 1, which is WatchedTasks. Other roles get index 2, which is AllTasks. That index
        // always exists for them, since only workers have two groups and they take the first
        // branch.
        val taskFilter = when {
            isMyTasks || employee.role == Employee.EmployeeRole.Worker -> myTasks
            employee.role == Employee.EmployeeRole.Manager -> taskGroups[1]
            else -> taskGroups[2]
        }
        // The groups are new instances built for this employee, so an earlier choice is carried
        // over by matching titleRes rather than by equality.
        val selectedFilter =
            taskGroups.firstOrNull { selectedTaskGroup?.titleRes == it.titleRes } ?: taskFilter
        // Data is reset when the chosen group differs or a different employee (by infoId) arrives.
        // On the first emission selectedTaskGroup is null, so selectedFilter differs from it and
        // both requests start out empty.
        val updateSelectedIds =
            selectedFilter != selectedTaskGroup || (currentEmployee != null && currentEmployee.infoId != employee.infoId)

        return copy(
            currentEmployee = employee,
            taskGroups = taskGroups,
            selectedTaskGroup = selectedFilter,
            selectedTaskIds = if (updateSelectedIds) emptySet() else selectedTaskIds,
            scheduleTasksRequest = if (updateSelectedIds) EmptyItemModel else scheduleTasksRequest,
            statusTasksRequest = if (updateSelectedIds) EmptyItemModel else statusTasksRequest
        )
    }

    /**
     * Returns on the first Update or Add, emptying the request of the mode not shown and setting
     * forceRefresh. The visible list is left alone, and other operation kinds change nothing.
     */
    private fun TasksState.handleActions(actions: List<LabelOperation>): TasksState {
        actions.forEach {
            if (it is LabelOperation.Update || it is LabelOperation.Add) {
                return when (mode) {
                    TasksMode.Schedule -> copy(
                        statusTasksRequest = EmptyItemModel,
                        forceRefresh = true
                    )

                    TasksMode.Status -> copy(
                        scheduleTasksRequest = EmptyItemModel,
                        forceRefresh = true
                    )
                }
            }
        }

        return this
    }

    /**
     * Removes the task id if it is already selected, and adds it otherwise.
     */
    private fun TasksState.toggleTaskSelection(task: Task): TasksState {
        val selectedIds =
            if (selectedTaskIds.contains(task.taskId)) selectedTaskIds.filterTo(mutableSetOf()) {
                it != task.taskId
            }
            else selectedTaskIds + task.taskId

        return copy(selectedTaskIds = selectedIds)
    }

    /**
     * Does nothing without a current employee. In schedule mode the day screen gets scheduleDate.
     * In status mode it gets null.
     */
    private fun TasksState.showDayFor() {
        val employee = currentEmployee ?: return

        trimSelection(0)
        val filter = if (mode == TasksMode.Schedule) scheduleDate else null

        store.showDay(
            employee.infoId,
            employee.organization,
            filter,
            TaskIdMatcher(employee.organizationId)
        )
    }

    /**
     * A group that is not in taskGroups, or that is already selected, leaves the state unchanged.
     */
    private fun TasksState.selectGroupState(selectedTaskGroup: TaskListFilter): TasksState {
        return if (taskGroups.contains(selectedTaskGroup) && selectedTaskGroup != this.selectedTaskGroup) {
            // Filter changed, reset all data
            copy(
                selectedTaskGroup = selectedTaskGroup,
                scheduleTasksRequest = EmptyItemModel,
                statusTasksRequest = EmptyItemModel
            )
        } else this
    }

    /**
     * Switching to Schedule clears the selection, since selection only applies to the status list.
     * Switching to Status keeps it.
     */
    private fun TasksState.changeModeState(newMode: TasksMode): TasksState {
        return when {
            newMode == mode -> this
            newMode == TasksMode.Schedule -> copy(
                mode = newMode,
                selectedTaskIds = emptySet()
            )

            else -> copy(
                mode = newMode
            )
        }
    }

    /**
     * Keeps the page only if it is not forced and was loaded at or after today's start of day. For
     * example, a page loaded at 23:00 yesterday leads to reloadTasks. refreshTasks(false) returns
     * at once for a SuccessResult, so a fresh successful page is left as it is.
     */
    private fun TasksState.refreshIfNeededFor() {
        val value = tasksRequest.value
        if (!forceRefresh && value != null && value.source.loadedDate >= Date().startOfDay()) refreshTasks(false)
        else reloadTasks()
    }

    /**
     * Under AllTasks, a change of assignees or watchers cannot move a task out of the list, so
     * only dates and time zone need to match.
     */
    private fun isUpdateInPlace(existing: Task, updated: Task, filter: TaskListFilter): Boolean {
        val assigneesSame = filter is TaskListFilter.AllTasks ||
                (existing.assignees.sameEmployees(updated.assignees) && existing.watchers.sameEmployees(
                    updated.watchers
                ))
        val sameProps = existing.startDate == updated.startDate
                && existing.dueDate == updated.dueDate
                && existing.timeZone == updated.timeZone
                && assigneesSame

        return sameProps
    }

    /**
     * Compares sorted id lists, so the order is ignored but the number of entries per id counts.
     */
    private fun Set<EmployeeDetails>.sameEmployees(other: Set<EmployeeDetails>): Boolean {
        return map(EmployeeDetails::id).sorted() == other.map(EmployeeDetails::id).sorted()
    }

    private fun updateScheduleDate(task: Task) = withState {
        it.updateScheduleDateState(task)
    }

    /**
     * In schedule mode a task on another day moves the screen to that day, and setScheduleDate
     * empties the schedule request instead of calling reloadTasks. Otherwise the list is reloaded.
     */
    private fun TasksState.updateScheduleDateState(task: Task) {
        val startDate = task.startDate.startOfDay()
        if (mode == TasksMode.Schedule && startDate != scheduleDate) {
            setScheduleDate(startDate)
        } else {
            reloadTasks()
        }
    }

    private fun updateTask(task: Task) = withState {
        it.applyTaskUpdate(task)
    }

    /**
     * With no group selected nothing happens. With no page loaded, the task is routed through the
     * date logic.
     */
    private fun TasksState.applyTaskUpdate(updatedTask: Task) {
        val filter = selectedTaskGroup ?: return
        val currentPage = tasksRequest.value
        if (currentPage == null) {
            updateScheduleDate(updatedTask)
            return
        }

        // A status change only matters in status mode, where the list is filtered by status. There
        // a changed status means the task may no longer belong to the list.
        val statusChanged = if (mode == TasksMode.Schedule) false
        else currentPage.data.find { it.taskId == updatedTask.taskId }?.status != updatedTask.status

        // A task missing from the page goes through the date logic. An unchanged task is patched
        // in place, and anything else reloads.
        val existingTask = currentPage.data.find { it.taskId == updatedTask.taskId }
        if (existingTask == null) updateScheduleDate(updatedTask)
        else if (isUpdateInPlace(existingTask, updatedTask, filter) && !statusChanged) {
            setState { replaceTask(updatedTask) }
        } else reloadTasks()
    }

    /**
     * Swaps in the updated task while keeping the request's wrapper type and its wasReloading
     * flag. Other request types are returned unchanged.
     */
    private fun TasksState.replaceTask(updateTask: Task): TasksState {
        val currentRequest = tasksRequest
        val updatedRequest = currentRequest.value?.let { currentPage ->
            val updatedPage =
                currentPage.copy(data = currentPage.data.map { if (it.taskId == updateTask.taskId) updateTask else it })
            when (currentRequest) {
                is LoadingState -> LoadingState(updatedPage, currentRequest.wasReloading)
                is SuccessResult -> SuccessResult(updatedPage, currentRequest.wasReloading)
                is FailResult -> FailResult(currentRequest.error, updatedPage, currentRequest.wasReloading)
                else -> currentRequest
            }
        }

        return switchMode(request = updatedRequest ?: currentRequest, sameMode = true)
    }

    private fun notifyTaskChanged(state: TasksState) {
        store.notifyTaskChanged(state.taskChanged)
    }

    /**
     * Returns early if nothing is selected, on More, or if the employee, the organization or a
     * loaded status page is missing.
     */
    private fun TasksState.bulkActionState(action: TaskAction) {
        if (selectedTaskIds.isEmpty() || action == TaskAction.More) return
        val employee = currentEmployee ?: return
        val organization = employee.organization ?: return
        val tasks = statusTasksRequest.value ?: return
        val targetStatus = when (action) {
            TaskAction.CompleteTasks -> Task.TaskStatus.Complete
            TaskAction.IncompleteTasks -> Task.TaskStatus.Incomplete
            else -> null
        }
        // Keeps the selected tasks on the loaded page, minus those already at the target status.
        // For example, with three selected and one already Complete, CompleteTasks sends two.
        val filteredTasks =
            tasks.data.filter { needsStatusChange(targetStatus, it) }.map { it.toTaskInfo() }

        val bulkActionType = when (action) {
            TaskAction.CompleteTasks, TaskAction.IncompleteTasks -> null
            TaskAction.ChangeStartDate -> BulkActionType.StartDate()
            TaskAction.ChangeDueDate -> BulkActionType.DueDate()
            TaskAction.ChangeAssignees -> BulkActionType.Assignees()
            TaskAction.UpdateLabels -> BulkActionType.Labels()
            TaskAction.More -> return
        }
        // The non-status actions open the shift list screen, and a true result there resets the
        // selection through handleBooleanResult.
        if (bulkActionType != null) store.showShiftList(
            TaskBulkActionMode(
                type = bulkActionType,
                orgId = organization.id,
                tasks = filteredTasks
            ),
            BooleanMatcher()
        ) else {
            // bulkActionType is null only for CompleteTasks and IncompleteTasks, and both of them
            // set targetStatus, so this check holds.
            val status = checkNotNull(targetStatus)
            if (filteredTasks.isNotEmpty()) {
                val bulkAction =
                    UpdateStatus(organization.id, filteredTasks, status)
                // The result lands in bulkRequest, which the third init observer handles.
                execute(bulkUpdateTasks.execute(bulkAction)) { copy(bulkRequest = it) }
            } else setState { showStatusError(status) }
        }
    }

    /**
     * A null target (the non-status actions) keeps every selected task.
     */
    private fun TasksState.needsStatusChange(targetStatus: Task.TaskStatus?, task: Task): Boolean {
        return selectedTaskIds.contains(task.taskId) && (targetStatus == null || targetStatus != task.status)
    }

    private fun Task.toTaskInfo(): TaskInfo = TaskInfo(this)

    /**
     * Lowercases the completion label using the application locale, puts it into the error string,
     * and stores it as a failed bulkRequest.
     */
    private fun TasksState.showStatusError(status: Task.TaskStatus): TasksState {
        val label = status.getCompletionLabel(application).lowercase(application.getLocale())
        val message = application.getString(R.string.shift_list_bulk_action_error_message, label)

        return copy(
            bulkRequest = ErrorDetails(message = message).localizedFailure<BulkActionResult>()
        )
    }

    /**
     * Resets the request first. A deletion then reloads, an update may patch the task in place,
     * and a copy moves to the copy's day.
     */
    private fun handleTaskResult(result: TaskChange) {
        setState { clearBulkRequest() }
        when (result) {
            is TaskChange.Deleted -> reloadTasks()
            is TaskChange.Updated -> updateTask(result.task)
            is TaskChange.Copied -> updateScheduleDate(result.copiedTask)
        }
    }

    private fun TasksState.clearBulkRequest(): TasksState {
        return switchMode(request = EmptyItemModel, sameMode = false, changed = true)
    }

    /**
     * Only a true result resets anything. False or null leaves the state as it is.
     */
    private fun handleBooleanResult(result: Boolean) {
        if (result) setState { resetSelection() }
    }

    /**
     * Sets taskChanged so that the next onResume reports the change to the store.
     */
    private fun TasksState.resetSelection(): TasksState {
        return copy(
            selectedTaskIds = emptySet(),
            scheduleTasksRequest = EmptyItemModel,
            statusTasksRequest = EmptyItemModel,
            taskChanged = true
        )
    }

    private fun onTaskCreated(task: Task) {
        // Marks the change so onResume reports it to the store.
        setState { markTaskChanged() }
        // Moves to the new task's day, or reloads if that day is already shown.
        updateScheduleDate(task)
    }

    private fun TasksState.markTaskChanged(): TasksState {
        return copy(taskChanged = true)
    }

    /**
     * Reads both caches at once, before any page is fetched.
     */
    private fun restoreCache() {
        val scheduleTasks = scheduleCache.peekValue()
        val statusTasks = statusCache.peekValue()
        setState { restoreFromCache(scheduleTasks, statusTasks) }
    }

    /**
     * A cached page is reused only if its filters equal filterTaskGroups for that mode. Otherwise
     * the request stays empty, and the first init observer refreshes that cache and reloads.
     */
    private fun TasksState.restoreFromCache(scheduleTasks: TasksPage?, statusTasks: TasksPage?): TasksState {
        return copy(
            isCacheRestored = true,
            scheduleTasksRequest = if (scheduleTasks == null || scheduleTasks.filters != filterTaskGroups(TasksMode.Schedule)) {
                EmptyItemModel
            } else SuccessResult(
                scheduleTasks
            ),
            statusTasksRequest = if (statusTasks == null || statusTasks.filters != filterTaskGroups(
                    TasksMode.Status
                )
            ) EmptyItemModel
            else SuccessResult(statusTasks)
        )
    }

    private fun TasksState.clearBulkSelection(): TasksState {
        return copy(
            selectedTaskIds = emptySet(),
            scheduleTasksRequest = EmptyItemModel,
            statusTasksRequest = EmptyItemModel
        )
    }

    private fun fetchPage(forceRefresh: Boolean, loadNextPage: Boolean) = withState {
        it.fetchPageFor(forceRefresh, loadNextPage)
    }

    /**
     * Skips the fetch while a load is running, or when a SuccessResult exists and no next page was
     * asked for. It also needs an employee and a selected group.
     */
    private fun TasksState.fetchPageFor(forceRefresh: Boolean, loadNextPage: Boolean) {
        if (tasksRequest is LoadingState || !loadNextPage && tasksRequest is SuccessResult) return
        val employee = currentEmployee ?: return
        selectedTaskGroup ?: return
        val currentPage = tasksRequest.value
        // A forced fetch, an empty request or a failed request starts over from the first page.
        // For example, refreshTasks(true) on a successful page calls
        // refreshFilteredPage(currentPage), while reloadTasks calls loadFilteredPage.
        val isInitialPage =
            forceRefresh || currentPage == null || tasksRequest is FailResult

        val page =
            if (currentPage != null && !isInitialPage) getTasks.refreshFilteredPage(currentPage)
            else getTasks.loadFilteredPage(employee.organizationId, filterTaskGroups(mode))
        // The mode is captured so the result goes to the mode that started the fetch, even if the
        // mode changes before the fetch completes.
        val currentMode = mode
        val requestKey = when (currentMode) {
            TasksMode.Schedule -> TasksState::scheduleTasksRequest
            TasksMode.Status -> TasksState::statusTasksRequest
        }
        execute(page, requestKey, isInitialPage) {
            // A success clears forceRefresh. Any other result keeps its current value.
            val forceRefresh = if (it is SuccessResult) false else this.forceRefresh

            when (currentMode) {
                TasksMode.Schedule -> copy(
                    scheduleTasksRequest = it,
                    forceRefresh = forceRefresh
                )

                TasksMode.Status ->
                    // On the first page, keep only the selected ids that are still present.
                    if (selectedTaskIds.isNotEmpty() && it is SuccessResult && it.value.source.page == 1) {
                        val tasks = it.value

                        // For example, if ids {a, b, c} are selected and page 1 holds a, c and d,
                        // the selection becomes {a, c}.
                        copy(
                            selectedTaskIds = if (tasks.data.isEmpty()) emptySet()
                            else tasks.data.mapNotNullTo(mutableSetOf()) { task ->
                                task.taskId.takeIf(selectedTaskIds::contains)
                            },
                            statusTasksRequest = it,
                            forceRefresh = false
                        )
                    } else copy(
                        statusTasksRequest = it,
                        forceRefresh = forceRefresh
                    )
            }
        }
    }

    /**
     * Does nothing when there are no groups. Otherwise it clears the selection and opens the first
     * group, which is always MyTasks once employeeChanged has run.
     */
    private fun TasksState.selectFirstGroupState() {
        if (taskGroups.isEmpty()) return
        val taskGroup = taskGroups.first()

        trimSelection(0)
        store.showShiftDetails(taskGroup, OrgIdModel(taskGroup.orgId))
    }

    companion object : AbstractViewModelFactory(
        viewModelClass = TasksViewModel::class
    )
}
