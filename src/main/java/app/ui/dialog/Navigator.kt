package app.ui.dialog

import app.rulegroup.models.BooleanData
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
}
