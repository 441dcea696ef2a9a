/*
 * Holds the state of a task being created and turns user edits and dialog results into new
 * CreateTaskState values, each built by a pure extension reducer passed to setState. One-off work
 * that reads the current state, such as opening pickers, loading time zones or saving, goes
 * through dispatchAction, and async calls feed back through execute with a reducer. Changes to the
 * employee and project rule caches are merged into the state as they arrive. Every state emission
 * is watched: time zones load once an employee is known, and a successful create request is handed
 * to the navigator.
 */
package app.createtask

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.attachments.DateListener
import app.cache2.convertTimeZone
import app.domain.PlaceSelector
import app.domain.TimeZoneFetcher
import app.forms.LocationSearchParams
import app.forms.SearchSuggestion
import app.interactor.RequestActionDispatcher
import app.model.PlacePrediction
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteItemPendingAction
import app.notes.ui.isBlankNote
import app.auth.model.shouldLoad
import app.schedule.di.ProjectTimeRuleGroupCache
import rulegroups.EmployeeProjectTimeRuleGroup
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import checklist.ShiftSchedulingView
import checklist.createItems
import com.elvotec.crew.features.scheduling.presentation.model.DefaultSetModel
import com.elvotec.crew.features.scheduling.presentation.model.NoOpParcelable
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsArgs
import com.elvotec.crew.features.scheduling.presentation.model.TaskValidationError
import recurrence.CheckListItem
import recurrence.NeverRecurring
import recurrence.RecurringRule
import java.util.Date
import java.util.TimeZone

internal class TaskEditViewModel(
    initialState: CreateTaskState,
    employeeCache: EmployeeCache,
    private val getTimeZones: TimeZoneFetcher,
    private val createTask: RequestActionDispatcher,
    private val createWorkSiteProject: PlaceSelector,
    private val notesNavigator: DateListener,
    private val projectTimeRulesCache: ProjectTimeRuleGroupCache,
    private val navigator: ShiftSchedulingView
) : BaseViewModel<CreateTaskState>(initialState) {

    /**
     * Exposes the injected navigator as the store, so every navigation call below goes to that one
     * object.
     */
    override val store: ShiftSchedulingView get() {
        return navigator
    }

    init {
        // An employee update either only refreshes the employee or, on an organization change,
        // resets org-bound fields; see mergeEmployee.
        observeState(employeeCache.valueChanges()) {
            mergeEmployee(it)
        }

        observeState(projectTimeRulesCache.valueChanges()) {
            withProjectTimeRules(it)
        }

        // Runs on every state: an EmptyItemModel time zone request with a known employee starts
        // loading, and a SuccessResult create request shows its value.
        onEach { state ->
            if (state.timeZonesRequest == EmptyItemModel && state.currentEmployee != null) {
                refreshState()
            }

            if (state.createRequest is SuccessResult<*>) {
                store.showData(state.createRequest.value!!)
            }
        }
    }

    private fun CreateTaskState.mergeEmployee(
        employee: Employee
    ): CreateTaskState {
        // A different organization makes assignees, watchers and the work site invalid, so a new
        // state is built; fields not passed, such as createRequest and projectTimeRules, take the
        // CreateTaskState constructor defaults.
        return if (employee.organizationId != content.orgId) {
            CreateTaskState(
                content = content.copy(
                    orgId = employee.organizationId,
                    assigneeIds = emptySet(),
                    watcherIds = emptySet(),
                    timeZone = employee.organization.timeZone,
                    workSiteSelection = null
                ),
                currentEmployee = employee
            )
        } else {
            copy(currentEmployee = employee)
        }
    }

    private fun CreateTaskState.withClearedError(): CreateTaskState {
        // Only the work site selection is dropped; the create request is left as it is.
        return copy(content = content.copy(workSiteSelection = null))
    }

    private fun CreateTaskState.withProjectTimeRules(
        employeeProjectTimeRuleGroup: EmployeeProjectTimeRuleGroup
    ): CreateTaskState {
        return copy(
            projectTimeRules = employeeProjectTimeRuleGroup.projectTimeRuleGroup.projectTimeRules
        )
    }

    private fun CreateTaskState.withBillable(isBillable: Boolean): CreateTaskState {
        // The billable flag is stored in the notifyOnCreate field of the content.
        return copy(content = content.copy(notifyOnCreate = isBillable))
    }

    internal fun setBillable(isBillable: Boolean) {
        setState { withBillable(isBillable) }
    }

    private fun CreateTaskState.withError(e: Throwable): CreateTaskState {
        // Stores the failure as the create request, so it shows like a failed save.
        return copy(createRequest = FailResult<Nothing>(error = e))
    }

    private fun CreateTaskState.withDate(date: Date?): CreateTaskState {
        return copy(
            content = content.copy(dueDate = date)
        )
    }

    private fun CreateTaskState.withDescription(text: String): CreateTaskState {
        // Appends the items built from the single text to the existing checklist; createItems is
        // called on the current list, which it may use when building them.
        return copy(
            content = content.copy(
                checkListItems = content.checkListItems + content.checkListItems.createItems(
                    listOf(text)
                )
            )
        )
    }

    private fun CreateTaskState.withRequestResult(result: StatefulModel<*>) : CreateTaskState {
        return copy(createRequest = result)
    }

    private fun CreateTaskState.withNote(note: Note) : CreateTaskState {
        // A blank note is stored as null, so openNotesForTask treats it as no note.
        return copy(content = content.copy(note = note.takeIf { !it.isBlankNote() }))
    }

    private fun CreateTaskState.withTitle(title: String) : CreateTaskState {
        return copy(
            content = content.copy(title = title),
            createRequest = when {
            // A non-empty title clears only the TitleRequired error; an empty title keeps whatever
            // request state is there, without adding the error.
            title.isNotEmpty() -> {
                createRequest.withoutError(TaskValidationError.TitleRequired)
            }
            else -> {
                createRequest
            }
        })
    }

    private fun CreateTaskState.withStatus(project: SearchSuggestion) : CreateTaskState = copy(
        content = content.copy(workSiteSelection = project)
    )

    private fun CreateTaskState.withRequestStatus(result: OrgSelection.Result): CreateTaskState = copy(
        content = content.copy(labelIds = result.selectionIds as Set<Int>)
    )

    private fun CreateTaskState.withResult(rule: RecurringRule): CreateTaskState = copy(
        content = content.copy(recurringRule = rule)
    )

    private fun CreateTaskState.withWorkers(workerIds: Set<Int>) : CreateTaskState = when {
        // Returns the same state object when the ids equal the current watchers, so no copy is
        // made.
        workerIds == content.watcherIds -> this
        else -> copy(content = content.copy(watcherIds = workerIds))
    }

    private fun CreateTaskState.withSelectedWorkers(workers: Set<EmployeeInfo>) : CreateTaskState = copy(
        content = content.copy(assigneeIds = workers.map(EmployeeInfo::id).toSet()),
        createRequest = createRequest
    )

    /**
     * Setting a start date resets recurrence to NeverRecurring and clears the StartDateRequired
     * error.
     */
    private fun CreateTaskState.withStartDate(date: Date): CreateTaskState {
        return copy(
            content = content.copy(
                startDate = date,
                recurringRule = NeverRecurring
            ),
            createRequest = createRequest.withoutError(TaskValidationError.StartDateRequired)
        )
    }

    private fun CreateTaskState.withTimeZone(timeZone: TimeZone): CreateTaskState {
        // Both dates are converted from the old zone in content.timeZone to the new one before
        // copy replaces it, so they keep their wall-clock meaning.
        val startDate = when(content.startDate) {
            null -> null
            else -> content.startDate.convertTimeZone(
                currentTimeZone = content.timeZone,
                newTimeZone = timeZone
            )
        }

        val dueDate = when(content.dueDate) {
            null -> null
            else -> content.dueDate.convertTimeZone(
                currentTimeZone = content.timeZone,
                newTimeZone = timeZone
            )
        }

        return copy(
            content = content.copy(
                timeZone = timeZone,
                startDate = startDate,
                dueDate = dueDate
            )
        )
    }

    private fun CreateTaskState.applyTimeZones(request: StatefulModel<List<TimeZone>>): CreateTaskState {
        // Only a successful list that lacks the current zone changes it: the organization zone is
        // used if present, else the first listed zone.
        val currentContent = when {
            request is SuccessResult &&
                    !request.value.contains(content.timeZone) -> {
                val newTimeZone = currentEmployee?.organization?.timeZone
                    ?: request.value.first()
                content.copy(timeZone = newTimeZone)
            }
            else -> {
                content
            }
        }

        // The request is stored even when loading or failed, so shouldLoad can see it next time.
        return copy(
            content = currentContent,
            timeZonesRequest = request
        )
    }

    private fun CreateTaskState.withoutItem(
        item: CheckListItem
    ) : CreateTaskState = copy(
        content = content.copy(checkListItems = content.checkListItems.filter { it != item })
    )

    private fun CreateTaskState.replaceItem(
        item: CheckListItem,
        newStatus: CheckListItem.CheckListItemStatus
    ) : CreateTaskState = copy(
        content = content.copy(
            checkListItems = content.checkListItems.map {
                // Matches by equality, so every item equal to the given one gets the new status.
                when (it) {
                    item -> item.copy(status = newStatus)
                    else -> it
                }
            }
        )
    )

    /**
     * Called from the state observer in init; needs an employee since the fetch is per
     * organization.
     */
    private fun CreateTaskState.loadEmployeeProjects() {
        if (currentEmployee == null) {
            return
        }

        // shouldLoad prevents a second fetch while a request is pending or done; the result is
        // merged by applyTimeZones.
        if (timeZonesRequest.shouldLoad) {
            execute(
                single = getTimeZones.fetchForOrganization(
                    organization = currentEmployee.organization
                ),
                stateReducer = { result -> applyTimeZones(result) }
            )
        }
    }

    private fun CreateTaskState.openNotesForTask() {
        // Without a note yet, the place of the selected work site is handed to the note editor
        val projectPlacePrediction = when {
            content.note != null -> null
            else -> when (val selection = content.workSiteSelection) {
                null -> null
                is SearchSuggestion.FromWorkSiteProject -> PlacePrediction(
                    selection.workSiteProject.workSite.id.toString(), selection.workSiteProject.workSite.name, null)
                is SearchSuggestion.FromPlacePrediction -> selection.prediction
            }
        }

        notesNavigator.onSelectionChanged(
            content.note,
            NoteItemPendingAction.create(
                type = NoteType.Task,
                attachment = projectPlacePrediction
            )
        )
    }

    private fun CreateTaskState.saveTask() {
        // toTaskDraft may throw on invalid content; the exception becomes a FailResult through
        // withError.
        runCatching {
            content.toTaskDraft()
        }.fold(
            onFailure = { setState { withError(it) } },
            onSuccess = { action ->
                val result = when (content.workSiteSelection) {
                    is SearchSuggestion.FromPlacePrediction -> {
                        // A raw place prediction is resolved to a work site project before the
                        // task is created with it.
                        createWorkSiteProject.fetchPlaceDetails(content.workSiteSelection.prediction)
                            .flatMap {
                                // The resolved project replaces the prediction in state, so a
                                // repeated save takes the else branch and skips the lookup.
                                setState {
                                    copy(
                                        content = content.copy(
                                            workSiteSelection = SearchSuggestion.FromWorkSiteProject(it)
                                        )
                                    )
                                }
                                createTask.execute(action.copy(workSiteProject = it))
                            }
                    }
                    else -> {
                        createTask.execute(action)
                    }
                }

                execute(result) { createRequest ->
                    withRequestResult(createRequest)
                }
            }
        )
    }

    private fun CreateTaskState.notifyTaskUpdated() {
        if (currentEmployee == null) {
            return
        }

        // The LocationSearchParams type also keys the result handler, so the picked
        // SearchSuggestion returns to onStatusChanged.
        store.showBanner(
            LocationSearchParams(
                typeId = currentEmployee.organizationId,
                active = projectTimeRules?.isProjectCreationAllowed == true
            )
        )
    }

    /**
     * Opens watcher selection; the NoOpParcelable tag routes the result to onWorkersChanged, which
     * sets watcher ids.
     */
    private fun CreateTaskState.navigateToWorker() {
        if (currentEmployee?.role == null) {
            return
        }

        when (currentEmployee.role) {
            Employee.EmployeeRole.Worker -> {
                // Workers choose from their organization's worker list; other roles get a picker
                // given only the current ids.
                store.showShifts(
                    currentEmployee.organization.workers,
                    content.watcherIds,
                    NoOpParcelable()
                )
            }
            else -> {
                store.showSelectedShifts(
                    content.watcherIds,
                    NoOpParcelable()
                )
            }
        }
    }

    /**
     * Same flow as navigateToWorker but for assignees; the DefaultSetModel tag routes the result
     * to onWorkersSelected.
     */
    private fun CreateTaskState.showAssigneeSelection() {
        if (currentEmployee?.role == null) {
            return
        }

        when (currentEmployee.role) {
            Employee.EmployeeRole.Worker -> {
                store.showShifts(
                    currentEmployee.organization.workers,
                    content.assigneeIds,
                    DefaultSetModel()
                )
            }
            else -> {
                store.showSelectedShifts(
                    content.assigneeIds,
                    DefaultSetModel()
                )
            }
        }
    }

    private fun CreateTaskState.openSchedule() {
        if (currentEmployee == null) {
            return
        }

        // Opens label selection; workers may pick only one label, other roles several.
        store.showSelection(
            content.labelIds,
            OrgSelection(
                orgId = currentEmployee.organizationId,
                multiSelect = currentEmployee.role != Employee.EmployeeRole.Worker
            )
        )
    }

    private fun CreateTaskState.showDatePicker() {
        store.showFilter(
            RecurringOptionsArgs(
                startDate = content.startDate ?: Date(),
                timeZone = content.timeZone,
                options = content.recurringRule
            )
        )
    }

    private fun onRequestResult(result: OrgSelection.Result) {
        setState { withRequestStatus(result) }
    }

    private fun onResultChanged(result: RecurringRule) {
        setState { withResult(result) }
    }

    private fun onWorkersChanged(workers: Set<EmployeeInfo>) {
        // LinkedHashSet keeps the order in which workers were returned.
        val workerIds = workers.mapTo(LinkedHashSet()) { it.id }
        setState { withWorkers(workerIds) }
    }

    private fun onStatusChanged(status: SearchSuggestion) {
        setState { withStatus(status) }
    }

    private fun onNoteAdded(note: Note) {
        setState { withNote(note) }
    }

    private fun onWorkersSelected(workers: Set<EmployeeInfo>) {
        setState { withSelectedWorkers(workers) }
    }

    /**
     * Each handler is keyed by the class passed when the screen was opened and applies !! to its
     * result, so a null result throws.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(DefaultSetModel::class) { workers: Set<EmployeeInfo>? -> onWorkersSelected(workers!!) }
        registry.registerResultHandler(OrgSelection::class) { result: OrgSelection.Result? -> onRequestResult(result!!) }
        registry.registerResultHandler(LocationSearchParams::class) { result: SearchSuggestion? -> onStatusChanged(result!!) }
        registry.registerResultHandler(NoteItemPendingAction::class) { note: Note? -> onNoteAdded(note!!) }
        registry.registerResultHandler(NoOpParcelable::class) { workers: Set<EmployeeInfo>? -> onWorkersChanged(workers!!) }
        registry.registerResultHandler(RecurringOptionsArgs::class) { result: RecurringRule? -> onResultChanged(result!!) }
    }

    internal fun setTitle(newTitle: String) {
        setState { withTitle(newTitle) }
    }

    fun setDate(date: Date?) {
        setState { withDate(date) }
    }

    fun openNotes() {
        // dispatchAction runs the action against the current state, which the extension receiver
        // needs.
        dispatchAction { openNotesForTask() }
    }

    internal fun removeItem(item: CheckListItem) {
        setState { withoutItem(item) }
    }

    internal fun clearError() {
        setState { withClearedError() }
    }

    fun save() {
        dispatchAction {
            saveTask()
        }
    }

    fun refreshState() {
        dispatchAction { loadEmployeeProjects() }
    }

    fun notifyAssignment() {
        dispatchAction { notifyTaskUpdated() }
    }

    fun navigateToAssignee() {
        dispatchAction { showAssigneeSelection() }
    }

    fun openAssignmentSchedule() {
        dispatchAction { openSchedule() }
    }

    fun startDate(date: Date) {
        setState { withStartDate(date) }
    }

    fun openShiftDetails() {
        dispatchAction { showDatePicker() }
    }

    fun openAssigneeDetails() {
        dispatchAction { navigateToWorker() }
    }

    fun setTimeZone(newTimeZone: TimeZone) {
        setState { withTimeZone(newTimeZone) }
    }

    fun updateItemStatus(
        item: CheckListItem,
        newStatus: CheckListItem.CheckListItemStatus
    ) {
        setState { replaceItem(item, newStatus) }
    }

    fun updateDescription(description: String) {
        setState { withDescription(description) }
    }

    /**
     * The companion supplies the factory that builds this view model.
     */
    companion object : AbstractViewModelFactory(TaskEditViewModel::class)
}
