/*
 * Loads an organisation's rule groups into state and reloads them on request. The init block
 * watches the request field; whenever it is EmptyItemModel, as in the default state, it calls
 * reload. That path runs loadRuleGroups, which skips while a load is already in flight and
 * otherwise executes the use case, copying each emitted model into state. Opening a group or the
 * new-group screen passes a BooleanData, and a true Boolean result returned through the registry
 * triggers reload.
 */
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
    override val store: Navigator,
) : BaseViewModel<RuleGroupsListState>(initialState) {

    init {
        onEach(RuleGroupsListState::ruleGroupsRequest) {
            if (it is EmptyItemModel) reload()
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) = with(registry) {
        // A null result counts as false, so nothing reloads.
        registerResultHandler(BooleanData::class) { it: Boolean? -> onRefreshRequested(it == true) }
    }

    fun refresh() = withState { refreshGroups(it) }

    fun reload() = withState { loadRuleGroups(it) }

    fun navigateToGroup(groupInfo: RuleGroupInfo) = store.showRuleGroup(groupInfo, BooleanData())

    private fun refreshGroups(state: RuleGroupsListState) =
        store.navigateToNewGroupRule(state.orgId, BooleanData())

    private fun loadRuleGroups(state: RuleGroupsListState) {
        // A request already in flight is not started again
        if (state.ruleGroupsRequest is LoadingState) return
        execute(getRuleGroupInfos(state.orgId)) { withRequest(this, it) }
    }

    private fun withRequest(
        state: RuleGroupsListState,
        request: StatefulModel<List<RuleGroupInfo>>
    ): RuleGroupsListState = state.copy(ruleGroupsRequest = request)

    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) reload()
    }

    companion object : AbstractViewModelFactory(
        RuleGroupsListViewModel::class
    )
}
