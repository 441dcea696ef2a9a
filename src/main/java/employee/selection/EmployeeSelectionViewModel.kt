/*
 * Drives the employee picker: user actions become state transforms, and the onEach block inspects
 * each state to decide whether to load employees. The organization id comes from employeeCache;
 * once it is set, onEach loads the current query, and after a successful page not marked last it
 * calls loadAllPages for the rest. Each load result is written into getOrgEmployeesRequest by
 * applyExecuteResult, so later passes of onEach see it. resetState sends the selected loaded
 * employees to the navigator.
 */
package employee.selection

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SetParcel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.toSerializableSet
import app.auth.storage.EmployeeCache
import app.domain.PageLoader
import app.model.EmployeeQuery
import app.model.EmployeesInfoPage
import app.model.SortStrategy
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import io.reactivex.rxjava3.core.Single
import app.navigation.Navigator
import java.util.LinkedHashSet

class EmployeeSelectionViewModel(
    initialState: EmployeeSelectionState,
    employeeCache: EmployeeCache,
    private val getOrgEmployees: PageLoader,
    private val navigator: Navigator
) : BaseViewModel<EmployeeSelectionState>(initialState) {

    init {
        // Each cached employee update changes only orgId, which onEach needs before it loads
        // anything.
        observeState(employeeCache.valueChanges()) { applyEmployeeUpdate(this, it) }
        onEach {
            // May hold a page even when the request is not a success, so it is checked against the
            // current query below.
            val previousResult = it.getOrgEmployeesRequest.value as EmployeesInfoPage?

            val hasMorePages = it.getOrgEmployeesRequest is SuccessResult &&
                    previousResult?.pagination?.isLastPage != true

            if (it.orgId != null) {
                // A successful page not marked last pulls the remaining pages; otherwise, when
                // idle, a query is loaded if nothing was ever requested or the held page was for
                // another query, e.g. the query changed from "an" to "ann".
                if (hasMorePages && previousResult != null) {
                    execute(getOrgEmployees.loadAllPages(previousResult), false)
                } else if (it.getOrgEmployeesRequest !is LoadingState && (it.getOrgEmployeesRequest == EmptyItemModel ||
                            previousResult != null && !previousResult.matchesRequestQuery(it.nameQuery))
                ) {
                    loadPage(it.orgId, it.nameQuery)
                }
            }
        }
    }

    fun toggleSelectAll() = setState(::applyToggleSelectAll)

    fun updateSearchQuery(query: String) = setState(applySearchQuery(query))

    fun toggleWorker(worker: EmployeeInfo) = setState(applyToggleWorker(worker))

    fun selectSingleWorker(worker: EmployeeInfo) = setState(applySelectSingleWorker(worker))

    override val store: Navigator get() = navigator

    /**
     * Selected ids whose employee is not in the loaded list are left out of what is sent.
     */
    public override fun resetState() = withState(::applySaveSelection)

    fun retry() = withState(::applyRetry)

    fun reloadOrgSelection() = withState(::applyReloadOrg)

    private fun loadPage(orgId: Int, nameQuery: String) = withState { applyLoadPage(orgId, nameQuery)(it) }

    private fun execute(single: Single<EmployeesInfoPage>, regress: Boolean) =
        execute(single, EmployeeSelectionState::getOrgEmployeesRequest, regress, ::applyExecuteResult)

    /**
     * True only for a Search page whose text equals query; pages from any other action never
     * match.
     */
    private fun EmployeesInfoPage.matchesRequestQuery(query: String) =
        action is EmployeeQuery.Search && action.searchQuery == query

    private fun applySaveSelection(state: EmployeeSelectionState) {
        store.showData(
            state.employees.filterTo(mutableSetOf(), state::isSelected)
        )
    }

    // A failed load drops its previous page when that page belongs to another search query.
    private fun applyExecuteResult(
        state: EmployeeSelectionState,
        result: StatefulModel<EmployeesInfoPage>
    ): EmployeeSelectionState {
        // Example: query "bo" and a failure carrying a page for "b" become a bare failure; a
        // failure with a page for "bo", or with none, is kept.
        val processResult = if (result is FailResult) {
            result.value?.takeIf { !it.matchesRequestQuery(state.nameQuery) }?.let {
                FailResult(result.error)
            } ?: result
        } else {
            result
        }
        return state.copy(
            getOrgEmployeesRequest = processResult
        )
    }

    /**
     * Requests pages for the query with ascending sort, passing regress true, unlike the
     * loadAllPages continuations.
     */
    private fun applyLoadPage(orgId: Int, nameQuery: String) = { state: EmployeeSelectionState ->
        execute(
            getOrgEmployees.fetchPage(
                orgId,
                false,
                EmployeeQuery.Search(
                    searchQuery = nameQuery,
                    sortStrategy = SortStrategy.Ascending()
                )
            ), true
        )
    }

    private fun applyRetry(state: EmployeeSelectionState) {
        if (state.getOrgEmployeesRequest is LoadingState) {
            return
        }
        if (state.orgId == null) {
            return
        }
        val lastPage = state.getOrgEmployeesRequest.value as EmployeesInfoPage?
        val noMorePages = lastPage?.pagination?.isLastPage == true

        // Nothing to do after a success on the last page; a failure holding a last page still
        // falls to a fresh loadPage below.
        if (noMorePages && state.getOrgEmployeesRequest is SuccessResult) {
            return
        }

        // A held page not marked last resumes with loadAllPages; otherwise, including a failure
        // with no page, the query is loaded again.
        if (!noMorePages && lastPage != null) {
            execute(getOrgEmployees.loadAllPages(lastPage), false)
        } else {
            loadPage(state.orgId, state.nameQuery)
        }
    }

    private fun applyReloadOrg(state: EmployeeSelectionState) {
        if (state.getOrgEmployeesRequest is LoadingState) {
            return
        }
        if (state.orgId == null) {
            return
        }
        // Unlike retry, restarts from a query load instead of continuing pagination.
        loadPage(state.orgId, state.nameQuery)
    }

    companion object : AbstractViewModelFactory(EmployeeSelectionViewModel::class) {

        private fun applyToggleSelectAll(state: EmployeeSelectionState): EmployeeSelectionState {
            if (!state.showSelectAllOption) {
                throw IllegalStateException("Toggling select all option when it's not available")
            }
            // Clears everything when all selectable employees are selected, otherwise selects
            // every loaded employee, ignored ones too: loaded 1, 2, 3 with ignore {2} and selected
            // {1, 3} becomes empty, and selected {1} becomes {1, 2, 3}.
            return state.copy(
                selectionIds = if (state.isAllSelected) {
                    emptySet<Int>().toSerializableSet()
                } else {
                    state.employees.mapTo(LinkedHashSet(), EmployeeInfo::id).toSerializableSet()
                }
            )
        }

        private fun applySearchQuery(query: String) = { state: EmployeeSelectionState ->
            if (!state.allowSearch) {
                throw IllegalStateException("Updating search query when search is not allowed")
            }
            state.copy(nameQuery = query)
        }

        /**
         * Adds the id if absent and removes it if present; isMultiSelect is not checked here.
         */
        private fun applyToggleWorker(worker: EmployeeInfo) = { state: EmployeeSelectionState ->
            val id = worker.id
            state.copy(
                selectionIds = if (state.selectionIds.contains(id)) {
                    state.selectionIds.minusElement(id)
                } else {
                    state.selectionIds.plusElement(id)
                }
            )
        }

        /**
         * Replaces the whole selection with this one id.
         */
        private fun applySelectSingleWorker(worker: EmployeeInfo) = { state: EmployeeSelectionState ->
            state.copy(
                selectionIds = SetParcel(setOf(worker.id))
            )
        }

        private fun applyEmployeeUpdate(state: EmployeeSelectionState, employee: Employee): EmployeeSelectionState =
            state.copy(
                orgId = employee.organizationId
            )
    }
}
