/*
 * Runs a task detail screen from one state object that holds requests for the task, its check
 * list, its activity feed and an attachment download. The init block wires observers for the
 * current employee, the pending label actions and a debounced refresh stream, and an onEach loop
 * that loads the task first, then the check list and activity once the task succeeds. Check list
 * edits are merged into a pending queue by enqueueCheckListActions and applyCheckListChange, and
 * onEach sends that queue through submitCheckListChanges whenever no submission is in flight.
 * Results from other screens come in through registerResults, patch the state locally and schedule
 * an activity refresh. resetState then tells the store whether the task changed.
 */
package app.dashboard

import app.access.ProfileInfo
import app.attachments.DateListener
import app.attachments.withAttachmentFallback
import app.cache2.Duration2 as CacheDuration
import app.auth.storage.EmployeeCache
import app.interactor.ActionSyncUseCase
import app.interactor.CheckListUpdater
import app.interactor.TaskLoader as GetCheckListUseCase
import app.interactor.PageRefresher as GetTaskActivityUseCase
import app.interactor.PageRangeLoader as GetTaskUseCase
import app.interactor.ReorderActionDispatcher as UpdateTaskUseCase
import app.model.PlacePrediction
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.notes2.RemoveAttachmentUseCase as DownloadAttachmentUseCase
import app.notes2.DownloadAttachmentUseCase as OpenAttachmentUseCase
import app.report.TaskChecklistResult
import app.report.TaskChecklistState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import checklist.ShiftSchedulingView
import com.elvotec.core.domain.model.DataUnavailableError
import app.auth.model.StatefulModel as Async
import app.auth.model.FailResult as Fail
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskIdMatcher
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import recurrence.HistoryEntry as ActivityEntry
import recurrence.CheckList
import recurrence.CheckListChange
import recurrence.CheckListItem
import recurrence.LabelOperation as PendingAction
import recurrence.Task
import recurrence.TaskMutation

/**
 * store and notesNavigator only receive navigation commands; every piece of loaded data lives in
 * ViewTaskState and changes only through setState or execute.
 */
class TaskDetailViewModel(
    initialState: ViewTaskState,
    employeeCache: EmployeeCache,
    private val getTask: GetTaskUseCase,
    private val updateTask: UpdateTaskUseCase,
    private val getCheckList: GetCheckListUseCase,
    private val updateCheckList: CheckListUpdater,
    private val getTaskActivity: GetTaskActivityUseCase,
    private val downloadAttachment: DownloadAttachmentUseCase,
    private val openAttachment: OpenAttachmentUseCase,
    override val store: ShiftSchedulingView,
    private val notesNavigator: DateListener,
) : BaseViewModel<ViewTaskState>(initialState) {

    /**
     * Each emission asks for a periodic activity refresh, and the Boolean value is ignored;
     * toSerialized serializes onNext calls that may come from different threads.
     */
    private val refreshSubject = PublishSubject.create<Boolean>().toSerialized()

    init {
        // Stores each new employee, and if the loaded task's orgId differs from the employee's
        // organizationId, replaces the task with Fail(DataUnavailableError) so a task from another
        // organization is not kept on screen.
        observeState(employeeCache.valueChanges()) { employee ->
            val task = taskRequest()
            copy(
                currentEmployee = employee,
                taskRequest =
                    if (task != null && task.orgId != employee.organizationId) Fail(DataUnavailableError) else taskRequest,
            )
        }

        // Calls to scheduleRefresh that come closer together than SHORT_DELAY collapse into a
        // single refreshTaskActivity, which runs once SHORT_DELAY has passed with no further call.
        refreshSubject.debounce(SHORT_DELAY.inWholeSeconds, TimeUnit.SECONDS).subscribe { refreshTaskActivity() }
            .addDisposable()
        // When the sync queue holds an update or delete for one of this task's labels,
        // forceRefresh is set; the next refresh or activity load then refetches the task instead
        // of the activity.
        observeState(ActionSyncUseCase.actionObservable) { actions ->
            val task = taskRequest()
            if (task != null && hasPendingActionsFor(task, actions)) copy(forceRefresh = true) else this
        }

        // Runs on every state emission, so it restarts any request that is back to Uninitialized;
        // this is how fetchTask's reset of check list and activity leads to reloading them.
        onEach { state ->
            val taskRequest = state.taskRequest
            if (taskRequest == Uninitialized) {
                // The check list and activity loads need the task, so they only start once
                // taskRequest is Success.
                fetchTask()
            } else if (taskRequest is Success) {
                if (state.checkListRequest == Uninitialized) {
                    fetchCheckList()
                }
                if (state.taskActivityRequest == Uninitialized) {
                    refreshTaskActivity()
                }
            }

            val checkList = state.checkListRequest()
            val source = state.updateType

            // Submit queued check list changes once no update is in flight
            if (checkList != null && state.checkListRequest !is Loading && state.checkListActionsRequest == Uninitialized) {
                // checkListActionsRequest is Uninitialized only when no submission is running and
                // no failure is held; after a Fail, the queue waits until withPendingActions or
                // fetchCheckList resets the request.
                submitCheckListChanges(checkList, state.enqueuedCheckListActions, source)
            }
        }
    }

    /**
     * Loads activity in two modes: periodic, which restarts from the task and may skip or also
     * reload the check list based on the activity's age, and on demand, which continues from the
     * loaded activity. It does nothing while the task or activity is loading or no employee is
     * known, and with reloadIfLoaded false it also skips activity that is already Success.
     */
    private fun loadTaskActivity(
        isPeriodicRefresh: Boolean,
        reloadIfLoaded: Boolean,
    ) {
        withState { state ->
            if (state.taskRequest !is Loading &&
                state.taskActivityRequest !is Loading &&
                (reloadIfLoaded || state.taskActivityRequest !is Success) &&
                state.currentEmployee != null
            ) {
                // A forced refresh reloads the task instead; on success fetchTask resets the
                // activity to Uninitialized, so onEach reloads it afterwards.
                if (state.forceRefresh) {
                    fetchTask()
                    return@withState
                }
                val task = state.taskRequest() ?: return@withState
                val activity = state.taskActivityRequest()
                // Only periodic refreshes check activity.state against the delays: below
                // SHORT_DELAY nothing is loaded, and above LONG_DELAY the check list is also
                // reloaded.
                if (isPeriodicRefresh && activity != null) {
                    val age = activity.state
                    // Freshly loaded activity is not refreshed again
                    if (age < SHORT_DELAY) {
                        return@withState
                    }
                    if (age > LONG_DELAY) {
                        fetchCheckList()
                    }
                }
                // On demand loads continue from the loaded activity with refreshPage, unless it is
                // page 1 and the last request failed; for example, a loaded page 2 continues,
                // while page 1 after a Fail starts over with saveTask(task). Periodic loads always
                // start over.
                val continueFromLoaded =
                    !isPeriodicRefresh && activity != null &&
                        (activity.source.page != 1 || state.taskActivityRequest !is Fail)
                val request =
                    if (activity != null && continueFromLoaded) {
                        getTaskActivity.refreshPage(activity)
                    } else {
                        getTaskActivity.saveTask(task)
                    }
                execute(request, ViewTaskState::taskActivityRequest, false) { copy(taskActivityRequest = it) }
                return@withState
            }
            // When the guards above blocked a periodic refresh, it is tried again after the
            // debounce, as long as the activity request's enabled flag is set and an employee is
            // known.
            if (isPeriodicRefresh && state.taskActivityRequest.enabled && state.currentEmployee != null) {
                scheduleRefresh()
            }
        }
    }

    /**
     * Used by the debounce subscriber and by onEach for the first activity load.
     */
    private fun refreshTaskActivity() {
        loadTaskActivity(isPeriodicRefresh = true, reloadIfLoaded = true)
    }

    private fun scheduleRefresh() {
        refreshSubject.onNext(true)
    }

    /**
     * Sends one batch of check list changes for the loaded task; an empty batch is sent only when
     * force is true, as onCheckListUpdated does.
     */
    private fun submitCheckListChanges(
        checkList: CheckList,
        changes: List<CheckListChange>,
        source: TaskMutation.UpdateTask.UpdateType?,
        force: Boolean = false,
    ) {
        if (changes.isEmpty() && !force) {
            return
        }
        // The queue and updateType are cleared before sending, so edits made while the request
        // runs collect in a fresh queue; onEach sends them once this request leaves Loading.
        setState { copy(enqueuedCheckListActions = emptyList(), updateType = null) }
        withState { state ->
            val task = state.taskRequest() ?: return@withState
            // Every stage of the request is mapped into checkListActionsRequest; Loading(changes)
            // records the in-flight changes so applyCheckListChange can compare new edits with
            // them.
            execute(updateCheckList.updateCheckList(checkList, task, changes, source, force)) { request ->
                when (request) {
                    is Success -> {
                        // The task's completed and total item counts are taken from the returned
                        // check list so the task summary matches it, and the activity is
                        // refreshed.
                        val updatedCheckList = request()!!
                        scheduleRefresh()
                        val updatedTaskRequest =
                            taskRequest.mapValue {
                                it.copy(
                                    checkListCompleteItemsCount = updatedCheckList.countCompletedItems(),
                                    checkListItemsCount = updatedCheckList.itemCount,
                                )
                            }
                        copy(
                            isTaskUpdated = true,
                            taskRequest = updatedTaskRequest,
                            checkListRequest = request,
                            checkListActionsRequest = Uninitialized,
                        )
                    }

                    is Fail -> {
                        // Updates of items that were deleted meanwhile give way to the deletion
                        val restoredChanges =
                            changes.map { change ->
                                if (change is CheckListChange.Update) {
                                    // If the user queued a Delete for the same item while this
                                    // Update was failing, the Delete takes its place. remaining
                                    // then drops, by identity, the queued actions already placed
                                    // in restoredChanges. For example, failed [Update(A)] with
                                    // queue [Delete(A), Add(x)] gives restored [Delete(A)],
                                    // remaining [Add(x)], and Fail holds [Delete(A), Add(x)].
                                    val pending = enqueuedCheckListActions.firstOrNull { it.itemId == change.itemId }
                                    if (pending is CheckListChange.Delete) pending else change
                                } else {
                                    change
                                }
                            }
                        val remaining =
                            enqueuedCheckListActions.filter { pending -> restoredChanges.none { it === pending } }
                        // The failed changes are kept only in the Fail value; retryCheckListUpdate
                        // puts them back into the queue.
                        copy(
                            checkListActionsRequest = Fail(request.error, restoredChanges + remaining),
                            enqueuedCheckListActions = emptyList(),
                        )
                    }

                    is Loading -> copy(checkListActionsRequest = Loading(changes))

                    else -> copy(checkListActionsRequest = Uninitialized)
                }
            }
        }
    }

    /**
     * Builds changes from the current task and check list inside one setState and folds each into
     * the queue. Nothing happens while the task or check list is loading, when no employee is
     * known, or when either value is missing. updateType is set to source only if at least one
     * change is produced.
     */
    private fun enqueueCheckListActions(
        source: TaskMutation.UpdateTask.UpdateType? = null,
        createActions: ViewTaskState.(Task, CheckList) -> List<CheckListChange>,
    ) {
        setState {
            if (taskRequest !is Loading && currentEmployee != null && checkListRequest !is Loading) {
                val task = taskRequest() ?: return@setState this
                val checkList = checkListRequest() ?: return@setState this
                var newState = this
                for (change in createActions(task, checkList)) {
                    newState = applyCheckListChange(newState, checkList, change).copy(updateType = source)
                }
                newState
            } else {
                this
            }
        }
    }

    /**
     * Merges one change into the pending queue. An Add is always appended. Any other change is
     * ignored when its item is not in the check list, or when a Delete for that item is queued or
     * in flight. A Delete replaces the queued action for its item or is appended. An Update is
     * merged into a queued Update, with non-null new fields winning.
     */
    private fun applyCheckListChange(
        state: ViewTaskState,
        checkList: CheckList,
        change: CheckListChange,
    ): ViewTaskState {
        if (change is CheckListChange.Add) {
            return withPendingActions(state, state.enqueuedCheckListActions + change)
        }
        var item = checkList.items.firstOrNull { it.id == change.itemId } ?: return state

        val inFlight =
            (state.checkListActionsRequest as? Loading)?.invoke()?.firstOrNull {
                it.itemId != null && it.itemId == change.itemId
            }
        val pending =
            state.enqueuedCheckListActions.firstOrNull { it.itemId != null && it.itemId == change.itemId }

        // Nothing more to do for an item that is being deleted
        if (inFlight is CheckListChange.Delete || pending is CheckListChange.Delete) {
            return state
        }

        val isDelete = change is CheckListChange.Delete
        return when {
            // A queued action for this item can only be an Update here, and the Delete replaces
            // it.
            isDelete && pending != null ->
                withPendingActions(state, state.enqueuedCheckListActions.map { if (it == pending) change else it })

            isDelete -> withPendingActions(state, state.enqueuedCheckListActions + change)

            else -> {
                // Add and Delete were handled above, so anything else must be an Update; otherwise
                // check throws IllegalStateException.
                check(change is CheckListChange.Update)
                val merged =
                    if (pending is CheckListChange.Update) {
                        pending.copy(
                            description = change.description ?: pending.description,
                            status = change.status ?: pending.status,
                        )
                    } else {
                        change
                    }
                // The item is compared with the values an in-flight Update will leave it with, not
                // with the loaded values.
                if (inFlight is CheckListChange.Update) {
                    item =
                        item.copy(
                            description = inFlight.description ?: item.description,
                            status = inFlight.status ?: item.status,
                        )
                }
                // Null fields in merged mean unchanged. For example, an item with status
                // Incomplete that is toggled to Complete and back before sending gives merged
                // status Incomplete, so isChanged is false and the queued Update is removed below.
                val isChanged = !((merged.description ?: item.description) == item.description && (merged.status ?: item.status) == item.status)
                when {
                    isChanged && pending != null ->
                        withPendingActions(
                            state,
                            state.enqueuedCheckListActions.map { if (it == pending) merged else it },
                        )

                    isChanged -> withPendingActions(state, state.enqueuedCheckListActions + merged)

                    pending != null ->
                        withPendingActions(state, state.enqueuedCheckListActions.filter { it != pending })

                    else -> state
                }
            }
        }
    }

    /**
     * Replaces the queue; when the action request's enabled flag is set it is reset to
     * Uninitialized, which drops a held failure and lets onEach send the queue.
     */
    private fun withPendingActions(
        state: ViewTaskState,
        actions: List<CheckListChange>,
    ): ViewTaskState =
        state.copy(
            checkListActionsRequest = if (state.checkListActionsRequest.enabled) Uninitialized else state.checkListActionsRequest,
            enqueuedCheckListActions = actions,
        )

    /**
     * Only the first action's orgId is compared with the task. The result is true if any Update or
     * Delete names a label id on this task; other action kinds never match, and an empty list
     * gives false.
     */
    private fun hasPendingActionsFor(
        task: Task,
        actions: List<PendingAction>,
    ): Boolean =
        actions.isNotEmpty() &&
            actions.first().orgId == task.orgId &&
            actions.any { action ->
                val itemId =
                    when (action) {
                        is PendingAction.Update -> action.labelId
                        is PendingAction.Delete -> action.labelId
                        else -> return@any false
                    }
                task.labels.any { it.id == itemId }
            }

    /**
     * Deleted and Copied are passed to the store; an Updated task replaces the loaded one and sets
     * isTaskUpdated so that resetState reports it.
     */
    private fun onTaskChanged(result: TaskChangeMatcher.TaskChange) {
        when (result) {
            is TaskChangeMatcher.TaskChange.Deleted -> store.showData(result)

            is TaskChangeMatcher.TaskChange.Updated -> {
                setState { copy(isTaskUpdated = true, taskRequest = Success(result.task)) }
                scheduleRefresh()
            }

            is TaskChangeMatcher.TaskChange.Copied -> store.showData(result)
        }
    }

    private fun onNoteChanged(change: NoteChangePendingAction.NoteChange) {
        when (change) {
            is NoteChangePendingAction.NoteChange.Deleted -> {
                // The notes count never drops below zero, and activity entries for the deleted
                // note are removed; requests without a value are left as they are by mapValue.
                setState {
                    val updatedTaskRequest =
                        taskRequest.mapValue { if (it.notesCount > 0) it.copy(notesCount = it.notesCount - 1) else it }
                    val updatedActivityRequest =
                        taskActivityRequest.mapValue { activity ->
                            activity.copy(
                                data =
                                    activity.data.filterNot {
                                        it is ActivityEntry.NoteEntry && it.noteId == change.noteId
                                    },
                            )
                        }
                    copy(
                        isTaskUpdated = true,
                        taskRequest = updatedTaskRequest,
                        taskActivityRequest = updatedActivityRequest,
                    )
                }
                scheduleRefresh()
            }

            is NoteChangePendingAction.NoteChange.Updated -> {
                // Only the matching note entries are replaced; the notes count and isTaskUpdated
                // stay unchanged.
                setState {
                    val updatedActivityRequest =
                        taskActivityRequest.mapValue { activity ->
                            activity.copy(
                                data =
                                    activity.data.map { entry ->
                                        if (entry is ActivityEntry.NoteEntry && entry.noteId == change.noteId) {
                                            entry.copy(note = change.note)
                                        } else {
                                            entry
                                        }
                                    },
                            )
                        }
                    copy(taskActivityRequest = updatedActivityRequest)
                }
            }
        }
    }

    private fun onNoteAdded(newNote: Note) {
        setState {
            // The current employee is needed to build the author profile; without one the note is
            // not added at all.
            val employee = currentEmployee ?: return@setState this
            val updatedTaskRequest = taskRequest.mapValue { it.copy(notesCount = it.notesCount + 1) }
            // The new note entry is put first, ahead of the existing entries.
            val updatedActivityRequest =
                taskActivityRequest.mapValue { activity ->
                    val entries = mutableListOf<ActivityEntry>(ActivityEntry.NoteEntry(newNote, ProfileInfo(employee)))
                    entries.addAll(activity.data.filterIsInstance<ActivityEntry>())
                    activity.copy(data = entries)
                }
            copy(
                isTaskUpdated = true,
                taskRequest = updatedTaskRequest,
                taskActivityRequest = updatedActivityRequest,
            )
        }
        scheduleRefresh()
    }

    private fun onTaskCopied(copiedTask: Task) {
        // The copy is reported to the store together with the id of the task shown here.
        withState { state ->
            store.showData(TaskChangeMatcher.TaskChange.Copied(state.taskId, copiedTask))
        }
    }

    private fun onCheckListUpdated(result: TaskChecklistResult) {
        withState { state ->
            val checkList = state.checkListRequest() ?: return@withState
            // force is true, so result.type is sent as the source even when result.actions is
            // empty.
            submitCheckListChanges(checkList, result.actions, result.type, true)
        }
    }

    /**
     * Acts only for the task this screen shows and only when an employee is known; the copy comes
     * back through the TaskIdMatcher handler to onTaskCopied.
     */
    fun copyTask(
        task: Task,
        checkList: CheckList,
    ) {
        withState { state ->
            val employee = state.currentEmployee
            if (state.taskId == task.taskId && employee != null) {
                store.showShiftEdit(employee.organization, task, checkList, TaskIdMatcher(task.orgId))
            }
        }
    }

    fun openDownloadedAttachment() {
        withState { state ->
            val attachment =
                state.downloadRequest() as? AttachmentState.Complete ?: return@withState
            // The completed download is cleared before opening, so the same result is not opened
            // again.
            setState { copy(downloadRequest = Uninitialized) }
            openAttachment.downloadAttachment(attachment)
        }
    }

    fun addDescriptionAction(
        description: String,
        source: TaskMutation.UpdateTask.UpdateType? = null,
    ) {
        // A new item is created with status Indeterminate and always appended to the queue.
        enqueueCheckListActions(source) { task, checkList ->
            listOf(
                CheckListChange.Add(
                    task.orgId,
                    task.taskId,
                    checkList.id,
                    description,
                    CheckListItem.CheckListItemStatus.Indeterminate,
                ),
            )
        }
    }

    /**
     * Reports Updated(task) if any change on this screen set isTaskUpdated while a task is loaded;
     * otherwise the store gets showNone.
     */
    override fun resetState() {
        withState { state ->
            val task = state.taskRequest()
            if (state.isTaskUpdated && task != null) {
                store.showData(TaskChangeMatcher.TaskChange.Updated(task))
            } else {
                store.showNone()
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Each handler asserts its result with !!, so a null result throws NullPointerException.
        with(registry) {
            registerResultHandler(TaskChangeMatcher::class) { it: TaskChangeMatcher.TaskChange? -> onTaskChanged(it!!) }
            registerResultHandler(NoteChangePendingAction::class) { it: NoteChangePendingAction.NoteChange? -> onNoteChanged(it!!) }
            registerResultHandler(NoteItemPendingAction::class) { it: Note? -> onNoteAdded(it!!) }
            registerResultHandler(TaskIdMatcher::class) { it: Task? -> onTaskCopied(it!!) }
            registerResultHandler(TaskChecklistState.Args::class) { it: TaskChecklistResult? -> onCheckListUpdated(it!!) }
        }
    }

    fun editTaskNotes() {
        withState { state ->
            val task = state.taskRequest() ?: return@withState
            val project = task.workSiteProject
            // The work site place is passed only when the task has a project; the added note comes
            // back through the NoteItemPendingAction handler to onNoteAdded.
            notesNavigator.onCommand(
                NoteItemPendingAction(
                    state.taskId,
                    NoteType.Task,
                    if (project != null) PlacePrediction(project.workSite.place) else null,
                    state.taskSummary,
                ),
            )
        }
    }

    /**
     * Skipped while the task is loading or no employee is known. On success the task's item counts
     * are updated from the check list, and the queue and action request are cleared, which drops
     * edits that were not yet sent.
     */
    fun fetchCheckList() {
        withState { state ->
            if (state.taskRequest !is Loading && state.currentEmployee != null) {
                val task = state.taskRequest() ?: return@withState
                execute(getCheckList.loadTask(task), ViewTaskState::checkListRequest) { request ->
                    if (request is Success) {
                        val checkList = request()!!
                        val updatedTaskRequest =
                            taskRequest.mapValue {
                                it.copy(
                                    checkListCompleteItemsCount = checkList.countCompletedItems(),
                                    checkListItemsCount = checkList.itemCount,
                                )
                            }
                        val previousTask = taskRequest()
                        val updatedTask = updatedTaskRequest()
                        // For example, going from 2 of 5 completed items to 3 of 5 changes the
                        // counts, so an activity refresh is scheduled and isTaskUpdated becomes
                        // true; equal counts keep the previous flag.
                        val isUpdated =
                            if (previousTask?.checkListCompleteItemsCount == updatedTask?.checkListCompleteItemsCount &&
                                previousTask?.checkListItemsCount == updatedTask?.checkListItemsCount
                            ) {
                                isTaskUpdated
                            } else {
                                scheduleRefresh()
                                true
                            }
                        copy(
                            isTaskUpdated = isUpdated,
                            taskRequest = updatedTaskRequest,
                            checkListRequest = request,
                            checkListActionsRequest = Uninitialized,
                            enqueuedCheckListActions = emptyList(),
                        )
                    } else {
                        copy(checkListRequest = request)
                    }
                }
            }
        }
    }

    fun openNotes() {
        withState { state ->
            val task = state.taskRequest() ?: return@withState
            val checkList = state.checkListRequest() ?: return@withState

            // Does nothing until both the task and the check list have values.
            notesNavigator.onItemClicked(task, checkList)
        }
    }

    /**
     * A forced refresh reloads the task. With no task loaded nothing happens. Activity whose age
     * is at least LONG_DELAY goes through the debounced periodic path. Otherwise a failed check
     * list is retried and activity is loaded on demand, which does nothing when the activity is
     * already Success.
     */
    fun refresh() {
        withState { state ->
            if (state.forceRefresh) {
                fetchTask()
                return@withState
            }
            if (state.taskRequest() == null) {
                return@withState
            }
            val age = state.taskActivityRequest()?.state
            if (age != null && age >= LONG_DELAY) {
                scheduleRefresh()
            } else {
                if (state.checkListRequest is Fail) {
                    fetchCheckList()
                }
                loadTaskActivity(isPeriodicRefresh = false, reloadIfLoaded = false)
            }
        }
    }

    /**
     * Skipped while the task is loading or no employee is known. On success the check list, action
     * request, queue and activity are reset to Uninitialized so onEach reloads them, and
     * forceRefresh is cleared.
     */
    fun fetchTask() {
        withState { state ->
            val employee = state.currentEmployee
            if (state.taskRequest !is Loading && employee != null) {
                execute(getTask.loadRange(employee.organizationId, state.taskId), ViewTaskState::taskRequest, state.taskRequest() != null) {
                        if (it is Success) {
                            // The task counts as changed only when the new value is not equal to
                            // the loaded one.
                            val isUpdated = if (it() != taskRequest()) true else isTaskUpdated
                            copy(
                                isTaskUpdated = isUpdated,
                                taskRequest = it,
                                checkListRequest = Uninitialized,
                                checkListActionsRequest = Uninitialized,
                                enqueuedCheckListActions = emptyList(),
                                taskActivityRequest = Uninitialized,
                                forceRefresh = false,
                            )
                        } else {
                            copy(taskRequest = it)
                        }
                    }
            }
        }
    }

    fun clearInitialTabContent() {
        setState { copy(initialTabContent = null) }
    }

    /**
     * Acts only after a failed submission with nothing queued since then. The failed changes go
     * back through applyCheckListChange, so changes for items no longer in the check list are
     * dropped.
     */
    fun retryCheckListUpdate() {
        enqueueCheckListActions { _, _ ->
            if (checkListActionsRequest is Fail && enqueuedCheckListActions.isEmpty()) {
                checkListActionsRequest() ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    /**
     * Goes through applyCheckListChange, so deleting an item that is already being deleted has no
     * effect.
     */
    fun deleteCheckListItem(
        item: CheckListItem,
        source: TaskMutation.UpdateTask.UpdateType? = null,
    ) {
        enqueueCheckListActions(source) { task, checkList ->
            listOf(CheckListChange.Delete(task.orgId, task.taskId, checkList.id, item.id))
        }
    }

    /**
     * Switches between the two statuses, and every stage of the update request replaces
     * taskRequest; only a success schedules a refresh and marks the task as updated.
     */
    fun toggleTaskCompletion() {
        withState { state ->
            if (state.taskRequest !is Loading && state.currentEmployee != null) {
                val task = state.taskRequest() ?: return@withState
                val status =
                    when (task.status) {
                        Task.TaskStatus.Complete -> Task.TaskStatus.Incomplete
                        Task.TaskStatus.Incomplete -> Task.TaskStatus.Complete
                    }
                execute(updateTask.execute(TaskMutation.UpdateTask(orgId = task.orgId, taskId = task.taskId, status = status)), ViewTaskState::taskRequest) {
                        val isUpdated =
                            if (it is Success) {
                                scheduleRefresh()
                                true
                            } else {
                                isTaskUpdated
                            }
                        copy(isTaskUpdated = isUpdated, taskRequest = it)
                    }
            }
        }
    }

    /**
     * A new selection is ignored while a download is loading; otherwise the old result is cleared
     * and every emission of the download stream, with its fallback, is stored in downloadRequest.
     */
    fun onAttachmentSelected(attachment: Attachment) {
        withState { state ->
            if (state.downloadRequest is Loading) {
                return@withState
            }
            setState { copy(downloadRequest = Uninitialized) }
            observeState(downloadAttachment.removeAttachment(attachment).withAttachmentFallback(attachment)) {
                copy(downloadRequest = it)
            }
        }
    }

    fun updateCheckListItemStatus(
        item: CheckListItem,
        newStatus: CheckListItem.CheckListItemStatus,
    ) {
        // Only status is set, so a queued description change for the same item is kept when the
        // two are merged.
        enqueueCheckListActions { task, checkList ->
            listOf(CheckListChange.Update(task.orgId, task.taskId, checkList.id, item.id, status = newStatus))
        }
    }

    /**
     * The task summary is passed only for recurring notes; the result comes back through the
     * NoteChangePendingAction handler.
     */
    fun openNote(note: Note) {
        withState { state ->
            notesNavigator.onAction(
                NoteChangePendingAction(note, if (note.isRecurring) state.taskSummary else null),
            )
        }
    }

    fun showTaskEdit() {
        withState { state ->
            val task = state.taskRequest() ?: return@withState

            // The edited or deleted task comes back through the TaskChangeMatcher handler to
            // onTaskChanged.
            store.showPublished(task, TaskChangeMatcher(task.taskId))
        }
    }

    fun loadMoreActivity() {
        // With loaded activity that did not fail on page 1, this continues with refreshPage
        // instead of starting over.
        loadTaskActivity(isPeriodicRefresh = false, reloadIfLoaded = true)
    }

    /**
     * SHORT_DELAY is both the debounce window and the minimum activity age for a periodic refresh;
     * LONG_DELAY is the age past which a periodic refresh also reloads the check list and
     * refresh() takes the debounced path.
     */
    companion object : AbstractViewModelFactory(TaskDetailViewModel::class) {

        private val SHORT_DELAY = CacheDuration.of(10L)
        private val LONG_DELAY = CacheDuration.of(60L)
    }
}

// Replaces the value of a request of any state, keeping requests without a value as they are
private inline fun <T> Async<T>.mapValue(transform: (T) -> T): Async<T> {
    // A request without a value is returned unchanged and transform is not called.
    val value = invoke() ?: return this
    val newValue = transform(value)
    // Loading, Success and Fail keep their kind, wasReloading and, for Fail, the error; any other
    // kind is returned as it is and the new value is dropped.
    return when (this) {
        is Loading -> Loading(newValue, wasReloading)
        is Success -> Success(newValue, wasReloading)
        is Fail -> Fail(error, newValue, wasReloading)
        else -> this
    }
}
