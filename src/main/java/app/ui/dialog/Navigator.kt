package app.ui.dialog

import app.auth.model.SetParcel
import app.forms.MarkerState
import app.rulegroup.models.FlagData
import app.rulegroup.models.BooleanData
import app.timecard7.TimeCardSignOff
import rulegroups.ProjectTimeRuleGroupInfo
import rulegroups.RuleGroupInfo

/**
 * The rule groups' screens' navigator (app.navigation.presenters.GroupRuleNavigator): a time-clock or
 * project-time group's screen, a new group's form; each reports back through the pending action.
 */
interface Navigator : app.navigation.Navigator {
    fun showRuleGroup(ruleGroupInfo: RuleGroupInfo, pendingAction: BooleanData)

    fun navigateToNewGroupRule(groupId: Int, pendingAction: BooleanData)

    fun showGroupInfo(groupInfo: ProjectTimeRuleGroupInfo, pendingAction: BooleanData)

    fun navigateToNewProjectTimeGroupRule(groupId: Int, pendingAction: BooleanData)

    /** Picks the group's workers; ignoreIds are left out of the picker. */
    fun navigateToIgnoredSelection(selectionIds: Set<Int>, ignoreIds: Set<Int>, pendingAction: MarkerState)

    /** Previews the time card sign-off form for the organization's state. */
    fun showMessage(message: String?, pendingAction: TimeCardSignOff?)

    /** Picks the projects a project-time group leaves out; the picked set comes back through the pending action. */
    fun navigateToSelection(groupRuleId: Int, selectionIds: SetParcel, pendingProjectTimeExcludeProjectsAction: FlagData)

    /** Picks a cost code to leave out of the group. */
    fun navigateToNewSelection(groupId: Int)

    /** Leaves the form; the opener's pending action hears whether a group was saved. */
    fun dismiss(success: Boolean) = showData(success)
}
