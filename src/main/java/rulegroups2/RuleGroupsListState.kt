/*
 * Holds the rule-group list screen's organisation id, kept across restores through PersistState,
 * and its list request, which it splits by the organisation-default flag.
 */
package rulegroups2

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState
import rulegroups.RuleGroupInfo

data class RuleGroupsListState @JvmOverloads constructor(
    @PersistState val orgId: Int,
    val ruleGroupsRequest: StatefulModel<List<RuleGroupInfo>> = EmptyItemModel
) : UiState {

    /**
     * Both getters give null while the request carries no value.
     */
    val enabledRuleGroups: List<RuleGroupInfo>?
        get() = ruleGroupsRequest.value?.filter { it.isOrganizationDefault }

    val disabledRuleGroups: List<RuleGroupInfo>?
        get() = ruleGroupsRequest.value?.filter { !it.isOrganizationDefault }
}
