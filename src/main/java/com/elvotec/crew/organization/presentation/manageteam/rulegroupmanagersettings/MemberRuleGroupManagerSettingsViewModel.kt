/*
 * Drives the rule group and manager settings screen. On creation it requests the member's current
 * rule group and the organisation's rule groups, then folds each result into the state through a
 * reducer. Every setter hands setState a function that returns a copy of the state with one new
 * pending value, so edits stay in PendingChanges until saveTeamMember sends them. A successful
 * save replaces the pending member with the returned one and clears the pending selection, while a
 * failed save keeps the edits in place.
 */
package com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings

import app.access.Employee
import app.access.ProjectAccessLevel
import app.access.ProjectAccessSelector
import app.access.ProjectAccessToggle
import app.access.ProjectHoursAccess
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.domain.OrganizationActionUseCase
import rules.GetEmployeeRuleGroup
import app.rulegroup.usecases.GetRuleGroupInfosUseCase
import app.model.TeamMember
import app.model.TeamMemberState
import app.navigation.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import rulegroups.EmployeeRuleGroup
import rulegroups.RuleGroupInfo
import io.reactivex.rxjava3.core.Single
import teammembers.toUi

class MemberRuleGroupManagerSettingsViewModel(
    initialState: MemberRuleGroupManagerSettingsState,
    private val getEmployeeRuleGroup: GetEmployeeRuleGroup,
    private val getRuleGroupInfos: GetRuleGroupInfosUseCase,
    private val updateTeamMember: OrganizationActionUseCase,
    private val navigator: Navigator
) : BaseViewModel<MemberRuleGroupManagerSettingsState>(initialState) {
    override val store get() = navigator

    /**
     * Both loads pass through their readOnly guards, so each request fires here only if its
     * initial request model passes that check.
     */
    init {
        loadEmployeeRuleGroup()
        loadRuleGroupInfos()
    }

    fun setTeamMember(teamMember: TeamMember?) = setState { withTeamMember(teamMember, this) }
    fun loadEmployeeRuleGroup(force: Boolean = false) = withState { fetchEmployeeRuleGroup(force, it) }
    fun saveTeamMember() = withState { requestSaveTeamMember(it) }

    fun setProjectAccess(newProjectAccess: ProjectAccessLevel) = setState { withProjectAccess(newProjectAccess, this) }
    fun setTimeCardAccess(newTimeCardAccess: ProjectAccessSelector) = setState { withTimeCardAccess(newTimeCardAccess, this) }
    fun setEditOtherTimeCard(newEditOtherTimeCard: ProjectAccessToggle) = setState { withEditOtherTimeCard(newEditOtherTimeCard, this) }
    fun setProjectAccessPermission(newProjectAccessPermission: ProjectHoursAccess) = setState { withProjectAccessPermission(newProjectAccessPermission, this) }
    fun setRuleGroupInfo(newRuleGroupInfo: RuleGroupInfo) = setState { withRuleGroupInfo(newRuleGroupInfo, this) }

    fun loadRuleGroupInfos() = withState { fetchRuleGroupInfos(it) }

    private fun withEditOtherTimeCard(
        editOtherTimeCard: ProjectAccessToggle?,
        state: MemberRuleGroupManagerSettingsState
    ) = state.copy(pendingChanges = state.pendingChanges.copyWithOverrides(editOtherTimeCard = editOtherTimeCard))

    private fun withProjectAccess(
        projectAccess: ProjectAccessLevel?,
        state: MemberRuleGroupManagerSettingsState
    ) = state.copy(pendingChanges = state.pendingChanges.copyWithOverrides(projectAccess = projectAccess))

    private fun withProjectAccessPermission(
        projectAccessPermission: ProjectHoursAccess?,
        state: MemberRuleGroupManagerSettingsState
    ) = state.copy(pendingChanges = state.pendingChanges.copyWithOverrides(projectAccessPermission = projectAccessPermission))

    /**
     * Picking the group the member already has clears the pending choice, so hasChanges stops
     * counting it. For example, with current group A, choosing A stores null and choosing B stores
     * B.
     */
    private fun withRuleGroupInfo(newRuleGroupInfo: RuleGroupInfo?, state: MemberRuleGroupManagerSettingsState) =
        state.copy(
            pendingChanges = state.pendingChanges.copy(
                ruleGroupInfo = when (state.currentRuleGroupInfo == newRuleGroupInfo) {
                    true -> null
                    else -> newRuleGroupInfo
                }
            )
        )

    // Same role keeps the pending settings; a new manager takes its own settings; other roles carry none.
    private fun withTeamMember(newTeamMember: TeamMember?, state: MemberRuleGroupManagerSettingsState): MemberRuleGroupManagerSettingsState =
        when (newTeamMember) {
            // A null member leaves the state untouched.
            null -> state
            else -> state.copy(
                pendingChanges = state.pendingChanges.copy(
                    teamMember = newTeamMember,
                    memberSettings = when {
                        // The role is compared against the member held before this call. Keeping
                        // the pending settings here preserves unsaved edits when the role is
                        // unchanged.
                        state.teamMember.jobInformation.role == newTeamMember.jobInformation.role ->
                            state.pendingChanges.memberSettings ?: newTeamMember.managerSettings
                        newTeamMember.jobInformation.role == Employee.EmployeeRole.Manager ->
                            newTeamMember.managerSettings
                        else -> null
                    }
                )
            )
        }

    private fun withTimeCardAccess(timeCardAccess: ProjectAccessSelector?, state: MemberRuleGroupManagerSettingsState) =
        state.copy(pendingChanges = state.pendingChanges.copyWithOverrides(timeCardAccess = timeCardAccess))

    private fun fetchEmployeeRuleGroup(force: Boolean, state: MemberRuleGroupManagerSettingsState) {
        // A request runs only when the stored request model reports readOnly or force is set, and
        // the reducer then records its result.
        if (state.getEmployeeRuleGroupRequest.readOnly || force) {
            execute(getEmployeeRuleGroup.execute(state.orgId, state.teamMember.memberId)) { reduceEmployeeRuleGroup(this, it) }
        }
    }

    /**
     * On success the loaded group is converted with toUi and becomes currentRuleGroupInfo. On any
     * other result the previous group is kept, while the request status is always stored.
     */
    private fun reduceEmployeeRuleGroup(
        state: MemberRuleGroupManagerSettingsState,
        result: StatefulModel<EmployeeRuleGroup>
    ): MemberRuleGroupManagerSettingsState = state.copy(
        getEmployeeRuleGroupRequest = result,
        currentRuleGroupInfo = when (result) {
            is SuccessResult -> result.value.toUi()
            else -> state.currentRuleGroupInfo
        }
    )

    private fun fetchRuleGroupInfos(state: MemberRuleGroupManagerSettingsState) {
        // There is no force flag here, so a repeat call fetches again only when the stored request
        // passes the readOnly check.
        if (state.getRuleGroupsRequest.readOnly) {
            execute(getRuleGroupInfos(state.orgId)) { reduceRuleGroupInfos(this, it) }
        }
    }

    private fun reduceRuleGroupInfos(
        state: MemberRuleGroupManagerSettingsState,
        result: StatefulModel<List<RuleGroupInfo>>
    ) = state.copy(getRuleGroupsRequest = result)

    /**
     * Sends the pending group's id, or null when no new group was picked, along with the member's
     * current role.
     */
    private fun requestSaveTeamMember(state: MemberRuleGroupManagerSettingsState) {
        execute(
            updateTeamMember.runOrganizationAction(
                state.orgId,
                state.teamMember.memberId,
                TeamMemberState.RoleState(
                    state.pendingChanges.ruleGroupInfo?.id,
                    state.teamMember.jobInformation.role,
                    managerSettings = state.pendingChanges.memberSettings.takeIf {
                        // Manager settings are sent only for managers. Any other role sends null
                        // even when pending settings exist.
                        state.teamMember.jobInformation.role == Employee.EmployeeRole.Manager
                    }
                )
            ) as Single<TeamMember>
        ) { reduceSaveTeamMember(this, it) }
    }

    /**
     * On success the pending settings are reset to what the server returned and the pending group
     * to null, so hasChanges goes back to false. currentRuleGroupInfo takes the group just saved,
     * read from the incoming state before the pending copy clears it. On failure everything but
     * the request status stays as it was, so a retry resends the same edits.
     */
    private fun reduceSaveTeamMember(state: MemberRuleGroupManagerSettingsState, result: StatefulModel<TeamMember>) =
        state.copy(
            pendingChanges = when (result) {
                is SuccessResult -> state.pendingChanges.copy(
                    teamMember = result.value,
                    ruleGroupInfo = null,
                    memberSettings = result.value.managerSettings
                )
                else -> state.pendingChanges
            },
            currentRuleGroupInfo = when (result) {
                is SuccessResult -> state.pendingChanges.ruleGroupInfo ?: state.currentRuleGroupInfo
                else -> state.currentRuleGroupInfo
            },
            updateTeamMemberRequest = result
        )

    companion object : AbstractViewModelFactory(MemberRuleGroupManagerSettingsViewModel::class)


}
