/*
 * Drives a form for creating or editing a time-off request, with everything held in one immutable
 * TimeOffRequestFormState that each change replaces through copy-based reducers. The init block
 * subscribes to the cached employee and starts loading leave policies. An onEach hook then reacts
 * to every new state: it forwards successful create or update results to the navigator, fetches
 * approvers when that request is empty, picks a default approver, and loads manager settings. User
 * edits rewrite pendingChanges and drop the validation errors they resolve. submit turns
 * pendingChanges into a Schedule and stores the use case's outcome back in state.
 */
package com.elvotec.crew.timeoffs.presentation.form

import app.auth.storage.EmployeeCache
import app.access.Employee
import app.access.EmployeeInfo
import app.model.OrgSummary
import app.access.EmployeeInfoLite
import app.model.TeamMember
import app.model.Sentinel
import app.schedule2.LeavePolicy
import app.schedule2.LeaveRequest
import app.schedule2.Schedule
import app.schedule2.TimeOffRequestResult
import timeoff.ui.TimeOffView as Dispatcher
import app.timeoff.ui.DateRangeDailyHours
import app.timeoff.ui.TimeOffResultWrapper
import app.timeoff.ui.ValidationError
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutAnyError
import app.auth.model.withoutError
import app.forms.EmptySelection
import app.forms.MarkerState
import app.domain.FilteredFetcher
import app.domain.OrganizationListUseCase
import app.domain.RangeFetcher
import app.cache2.Duration2
import usecases.CreateTimeOffUseCase
import usecases.GetLeavePoliciesUseCase
import usecases.UpdateTimeOffUseCase
import app.factory2.TimeOffFormMapper
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Approver lookups go through three fetchers: one per employee, one filtered across the
 * organization, and one for a team member's manager settings.
 */
internal class TimeOffFormViewModel(
    initialState: TimeOffRequestFormState,
    employeeCache: EmployeeCache,
    private val validator: TimeOffFormMapper,
    private val createTimeOffRequest: CreateTimeOffUseCase,
    private val updateTimeOffRequest: UpdateTimeOffUseCase,
    private val getLeavePolicies: GetLeavePoliciesUseCase,
    private val getTeamMember: RangeFetcher,
    private val getTimeApprovers: FilteredFetcher,
    private val getEmployeeTimeApprovers: OrganizationListUseCase,
    private val navigator: Dispatcher,
) : BaseViewModel<TimeOffRequestFormState>(initialState) {

    /**
     * store and navigator are the same object, so onNavigationClicked and the navigation helpers
     * reach the same dispatcher.
     */
    override val store get() = navigator

    /**
     * Lets reducers take the state as a parameter instead of as the setState receiver.
     */
    private fun update(reducer: (TimeOffRequestFormState) -> TimeOffRequestFormState): Unit = setState { reducer(this) }

    companion object : AbstractViewModelFactory(TimeOffFormViewModel::class)

    init {
        /**
         * Every emission from the employee cache is merged into state, not just the first one.
         */
        observeState(employeeCache.valueChanges()) { reduceSubscription(this, it) }
        observeLeavePolicies()
        /**
         * Runs on every state emission, so each branch must be idempotent or guarded. Otherwise
         * the updates it makes would re-trigger it.
         */
        onEach {
            if (it.createTimeOffRequest is SuccessResult) {
                // The value is cast to TimeOffRequestResult, which matches what applyCreateResult
                // stores in this slot.
                navigator.showData(TimeOffResultWrapper.TimeOffResult.SuccessResult(it.createTimeOffRequest.value as TimeOffRequestResult))
            }
            if (it.updateTimeOffRequest is SuccessResult) {
                navigator.showData(TimeOffResultWrapper.TimeOffResult.UpdatedResult(it.updateTimeOffRequest.value as LeaveRequest))
            }
            // An empty approvers request starts a fetch. A loaded one fills in a default approver
            // only while none is chosen, so a user's pick is never overwritten.
            when (it.timeApproversRequest) {
                is EmptyItemModel -> observeApprovers()
                is SuccessResult -> if (it.pendingChanges.approver == null) {
                    update { state ->
                        state.copy(
                            pendingChanges = state.pendingChanges.copy(
                                approver = state.resolveEmployeeEntry(state.pendingChanges.teamMembers)
                            )
                        )
                    }
                }

                else -> Unit
            }
            // Called on every emission; fetchTeamMember's own guard keeps this from fetching more
            // than once.
            loadTeamMember()
        }
    }

    /**
     * Keeps pendingChanges when the role is unchanged. On a role change it resets teamMembers:
     * Worker gets only themselves, a Manager who canApprove gets an empty set to choose from, any
     * other Manager gets themselves, and other roles get nothing. Example: a Worker switching to
     * an approving Manager goes from {self} to {}.
     */
    private fun reduceSubscription(
        state: TimeOffRequestFormState,
        currentEmployee: Employee
    ): TimeOffRequestFormState {
        // This is the employee already stored in state, compared against the incoming cache value.
        val newEmployee = state.currentEmployee
        val pendingChanges = when {
            newEmployee?.role == currentEmployee.role -> state.pendingChanges
            else -> state.pendingChanges.copy(
                teamMembers = when (currentEmployee.role) {
                    Employee.EmployeeRole.Worker -> setOf(currentEmployee.info)
                    Employee.EmployeeRole.Manager -> if (currentEmployee.canApprove()) {
                        emptySet()
                    } else {
                        setOf(currentEmployee.info)
                    }

                    else -> emptySet()
                },
            )
        }
        return state.copy(
            pendingChanges = pendingChanges,
            currentEmployee = currentEmployee,
        )
    }

    fun observeLeavePolicies() = withState(::fetchLeavePolicies)

    /**
     * Loads only when the current leave-policy request reports readOnly, so a request already
     * holding policies is not repeated.
     */
    private fun fetchLeavePolicies(state: TimeOffRequestFormState) {
        val request = state.leavePolicyRequest
        if (request.readOnly) {
            execute(getLeavePolicies.execute(state.orgId)) { leavePoliciesLoaded(this, it) }
        }
    }

    private fun leavePoliciesLoaded(
        state: TimeOffRequestFormState,
        leavePolicyRequest: StatefulModel<List<LeavePolicy>>,
    ): TimeOffRequestFormState = state.copy(leavePolicyRequest = leavePolicyRequest)

    /**
     * Invoked from onEach, so the guards in fetchTeamMember decide whether anything is fetched.
     */
    private fun loadTeamMember() = withState(::fetchTeamMember)

    /**
     * Only a Manager with no managerSettings and no earlier team-member request triggers a fetch.
     * Once a result is stored, the request is no longer EmptyItemModel and the fetch stops.
     */
    private fun fetchTeamMember(state: TimeOffRequestFormState) {
        val currentEmployee = state.currentEmployee ?: return
        when {
            currentEmployee.role == Employee.EmployeeRole.Manager &&
                currentEmployee.managerSettings == null &&
                state.teamMemberRequest == EmptyItemModel -> {
                execute(getTeamMember.fetchRange(state.orgId, currentEmployee.infoId)) { teamMemberLoaded(currentEmployee, this, it) }
            }
        }
    }

    /**
     * On success, managerSettings from the result are copied onto the employee captured when the
     * fetch began. Any other outcome keeps the state's employee but still records the request
     * status.
     */
    private fun teamMemberLoaded(
        currentEmployee: Employee,
        state: TimeOffRequestFormState,
        teamMemberRequest: StatefulModel<TeamMember>
    ): TimeOffRequestFormState {
        val employee = when (teamMemberRequest) {
            is SuccessResult -> currentEmployee.copy(managerSettings = teamMemberRequest.value?.managerSettings)
            else -> state.currentEmployee
        }
        return state.copy(
            currentEmployee = employee,
            teamMemberRequest = teamMemberRequest,
        )
    }

    internal fun observeApprovers() = withState(::fetchApprovers)

    /**
     * Skips unless the approvers request reports readOnly and an employee is known. Workers get
     * approvers for their own infoId. Managers get the organization-wide filtered list only when
     * manager mode is enabled and the selection is not valid, and their own approvers otherwise.
     * Any other role gets the filtered list.
     */
    private fun fetchApprovers(state: TimeOffRequestFormState) {
        if (!state.timeApproversRequest.readOnly) return
        val employee = state.currentEmployee ?: return
        val approversFlow = when (employee.role) {
            Employee.EmployeeRole.Worker -> {
                getEmployeeTimeApprovers.fetchOrganizations(
                    state.orgId,
                    employee.infoId,
                    Sentinel.SentinelImpl.INSTANCE,
                )
            }

            Employee.EmployeeRole.Manager -> {
                if (employee.isManagerEnabled() && !state.isSelectionValid()) {
                    getTimeApprovers.fetchFiltered(state.orgId, Sentinel.SentinelImpl.INSTANCE)
                } else {
                    getEmployeeTimeApprovers.fetchOrganizations(
                    state.orgId,
                    employee.infoId,
                        Sentinel.SentinelImpl.INSTANCE,
                    )
                }
            }

            else -> getTimeApprovers.fetchFiltered(state.orgId, Sentinel.SentinelImpl.INSTANCE)
        }
        // Every branch's result is cast to a Single of EmployeeInfo lists before it is executed.
        execute(approversFlow as Single<List<EmployeeInfo>>) { approversLoaded(this, it) }
    }

    private fun approversLoaded(
        state: TimeOffRequestFormState,
        request: StatefulModel<List<EmployeeInfo>>,
    ): TimeOffRequestFormState = state.copy(timeApproversRequest = request)

    /**
     * Replaces the chosen workers. For a Manager it also recomputes the approver from that
     * selection, while other roles keep their approver. Every ValidationError is cleared. When a
     * Manager's new selection is valid, the approvers request is reset to EmptyItemModel so onEach
     * fetches approvers again.
     */
    private fun onWorkersSelected(selectedWorkers: Set<EmployeeInfo>) = update {
        val role = it.currentEmployee?.role
        val pendingChanges = it.pendingChanges.copy(
            teamMembers = selectedWorkers,
            approver = if (role == Employee.EmployeeRole.Manager) {
                it.resolveEmployeeEntry(selectedWorkers)
            } else {
                it.pendingChanges.approver
            }
        )
        it.copy(
            pendingChanges = pendingChanges,
            createTimeOffRequest = it.createTimeOffRequest.withoutAnyError(*ValidationError.entries.toTypedArray()),
            updateTimeOffRequest = it.updateTimeOffRequest.withoutAnyError(*ValidationError.entries.toTypedArray()),
            timeApproversRequest = if (
                role == Employee.EmployeeRole.Manager && it.isSelectionValid(selectedWorkers)
            ) {
                EmptyItemModel
            } else {
                it.timeApproversRequest
            }
        )
    }

    /**
     * Stores the chosen groups and clears every ValidationError on both requests.
     */
    private fun onEmployeeGroupsSelected(selectedGroups: Set<OrgSummary>) = update {
        val pendingChanges = it.pendingChanges.copy(employeeGroups = selectedGroups)
        it.copy(
            pendingChanges = pendingChanges,
            createTimeOffRequest = it.createTimeOffRequest.withoutAnyError(*ValidationError.entries.toTypedArray()),
            updateTimeOffRequest = it.updateTimeOffRequest.withoutAnyError(*ValidationError.entries.toTypedArray()),
        )
    }

    /**
     * index must lie within the current ranges, otherwise removeAt throws. The result is stored as
     * a set.
     */
    internal fun removeItem(index: Int) = update {
        val newItem = it.dateRangeDailyHours.toMutableList().apply {
            removeAt(index)
        }.toSet()
        it.copy(pendingChanges = it.pendingChanges.copy(dateRangeDailyHours = newItem))
    }

    /**
     * Clears only the overlap flag set by updateDateRange and leaves request errors untouched.
     */
    internal fun resetErrors() = update { it.copy(hasOverlapDates = false) }

    /**
     * An exception from validation becomes a FailResult in the create or update slot, depending on
     * mode. A null schedule means no changes and sends nothing. The schedule's type, not the mode,
     * chooses between the create and update use cases.
     */
    private fun submitForm(state: TimeOffRequestFormState) {
        runCatching {
            validateRequest(state)
        }.onFailure {
            update { state ->
                when (state.mode) {
                    TimeOffRequestFormState.Mode.CreateMode -> {
                        state.copy(createTimeOffRequest = FailResult<Nothing>(it))
                    }

                    is TimeOffRequestFormState.Mode.EditMode -> {
                        state.copy(updateTimeOffRequest = FailResult<Nothing>(it))
                    }
                }
            }
        }.onSuccess { schedule ->
            schedule ?: return@submitForm
            when (schedule) {
                is Schedule.TeamSchedule -> {
                    // The outcome lands in createTimeOffRequest, where onEach picks up a success
                    // and reports it.
                    execute(createTimeOffRequest.execute(state.orgId, schedule)) { applyCreateResult(this, it) }
                }

                is Schedule.IndividualSchedule -> {
                    // The outcome lands in updateTimeOffRequest, where onEach picks up a success
                    // and reports it.
                    execute(updateTimeOffRequest.execute(state.orgId, schedule)) { applyUpdateResult(this, it) }
                }
            }
        }
    }

    private fun applyCreateResult(
        state: TimeOffRequestFormState,
        request: StatefulModel<TimeOffRequestResult>
    ) = state.copy(createTimeOffRequest = request)


    private fun applyUpdateResult(
        state: TimeOffRequestFormState,
        request: StatefulModel<LeaveRequest>,
    ) = state.copy(updateTimeOffRequest = request)

    private fun navigateToDetails(state: TimeOffRequestFormState) {
        navigator.requestTimeOffSelection(state.employeeGroups, EmptySelection())
    }

    /**
     * Does nothing until approvers are available. MarkerState() tags the result that
     * registerResults routes to onWorkersSelected.
     */
    private fun navigateToEmployeeSelection(state: TimeOffRequestFormState) {
        val approvers = state.approvers ?: return
        navigator.openTeamTimeOffSelection(approvers, state.teamMembers, MarkerState())
    }

    /**
     * Returns null when nothing was edited. Exceptions thrown by buildRequest propagate to
     * submitForm's runCatching.
     */
    private fun validateRequest(state: TimeOffRequestFormState): Schedule? {
        val hasChanges = state.pendingChanges.hasChanges()
        if (!hasChanges) {
            return null
        }
        return validator.buildRequest(state.pendingChanges)
    }

    /**
     * Selects which range the next updateDateRange replaces; -1 means it appends instead.
     */
    internal fun setBreakdownIndex(index: Int) = update { it.copy(dateRangeDailyHourIndex = index) }

    /**
     * Needs a leave policy; without one the state is returned unchanged.
     */
    internal fun updateDateRange(dateRange: ClosedRange<Date>, duration: Duration2) =
        update { setState ->
            val leavePolicy = setState.pendingChanges.leavePolicy ?: return@update setState
            val newValue = DateRangeDailyHours(
                startDate = dateRange.start,
                endDate = dateRange.endInclusive,
                hoursPerDay = duration,
                leavePolicy = leavePolicy
            )
            // Gathers the daily dates of every range except the one being edited, so a range never
            // conflicts with its own old dates. Example: range 0 covers Mon–Tue. Editing index 0
            // to Tue–Wed passes, but adding Tue–Wed with index -1 overlaps on Tue.
            val existingDates = buildSet {
                setState.dateRangeDailyHours.forEachIndexed { index, dateRangeDailyHours ->
                    if (index != setState.dateRangeDailyHourIndex) {
                        addAll(dateRangeDailyHours.dailyEntries.map { it.date })
                    }
                }
            }
            val newValueDates = newValue.dailyEntries.map { it.date }
            val isDatesHasOverlap = newValueDates.any { it in existingDates }
            if (isDatesHasOverlap) {
                // On overlap, only the flag is set; ranges and the edit index stay as they were.
                setState.copy(hasOverlapDates = true)
            } else {
                // An index of -1 means a new range is appended instead of replacing an edited one
                val newItems = if (setState.dateRangeDailyHourIndex != -1) {
                    setState.dateRangeDailyHours.toMutableList().apply {
                        this[setState.dateRangeDailyHourIndex] = newValue
                    }.toSet()
                } else {
                    setState.dateRangeDailyHours + newValue
                }
                // Resets the index to -1 so the next range is appended, and clears
                // DatesBreakdownRequired now that a range exists.
                setState.copy(
                    pendingChanges = setState.pendingChanges.copy(dateRangeDailyHours = newItems),
                    dateRangeDailyHourIndex = -1,
                    createTimeOffRequest = setState.createTimeOffRequest.withoutError(ValidationError.DatesBreakdownRequired),
                    updateTimeOffRequest = setState.updateTimeOffRequest.withoutError(ValidationError.DatesBreakdownRequired),
                )
            }
        }

    /**
     * A repeated policy is a no-op. A new one is written into every existing range and clears the
     * policy, breakdown and approver errors.
     */
    fun updateLeavePolicy(newLeavePolicy: LeavePolicy) = update {
        if (it.pendingChanges.leavePolicy == newLeavePolicy) {
            it
        } else {
            val newDateRangeDailyHours = it.dateRangeDailyHours.toList().map { item ->
                item.copy(leavePolicy = newLeavePolicy)
            }.toSet()
            val changes = it.pendingChanges.copy(
                leavePolicy = newLeavePolicy,
                dateRangeDailyHours = newDateRangeDailyHours,
            )
            it.copy(
                pendingChanges = changes,
                createTimeOffRequest = it.createTimeOffRequest.withoutAnyError(
                    ValidationError.LeavePolicyRequired,
                    ValidationError.DatesBreakdownRequired,
                    ValidationError.ApproverRequired,
                ),
                updateTimeOffRequest = it.updateTimeOffRequest.withoutAnyError(
                    ValidationError.LeavePolicyRequired,
                    ValidationError.DatesBreakdownRequired,
                    ValidationError.ApproverRequired,
                ),
            )
        }
    }

    /**
     * An equal note returns the same state, which avoids a redundant update.
     */
    fun updateNote(newNote: String) = update {
        if (newNote == it.pendingChanges.note) {
            it
        } else {
            it.copy(pendingChanges = it.pendingChanges.copy(note = newNote))
        }
    }

    /**
     * In CreateMode the reason is stored as the note. Every other mode writes the separate reason
     * field, skipping equal values.
     */
    fun updateReason(newReason: String) = withState { state ->
        when (state.mode) {
            TimeOffRequestFormState.Mode.CreateMode -> {
                updateNote(newReason)
            }

            else -> {
                update {
                    if (newReason == it.pendingChanges.reason) {
                        it
                    } else {
                        it.copy(pendingChanges = it.pendingChanges.copy(reason = newReason))
                    }
                }
            }
        }
    }

    /**
     * An equal approver is a no-op. Otherwise it clears ApproverRequired on both requests.
     */
    fun updateApprover(newApprover: EmployeeInfoLite) = update {
        if (it.pendingChanges.approver == newApprover) {
            it
        } else {
            it.copy(
                pendingChanges = it.pendingChanges.copy(approver = newApprover),
                createTimeOffRequest = it.createTimeOffRequest.withoutError(ValidationError.ApproverRequired),
                updateTimeOffRequest = it.updateTimeOffRequest.withoutError(ValidationError.ApproverRequired),
            )
        }
    }

    /**
     * The result keys match the markers passed by the navigation helpers. A null result is treated
     * as an empty selection, which clears the previous picks.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(MarkerState::class) { result: Set<EmployeeInfo>? ->
            onWorkersSelected(result.orEmpty())
        }
        registry.registerResultHandler(EmptySelection::class) { result: Set<OrgSummary>? ->
            onEmployeeGroupsSelected(result.orEmpty())
        }
    }

    /**
     * Reads the latest state at call time, then validates and sends it.
     */
    fun submit() = withState(::submitForm)

    fun openDetails() = withState(::navigateToDetails)

    fun openEmployeeSelection() = withState(::navigateToEmployeeSelection)

    /**
     * Delegates straight to the dispatcher, with no change to state.
     */
    fun onNavigationClicked() = store.showNone()
}
