package app.presentation

import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.rulegroup.domain.GetProjectTimeRuleGroupInfos
import app.rulegroup.models.BooleanData
import app.rulegroup.navigation.RuleGroupListNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import rulegroups.ProjectTimeRuleGroupInfo

internal class RuleGroupListViewModel(
    initialState: ProjectTimeRuleGroupState,
    private val getRuleGroupInfos: GetProjectTimeRuleGroupInfos,
    private val navigator: RuleGroupListNavigator
) : BaseViewModel<ProjectTimeRuleGroupState>(initialState) {

    init {
        // Loads whenever the list is EmptyItemModel, including the initial state.
        selectSubscribe(ProjectTimeRuleGroupState::ruleGroupInfos) { ruleGroups ->
            if (ruleGroups is EmptyItemModel) { refreshRuleGroups() }
        }
    }

    fun onNewRuleGroupClicked(): Unit = withState { s -> showRuleGroupDetails(s) }

    /**
     * Screens opened here report back through BooleanData. A true result reloads the list.
     */
    override fun registerResults(registry: FragmentResultRegistry): Unit = registry.registerResultHandler(
        BooleanData::class
    ) {
        onRuleGroupsRefreshed(it)
    }

    override fun getStore() = navigator

    companion object : AbstractViewModelFactory<RuleGroupListViewModel>(RuleGroupListViewModel::class)

    fun refreshRuleGroups(): Unit = withState { s -> loadRuleGroups(s) }

    fun onRuleGroupClicked(groupInfo: ProjectTimeRuleGroupInfo) {
        getStore().openRuleGroup(groupInfo, BooleanData())
    }

    private fun showRuleGroupDetails(s: ProjectTimeRuleGroupState) =
        getStore().openNewRuleGroup(s.orgId, BooleanData())

    private fun loadRuleGroups(s: ProjectTimeRuleGroupState) {
        // Ignores calls while a load is in flight, so repeated refreshes start only one request.
        if (s.ruleGroupInfos is LoadingState) return
        getRuleGroupInfos(orgId = s.orgId).execute { withRuleGroups(it) }
    }

    private fun ProjectTimeRuleGroupState.withRuleGroups(ruleGroupInfos: Async<List<ProjectTimeRuleGroupInfo>>) =
        copy(ruleGroupInfos = ruleGroupInfos)

    private fun onRuleGroupsRefreshed(confirmRefresh: Boolean) {
        if (confirmRefresh) refreshRuleGroups()
    }
}
