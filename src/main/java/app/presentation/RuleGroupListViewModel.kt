/*
 * Lists an organization's time rule groups. An observer reloads whenever ruleGroupInfos is
 * EmptyItemModel, which includes the initial state, and clicks open the new-group or group-info
 * screens with a BooleanData result key.
 */
package app.presentation

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.rulegroup.models.BooleanData
import app.ui.dialog.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import rulegroups.ProjectTimeRuleGroupInfo
import usecase.RuleGroupInfosUseCase

internal class RuleGroupListViewModel(
    initialState: ProjectTimeRuleGroupState,
    private val getRuleGroupInfos: RuleGroupInfosUseCase,
    private val navigator: Navigator
) : BaseViewModel<ProjectTimeRuleGroupState>(initialState) {

    init {
        onEach(ProjectTimeRuleGroupState::ruleGroupInfos) { ruleGroups ->
            if (ruleGroups is EmptyItemModel) { refreshRuleGroups() }
        }
    }

    fun onNewRuleGroupClicked(): Unit = withState { s -> showRuleGroupDetails(s) }

    /**
     * A true result from those screens reloads the list; false or a missing value leaves it
     * unchanged.
     */
    override fun registerResults(registry: FragmentResultRegistry): Unit = registry.registerResultHandler(
        BooleanData::class
    ) { it: Boolean? ->
        onRuleGroupsRefreshed(it == true)
    }

    override val store get() = navigator

    fun onBackPressed() = store.showNone()

    companion object : AbstractViewModelFactory(RuleGroupListViewModel::class)

    fun refreshRuleGroups(): Unit = withState { s -> loadRuleGroups(s) }

    fun onRuleGroupClicked(groupInfo: ProjectTimeRuleGroupInfo) {
        // A fresh BooleanData is passed so the group screen can report back through the handler
        // registered above.
        store.showGroupInfo(groupInfo, BooleanData())
    }

    private fun showRuleGroupDetails(s: ProjectTimeRuleGroupState) =
        store.navigateToNewProjectTimeGroupRule(s.orgId, BooleanData())

    private fun loadRuleGroups(s: ProjectTimeRuleGroupState) {
        // Returning while a load is in flight keeps repeated refreshes, such as a result arriving
        // mid-load, from starting parallel requests.
        if (s.ruleGroupInfos is LoadingState) return
        execute(getRuleGroupInfos(orgId = s.orgId)) { withRuleGroups(it) }
    }

    private fun ProjectTimeRuleGroupState.withRuleGroups(ruleGroupInfos: StatefulModel<List<ProjectTimeRuleGroupInfo>>) =
        copy(ruleGroupInfos = ruleGroupInfos)

    private fun onRuleGroupsRefreshed(confirmRefresh: Boolean) {
        if (confirmRefresh) refreshRuleGroups()
    }
}
