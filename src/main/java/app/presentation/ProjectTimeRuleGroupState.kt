/*
 * Holds one organization's rule groups and splits them by isOrganizationDefault: defaults form the
 * enabled list and all others the disabled list, so each loaded group lands in exactly one, and
 * both lists are empty until data arrives.
 */
package app.presentation

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState
import rulegroups.ProjectTimeRuleGroupInfo

data class ProjectTimeRuleGroupState(
    @PersistState val orgId: Int,
    val ruleGroupInfos: StatefulModel<List<ProjectTimeRuleGroupInfo>> = EmptyItemModel
) : UiState {
    fun getDisabledRuleGroups(): List<ProjectTimeRuleGroupInfo> {
        return ruleGroupInfos()?.filterNot { it.isOrganizationDefault } ?: emptyList()
    }

    fun getEnabledRuleGroups(): List<ProjectTimeRuleGroupInfo> {
        return ruleGroupInfos()?.filter { it.isOrganizationDefault } ?: emptyList()
    }

    constructor(orgId: Int) : this(orgId, EmptyItemModel)
}
