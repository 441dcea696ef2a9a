/*
 * Maps each rule group Navigator callback to a screen key, which it hands to the inherited
 * navigateTo together with the caller's key object. navigateToNewSelection makes its own
 * CostCodeExclusion from the group id and uses it as both argument and key. showMessage passes no
 * key at all. No state is kept, so calls are independent of each other.
 */
package app.navigation.presenters

import app.auth.model.ProjectTimeExclusionRuleAction
import app.auth.model.SetParcel
import app.forms.ApprovalRuleAction
import app.forms.CostCodeExclusion
import app.forms.EmployeeSelectionAction
import app.forms.SearchCostCodeRoute
import app.forms.TimeCardSignOffWebViewScreen
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.rulegroup.models.BooleanData
import app.rulegroup.models.CreateProjectTimeRuleGroupDetailsFragmentKey
import app.rulegroup.models.ProjectTimeRuleGroupDetailsArgs
import app.rulegroup.models.CreateRuleGroupFragmentKey
import app.rulegroup.models.MultipleProjectPickerScreen
import app.rulegroup.models.RuleGroupScreen
import app.timecard7.TimeCardSignOffAction
import app.ui.dialog.Navigator
import rulegroups.ProjectTimeRuleGroupInfo
import rulegroups.RuleGroupInfo

class GroupRuleNavigator(
    private val navBus: NavView
): NavigatorBase(), Navigator {
    /**
     * Overrides the base class's navigator with the injected NavView.
     */
    override val navigator = navBus

    /** A screen's reset (the rule group list's up arrow) closes it. */
    override fun initialize() = showNone()

    override fun showGroupInfo(groupInfo: ProjectTimeRuleGroupInfo, pendingAction: BooleanData) {
        navigateTo(ProjectTimeRuleGroupDetailsArgs(groupInfo), pendingAction)
    }

    override fun navigateToSelection(
        groupRuleId: Int,
        selectionIds: SetParcel,
        pendingProjectTimeExcludeProjectsAction: ProjectTimeExclusionRuleAction
    ) {
        // The rule id and the current selection go into the picker. The exclusion action rides
        // along as the key.
        navigateTo(MultipleProjectPickerScreen(groupRuleId, selectionIds), pendingProjectTimeExcludeProjectsAction)
    }

    override fun navigateToNewGroupRule(groupId: Int, pendingAction: BooleanData) {
        navigateTo(CreateRuleGroupFragmentKey(groupId), pendingAction)
    }

    override fun showMessage(message: String?, pendingAction: TimeCardSignOffAction?) {
        // Both message and pendingAction may be null and go into the web view screen as they are.
        // No key is passed here.
        navigateTo(TimeCardSignOffWebViewScreen(message, pendingAction))
    }

    override fun navigateToIgnoredSelection(
        selectionIds: Set<Int>,
        ignoreIds: Set<Int>,
        pendingAction: ApprovalRuleAction
    ) {
        // Named arguments keep the two Int sets from being swapped: selectionIds are the
        // preselected ids, and ignoreIds go to the ignoreIds parameter.
        navigateTo(EmployeeSelectionAction(selectionIds = selectionIds, ignoreIds = ignoreIds), pendingAction)
    }

    override fun navigateToNewSelection(groupId: Int) {
        val params = CostCodeExclusion(groupId)
        // The same object serves as the route argument and as the key, so both describe the same
        // group id.
        navigateTo(SearchCostCodeRoute(params), params)
    }

    override fun showRuleGroup(ruleGroupInfo: RuleGroupInfo, pendingAction: BooleanData) {
        navigateTo(RuleGroupScreen(ruleGroupInfo), pendingAction)
    }

    override fun navigateToNewProjectTimeGroupRule(
        groupId: Int,
        pendingRuleGroupInfoAction: BooleanData
    ) {
        // The BooleanData key is passed with the create screen just as in the other rule group
        // methods.
        navigateTo(CreateProjectTimeRuleGroupDetailsFragmentKey(groupId), pendingRuleGroupInfoAction)
    }
}
