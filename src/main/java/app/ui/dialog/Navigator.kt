package app.ui.dialog

import app.rulegroup.models.BooleanData
import rulegroups.RuleGroupInfo

/**
 * The rule groups' screens' navigator (app.navigation.presenters.GroupRuleNavigator): a group's
 * screen, a new group's form; each reports back through the pending action.
 */
interface Navigator : app.navigation.Navigator {
    fun showRuleGroup(ruleGroupInfo: RuleGroupInfo, pendingAction: BooleanData)

    fun navigateToNewGroupRule(groupId: Int, pendingAction: BooleanData)
}
