/*
 * Runs the team member list screen: keeps the organization in step with the employee cache, loads
 * employee pages for the current query and status filter, and routes navigation through MainView.
 * Setters only change state; the observer in init starts a fresh load when nothing is loaded or
 * the held page came from another query or status.
 */
package teammembers

import app.access.Employee
import app.access.EmployeeInfo
import app.auth.storage.EmployeeCache
import app.di.presenter2.MainView
import app.domain.PageLoader
import app.forms.ClearSelectionState
import app.model.EmployeeQuery
import app.model.EmployeesInfoPage
import app.model.SortStrategy
import app.model.SubscriptionStatus
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import invite.InviteResultScreen
import io.reactivex.rxjava3.core.Single

class TeamMembersViewModel(
    initialState: TeamMembersState,
    employeeCache: EmployeeCache,
    private val getOrgEmployees: PageLoader,
    private val navigator: MainView,
) : BaseViewModel<TeamMembersState>(initialState) {

    companion object : AbstractViewModelFactory(TeamMembersViewModel::class)

    init {
        /**
         * Each cache change copies the employee's organization into state, which isInitialized
         * compares with orgId.
         */
        observeState(employeeCache.valueChanges()) { withOrganization(this, it) }
        // Reload when nothing is loaded yet or the loaded page belongs to another query or status
        onEach { state ->
            val firstPage = state.teamMembersRequest.value
            // Replaces a successful page fetched under another status; withStatus keeps a running
            // load, so this catches a status change made during loading once it succeeds.
            if (state.teamMembersRequest is SuccessResult && firstPage != null &&
                firstPage.action.let { it is EmployeeQuery.Search && it.employeeStatus != state.status }
            ) {
                loadTeamMembers(state.orgId, state.searchQuery)
                // Without this return, a query mismatch below would start a second load.
                return@onEach
            }
            // Loads after a reset to EmptyItemModel, or when the held page, even one cached in a
            // failure, was searched with another query.
            if (
                state.teamMembersRequest !is LoadingState &&
                (state.teamMembersRequest == EmptyItemModel ||
                    firstPage != null && !hasSearchQuery(firstPage, state.searchQuery))
            ) {
                loadTeamMembers(state.orgId, state.searchQuery)
            }
        }
    }

    override val store: MainView get() = navigator

    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(InviteResultScreen::class) { it: InviteResultScreen.InviteResult? -> it?.let(::onSendResult) }
        registry.registerResultHandler(ClearSelectionState::class) { it: ClearSelectionState.SelectionState? -> it?.let(::onRefreshEvent) }
    }

    fun navigateBack() = store.showNone()

    fun openOrganization() = withState(::navigateToOrganization)

    fun openAddMember() = store.showDetails(InviteResultScreen())

    fun openMemberDetail(employeeInfo: EmployeeInfo) {
        withState { navigateToMemberDetail(it, employeeInfo) }
    }

    fun refreshTeamMembers() = withState(::reloadUnlessLoading)

    fun loadMoreTeamMembers() = withState(::loadNextPage)

    /**
     * Only changes state; the init observer's query check then starts the reload.
     */
    fun setSearchQuery(newQuery: String) = setState { withSearchQuery(newQuery, this) }

    fun setStatusFilter(newStatus: SubscriptionStatus) = setState { withStatus(newStatus, this) }

    private fun onSendResult(result: InviteResultScreen.InviteResult) {
        withState { reloadOnSent(result, it) }
    }

    /**
     * Reloads even while a load is running, unlike refreshTeamMembers.
     */
    private fun onRefreshEvent(it: ClearSelectionState.SelectionState) = withState(::reloadTeamMembersState)

    private fun reloadOnSent(result: InviteResultScreen.InviteResult, state: TeamMembersState) {
        if(result != InviteResultScreen.InviteResult.Sent) return

        loadTeamMembers(state.orgId, state.searchQuery)
    }

    private fun reloadTeamMembersState(state: TeamMembersState) {
        loadTeamMembers(state.orgId, state.searchQuery)
    }

    private fun reloadUnlessLoading(state: TeamMembersState) {
        if (state.teamMembersRequest is LoadingState) return

        loadTeamMembers(state.orgId, state.searchQuery)
    }

    private fun loadNextPage(state: TeamMembersState) {
        if (state.teamMembersRequest is LoadingState) return

        val currentPage = state.teamMembersRequest.value
        // False when no page is held yet or it has no pagination.
        val isComplete = currentPage?.pagination?.isLastPage == true
        // Stops only after the last page loaded successfully; a failure holding the last page
        // falls through to a full reload.
        if (isComplete && state.teamMembersRequest is SuccessResult) return

        // With pages left, fetches more from the current page without marking a reload; with no
        // page, restarts the search.
        if (!isComplete && currentPage != null) {
            executeRequest(getOrgEmployees.loadAllPages(currentPage), isReloading = false)
        } else {
            loadTeamMembers(state.orgId, state.searchQuery)
        }
    }

    private fun navigateToOrganization(state: TeamMembersState) {
        val organization = state.organization ?: return
        store.showSummary(organization)
    }

    private fun navigateToMemberDetail(state: TeamMembersState, employeeInfo: EmployeeInfo) {
        val organization = state.organization ?: return
        store.showDialog(organization, employeeInfo, ClearSelectionState())
    }

    /**
     * A failure with no cached page becomes EmptyItemModel so the observer retries under the new
     * query; any other request is kept and the observer's query check reloads it.
     */
    private fun withSearchQuery(newQuery: String, state: TeamMembersState): TeamMembersState = state.copy(
        searchQuery = newQuery,
        teamMembersRequest = state.teamMembersRequest.let { old ->
            if (old is FailResult<*> && old.value == null) EmptyItemModel else old
        }
    )

    /**
     * Clears any finished result so the observer reloads for the new status; a running load is
     * kept and checked against the status once it succeeds.
     */
    private fun withStatus(newStatus: SubscriptionStatus, state: TeamMembersState) = state.copy(
        status = newStatus,
        teamMembersRequest = when (state.teamMembersRequest) {
            is LoadingState -> state.teamMembersRequest
            else -> EmptyItemModel
        }
    )

    private fun withOrganization(state: TeamMembersState, employee: Employee) =
        state.copy(organization = employee.organization)

    private fun loadTeamMembers(orgId: Int, searchQuery: String) {
        // Reads state again so the request uses the current status, while orgId and query come
        // from the caller.
        withState { requestTeamMembers(orgId, searchQuery, it) }
    }

    private fun requestTeamMembers(orgId: Int, searchQuery: String, state: TeamMembersState) {
        // The Search action built here is kept with the page and is what hasSearchQuery and the
        // status check in init later compare.
        val request = getOrgEmployees.fetchPage(
            page = orgId,
            needReset = false,
            action = EmployeeQuery.Search(
                searchQuery = searchQuery,
                employeeStatus = state.status,
                sortStrategy = SortStrategy.Ascending(),
            )
        )

        executeRequest(request, isReloading = true)
    }

    private fun executeRequest(
        request: Single<EmployeesInfoPage>,
        isReloading: Boolean
    ) {
        execute(
            single = request,
            property = TeamMembersState::teamMembersRequest,
            wasReloading = isReloading,
        ) { applyRequestResult(this, it) }
    }

    private fun applyRequestResult(
        state: TeamMembersState,
        result: StatefulModel<EmployeesInfoPage>
    ): TeamMembersState {
        // A failure keeps its cached page only if that page matches the current query; for
        // example, a failure under "ann" carrying a page for "an" becomes FailResult(error). Other
        // results pass through unchanged.
        val safeResult: StatefulModel<EmployeesInfoPage> = when (result) {
            is FailResult<*> -> when(val cachedValue = result.value) {
                null -> result
                else -> when(hasSearchQuery(cachedValue, state.searchQuery)){
                    true -> result
                    else -> FailResult(result.error)
                }
            }
            else -> result
        }

        return state.copy(
            teamMembersRequest = safeResult,
        )
    }

    /**
     * Any action other than Search counts as a mismatch, so such a page makes the init observer
     * reload.
     */
    private fun hasSearchQuery(cachedValue: EmployeesInfoPage, searchQuery: String)
        : Boolean = (cachedValue.action is EmployeeQuery.Search &&
            cachedValue.action.searchQuery == searchQuery)
}
