/*
 * Edits a team member's job information and saves it through an organization action. Each setter
 * writes a field into pendingChanges only when it differs from the member's current value and
 * writes null otherwise, so pendingChanges holds just the edits. The approver pickers open through
 * the navigator only after the time-approvers request has succeeded. Before a picker opens, the
 * mode is recorded so the MarkerState result handler knows whether the returned workers set the
 * assigned approver or the additional ones. A successful save rebuilds pendingChanges from the
 * returned member and resets the approver request to EmptyItemModel.
 */
package com.elvotec.crew.organization.presentation.manageteam.jobinformation

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.domain.FilteredFetcher
import app.domain.OrganizationActionUseCase
import app.forms.MarkerState
import app.geo.isSameAfterMapping
import app.model.TeamMemberState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import java.util.Date
import app.model.TeamMember
import io.reactivex.rxjava3.core.Single
import teammembers.Navigator
import teammembers.withoutApprover

class JobInformationViewModel(
    initialState: MemberJobInformationState,
    private val updateTeamMember: OrganizationActionUseCase,
    private val getTimeApprovers: FilteredFetcher,
    private val navigator: Navigator,
) : BaseViewModel<MemberJobInformationState>(initialState) {

    init {
        // Starts the approver fetch when the view model is created; loadTimeApprovers skips the
        // call unless the current request reports readOnly.
        loadTimeApprovers()
    }

    fun selectAdditionalApprover() {
        withState {
            // Until approvers have loaded, a tap only retries the fetch and opens no picker, so
            // the user has to tap again once the request succeeds.
            if (it.timeApproversRequest !is SuccessResult<*>) {
                loadTimeApprovers()
                return@withState
            }
            // The mode must be set before the picker opens, because registerResults routes the
            // picker's result by this mode.
            setState {
                copy(mode = MemberJobInformationState.ApproverMode.AdditionalApprover)
            }
            // The assigned approver cannot also be picked as an additional one
            val options = setOfNotNull(it.assignedTimeApprover?.id)

            store.openApproverPicker(
                orgId = it.orgId,
                options = options,
                initialSelected = it.additionalTimeApprovers,
                canBeSelected = true,
                filter = MarkerState()
            )
        }
    }

    fun selectAssignedApprover() {
        withState {
            if (it.timeApproversRequest !is SuccessResult<*>) {
                loadTimeApprovers()
                return@withState
            }

            setState {
                copy(mode = MemberJobInformationState.ApproverMode.AssignedApprover)
            }

            // The current assigned approver is preselected, and setOfNotNull gives an empty set
            // when there is none.
            store.openApproverPicker(
                orgId = it.orgId,
                options = emptySet(),
                initialSelected = setOfNotNull(it.assignedTimeApprover),
                canBeSelected = false,
                filter = MarkerState()
            )
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null result is dropped without touching the state or the mode.
        registry.registerResultHandler(MarkerState::class) { workers: Set<EmployeeInfo>? ->
            workers ?: return@registerResultHandler
            withState {
                when (it.mode) {
                    MemberJobInformationState.ApproverMode.AssignedApprover -> {
                        // An empty set leaves the assigned approver unchanged, and only the first
                        // worker of a larger set is used.
                        if (workers.isEmpty()) return@withState
                        selectApprover(workers.first())
                    }

                    MemberJobInformationState.ApproverMode.AdditionalApprover -> addApprovers(workers.toSet())
                    // With no mode recorded, the result is ignored.
                    null -> {}
                }
            }
        }
    }

    /**
     * runCatching covers only building the request; an exception there is stored as a FailResult
     * in updateTeamMemberRequest.
     */
    fun saveJobInformation() = withState { state ->
        runCatching { buildSaveRequest(state) }
            .onSuccess { request ->
                request ?: return@withState
                execute(updateTeamMember.runOrganizationAction(
                    state.orgId,
                    state.teamMember.memberId,
                    request
                ) as Single<TeamMember>) {
                    val newState = copy(
                        pendingChanges = if (it is SuccessResult<TeamMember>) {
                            val member = it.value
                            MemberJobInformationState.PendingChanges(
                                teamMember = member,
                                assignedTimeApprover = it.value.jobInformation.assignedTimeApprover,
                                endDate = it.value.jobInformation.endDate
                            )
                        } else {
                            pendingChanges
                        },
                        updateTeamMemberRequest = if (it is FailResult<*>) FailResult<Any>(it.error) else it,
                        // Approvers are reloaded on the next picker request
                        timeApproversRequest = EmptyItemModel
                    )

                    newState
                }
            }.onFailure { setState { copy(updateTeamMemberRequest = FailResult<Any>(it)) } }
    }

    // Returns null when nothing was edited, so no request is sent
    private fun buildSaveRequest(state: MemberJobInformationState): TeamMemberState.JobInformationState? {
        // Fields that were never changed are still null, and those nulls go into the request as
        // they are.
        if (!state.pendingChanges.hasChanges())
            return null

        return TeamMemberState.JobInformationState(
            state.pendingChanges.role,
            state.pendingChanges.jobTitle,
            state.pendingChanges.startDate,
            state.pendingChanges.endDate,
            state.pendingChanges.assignedTimeApprover,
            state.pendingChanges.additionalTimeApprovers
        )
    }

    /**
     * If the picked set matches the member's current additional approvers by id, null is stored,
     * so choosing the same people again does not count as an edit. Resetting mode to null makes
     * the handler ignore later results until a picker is opened again.
     */
    private fun addApprovers(employees: Set<EmployeeInfo>) = setState {
        copy(
            mode = null,
            pendingChanges = pendingChanges.copy(
                additionalTimeApprovers = if (employees.isSameAfterMapping(
                        teamMember.jobInformation.additionalTimeApprovers
                    ) { it.id }
                ) null else employees
            )
        )
    }

    private fun selectApprover(employee: EmployeeInfo) = setState {
        // Picking an assigned approver also recomputes the additional set with withoutApprover.
        // That set counts as an edit only if it differs from the member's current additional
        // approvers.
        val newSelectedApprovers = withoutApprover(employee)

        copy(
            mode = null,
            pendingChanges = pendingChanges.copy(
                assignedTimeApprover = if (employee == teamMember.jobInformation.assignedTimeApprover) null else employee,
                additionalTimeApprovers = if (newSelectedApprovers == teamMember.jobInformation.additionalTimeApprovers) null else newSelectedApprovers
            )
        )
    }

    /**
     * This only records which date the picker is editing. The chosen date arrives through setDate
     * or setStartDate.
     */
    fun setDatePickerMode(datePickerMode: MemberJobInformationState.DatePickerMode) = setState {
        copy(datePickerMode = datePickerMode)
    }

    fun setDate(date: Date?) = setState {
        copy(
            pendingChanges = pendingChanges.copy(
                endDate = if (date == teamMember.jobInformation.endDate) null else date
            )
        )
    }

    /**
     * For example, if the current title is "Engineer", setting "Lead" stores "Lead", and setting
     * "Engineer" again stores null, which removes the pending edit.
     */
    fun setTitle(title: String) = setState {
        copy(
            pendingChanges = pendingChanges.copy(
                jobTitle = if (title == teamMember.jobInformation.title) null else title
            )
        )
    }

    fun setRole(role: Employee.EmployeeRole) = setState {
        copy(
            pendingChanges = pendingChanges.copy(
                role = if (role == teamMember.jobInformation.role) null else role
            )
        )
    }

    fun setStartDate(startDate: Date) = setState {
        copy(
            pendingChanges = pendingChanges.copy(
                startDate = if (startDate == teamMember.jobInformation.startDate) null else startDate
            )
        )
    }

    /**
     * openApproverPicker is reached through this store, which is the injected navigator.
     */
    override val store: Navigator
        get() = navigator

    fun loadTimeApprovers() {
        withState { state ->
            if (state.timeApproversRequest.readOnly) {
                // The fetch result is written into timeApproversRequest, and the picker guards
                // check that field for a SuccessResult.
                execute(getTimeApprovers.fetchFiltered(state.orgId)) { copy(timeApproversRequest = it) }
            }
        }
    }

    /**
     * The companion serves as the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(JobInformationViewModel::class)
}
