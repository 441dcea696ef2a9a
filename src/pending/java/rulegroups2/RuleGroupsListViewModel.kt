package rulegroups2

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.rulegroup.models.BooleanData
import app.rulegroup.usecases.GetRuleGroupInfosUseCase
import app.ui.dialog.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import rulegroups.RuleGroupInfo

class RuleGroupsListViewModel(
    initialState: RuleGroupsListState,
    private val getRuleGroupInfos: GetRuleGroupInfosUseCase,
    override val navigator: Navigator,
) : BaseViewModel<RuleGroupsListState>(initialState) {

    init {
        // EmptyItemModel is the state's default request, so a new screen loads at once, as does
        // any later reset to empty.
        observe(RuleGroupsListState::ruleGroupsRequest) {
            if (it is EmptyItemModel) reload()
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) = with(registry) {
        // A BooleanData result reaches onRefreshRequested, which reloads only when it carries
        // true.
        registerResultHandler(BooleanData::class, ::onRefreshRequested)
    }

    fun refresh() = withState { refreshGroups(this) }

    fun reload() = withState { loadRuleGroups(this) }

    fun navigateToGroup(groupInfo: RuleGroupInfo) = navigator.openRuleGroup(groupInfo, BooleanData())

    private fun refreshGroups(state: RuleGroupsListState) =
        navigator.openRuleGroups(state.orgId, BooleanData())

    private fun loadRuleGroups(state: RuleGroupsListState) {
        // A request already in flight is not started again
        if (state.ruleGroupsRequest is LoadingState) return
        // Each request state is stored in ruleGroupsRequest; once it is LoadingState, the check
        // above stops a second load.
        getRuleGroupInfos(state.orgId).asyncWithRequest { withRequest(this, it) }
    }

    private fun withRequest(
        state: RuleGroupsListState,
        request: StatefulModel<List<RuleGroupInfo>>
    ): RuleGroupsListState = state.copy(ruleGroupsRequest = request)

    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) reload()
    }

    companion object : AbstractViewModelFactory<RuleGroupsListViewModel, RuleGroupsListState>(
        RuleGroupsListViewModel::class
    )
}
