package com.elvotec.crew.organization.presentation.manageteam.memberdetail

import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.domain.OrganizationActionUseCase
import app.domain.OrganizationLookupUseCase
import app.domain.OrganizationRangeFetcher
import app.domain.RangeFetcher
import app.forms.Choice
import app.forms.ClearSelectionState
import app.model.Remuneration
import app.model.TeamMember
import app.model.TeamMemberState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import teammembers.Navigator

/**
 * Holds the detail screen for one team member, identified by the orgId and employeeId in the
 * state; each injected fetcher or use case fills its own request field of that state.
 */
class MemberDetailViewModel(
    initialState: MemberDetailState,
    employeeCache: EmployeeCache,
    private val resendTeamMemberInvite: OrganizationRangeFetcher,
    private val sendTeamMemberInvite: OrganizationLookupUseCase,
    private val getTeamMember: RangeFetcher,
    private val updateTeamMember: OrganizationActionUseCase,
    private val navigator: Navigator
) : BaseViewModel<MemberDetailState>(
    initialState
) {

    init {
        // Keeps the organization in the state in step with the cached employee, so openTeamMember
        // and editRemuneration can go ahead only once an organization has arrived.
        observeState(employeeCache.valueChanges()) { employee -> copy(organization = employee.organization) }
        // Reload the team member whenever its request has been reset.
        onEach { if (it.teamMemberRequest is EmptyItemModel) loadTeamMember() }
    }

    fun loadTeamMember() {
        // Reads orgId and employeeId from the current state, so both must already be set in the
        // initial state; the request result replaces teamMemberRequest.
        withState { state ->
            execute(getTeamMember.fetchRange(state.orgId, state.employeeId)) { request ->
                copy(teamMemberRequest = request)
            }
        }
    }

    fun clearSelection() {
        withState { state ->
            if (state.isUpdated) {
                store.showData(ClearSelectionState.SelectionState.ClearedSelection)
            } else store.showNone()
        }
    }

    fun resendInvite() {
        // Unlike sendInvite, a resend records only its own request and leaves isUpdated and the
        // loaded member untouched.
        withState { state ->
            reduceAfter(resendTeamMemberInvite.fetchRange(state.orgId, state.employeeId)) { request ->
                copy(resendInviteRequest = request)
            }
        }
    }

    fun sendInvite() {
        withState { state ->
            reduceAfter(sendTeamMemberInvite.loadOrganization(state.orgId, state.employeeId)) { request ->
                val isUpdated = request is SuccessResult || isUpdated
                // A successful invite resets teamMemberRequest to EmptyItemModel, which the onEach
                // observer in init treats as the signal to call loadTeamMember. For example,
                // success leads to EmptyItemModel and then a reload, while failure keeps the old
                // loaded member.
                val teamMemberRequest = if (request is SuccessResult) EmptyItemModel else teamMemberRequest
                copy(isUpdated = isUpdated, sendInviteRequest = request, teamMemberRequest = teamMemberRequest)
            }
        }
    }

    fun saveTeamMember(invitation: Boolean) {
        withState { state ->
            val teamMember = state.teamMember ?: return@withState
            execute(
                updateTeamMember.runOrganizationAction(
                    state.orgId,
                    state.employeeId,
                    TeamMemberState.TeamMemberLoaded(teamMember, invitation)
                )
            ) { request ->
                val isUpdated = request is SuccessResult || isUpdated
                // On success the save result itself becomes teamMemberRequest, so no reload
                // follows; otherwise the previously loaded member is kept while
                // updateTeamMemberRequest records the non-success result.
                val teamMemberRequest = if (request is SuccessResult) request else teamMemberRequest
                copy(isUpdated = isUpdated, teamMemberRequest = teamMemberRequest, updateTeamMemberRequest = request)
            }
        }
    }

    fun setJobInformationChanges(hasPendingChanges: Boolean) {
        setState {
            // Each tab reports its own flag; each of the three setters copies only its own field
            // of tabPendingChanges, so the other tabs' flags are preserved.
            copy(tabPendingChanges = tabPendingChanges.copy(hasJobInformationChanges = hasPendingChanges))
        }
    }

    fun setPersonalDetailsChanges(hasPendingChanges: Boolean) {
        setState {
            copy(tabPendingChanges = tabPendingChanges.copy(hasPersonalDetailsChanges = hasPendingChanges))
        }
    }

    fun setRuleGroupManagerSettingsChanges(hasPendingChanges: Boolean) {
        setState {
            copy(tabPendingChanges = tabPendingChanges.copy(hasRuleGroupManagerSettingsChanges = hasPendingChanges))
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // A result of either choice type triggers a full reload; the result payload is ignored.
        registry.registerResultHandler(Choice.ChoiceFirst::class) { _: Any? -> loadTeamMember() }
        registry.registerResultHandler(Choice.ChoiceSecond::class) { _: Any? -> loadTeamMember() }
    }

    fun selectTab(
        selectedTab: Int
    ) {
        setState {
            // Stores the index as given, with no range check.
            copy(selectedTab = selectedTab)
        }
    }

    fun setUpdatedTeamMember(updatedTeamMember: TeamMember) {
        setState {
            // Accepts a member changed elsewhere as already loaded, so no fetch is made, and it
            // marks isUpdated true for clearSelection.
            copy(isUpdated = true, teamMemberRequest = SuccessResult(updatedTeamMember))
        }
    }

    fun openTeamMember() {
        withState { state ->
            val teamMember = state.teamMember ?: return@withState
            // Both the member and the organization must be present; if either is missing, the
            // navigation is skipped without notice.
            val organization = state.organization ?: return@withState
            store.openTeamMember(organization, teamMember)
        }
    }

    fun editRemuneration(remuneration: Remuneration) {
        withState { state ->
            val teamMember = state.teamMember ?: return@withState
            val organization = state.organization ?: return@withState
            store.openRemuneration(organization, teamMember, remuneration)
        }
    }

    /**
     * store is the Navigator passed in, so every store call above goes through it.
     */
    override val store: Navigator
        get() = navigator

    companion object : AbstractViewModelFactory(MemberDetailViewModel::class)
}
