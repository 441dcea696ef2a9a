/*
 * Drives a cost-code search screen over SearchCostCodeState. An init observer starts a request
 * when nothing has been requested yet or the loaded page's search filter no longer matches the
 * current query. refresh either appends the next page or restarts the search. Every request goes
 * through execute, which writes the async result into costCodesRequest, and a failed result drops
 * a page that belongs to another query. A chosen code is handed to the navigator, and resetState
 * asks the navigator to show none.
 */
package app.costcode.search

import app.auth.model.FailResult as Fail
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import app.chart.format.SchedulingView
import app.domain.WorksiteListUseCase
import app.model.CostCode
import app.model.CostCodeFilter
import app.model.CostCodesPage
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import tellenix.service.findSearchFilter
import io.reactivex.rxjava3.core.Single

class CostCodeSearchViewModel(
    initialState: SearchCostCodeState,
    private val getCostCodes: WorksiteListUseCase,
    private val navigator: SchedulingView,
) : BaseViewModel<SearchCostCodeState>(
    initialState
) {

    override val store: SchedulingView
        get() = navigator

    // Static singleton Factory object
    companion object : AbstractViewModelFactory(CostCodeSearchViewModel::class)

    override fun resetState() {
        store.showNone()
    }

    fun refresh() = withState {
        if (it.costCodesRequest is Loading) return@withState
        // Only a successful last page stops here. A failed result on the last page falls through
        // and resubmits the search.
        if (it.costCodesRequest.value?.pagination?.isLastPage == true && it.costCodesRequest is Success) return@withState

        if (it.costCodesRequest.value?.pagination?.isLastPage != true && it.costCodesRequest.value != null) {
            updateCostCodesRequest(getCostCodes.loadNextPage(it.costCodesRequest.value!!), retainValue = false)
        } else {
            submitCostCodeSelection(it.orgId, it.searchQuery)
        }
    }

    fun onCostCodeSelected(costCode: CostCode?) {
        if (costCode == null) return

        store.showData( costCode )
    }

    fun retry() = withState { state ->
        if (state.costCodesRequest is Loading) return@withState

        submitCostCodeSelection(state.orgId, state.searchQuery)
    }

    fun onSearchQueryChanged(newQuery: String) = setState {
        // Resetting a failure that holds no page to Uninitialized lets the init observer start a
        // fresh search for the new query.
        copy(
            searchQuery = newQuery,
            costCodesRequest = if (this.costCodesRequest is Fail && this.costCodesRequest.value == null) Uninitialized else this.costCodesRequest
        )
    }

    private fun matchesSelectedCode(page: CostCodesPage, searchQuery: String): Boolean {
        val filter = page.filters.findSearchFilter()

        // A page with no search filter yields null, and null never equals the String query, so
        // that page counts as a mismatch.
        return filter?.query == searchQuery
    }

    init {
        // Reload whenever nothing was requested yet or the loaded page belongs to another query
        onEach { state ->
            if (state.costCodesRequest !is Loading) {
                val page = state.costCodesRequest.value
                // For example, a page loaded for query "ab" while searchQuery is now "abc" does
                // not match, so a new request starts.
                if (state.costCodesRequest == Uninitialized || page != null && !matchesSelectedCode(page, state.searchQuery)) {
                    submitCostCodeSelection(state.orgId, state.searchQuery)
                }
            }
        }
    }

    private fun updateCostCodesRequest(
        single: Single<CostCodesPage>,
        retainValue: Boolean
    ) = execute(
        single,
        SearchCostCodeState::costCodesRequest,
        retainValue
    ) {
        var result = it
        // A failed request keeps no page that belongs to another search query
        if (it is Fail) {
            val page = it.value
            if (page != null) {
                if (!matchesSelectedCode(page, searchQuery)) {
                    result = Fail(it.error)
                }
            }
        }

        copy(costCodesRequest = result)
    }

    private fun submitCostCodeSelection(orgId: Int, searchQuery: String) = withState {
        // The query comes from the argument but the excluded ids come from the current state, so a
        // call with stale arguments still uses the latest exclusions.
        val filters = setOf(
            CostCodeFilter.Search(searchQuery),
            CostCodeFilter.Archived(it.excludedCostCodes)
        )

        updateCostCodesRequest(getCostCodes.listProjects(orgId, filters), retainValue = true)
    }
}
