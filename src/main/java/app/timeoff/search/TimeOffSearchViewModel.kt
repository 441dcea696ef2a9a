/*
 * Runs a paged time-off search by employee name for one organisation, keeping results tied to the
 * current query. Query edits go through setState, and the onEach watcher in init starts a
 * first-page load whenever the query is non-blank and the stored page is missing or was fetched
 * for another query. refresh appends the next page. Every request stage flows through execute into
 * timeOffsRequest via reduceRequestState, which discards results for a blank query. A result
 * returned from the detail screen clears the request, so the watcher reloads.
 */
package app.timeoff.search

import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.filters.AllTimeOffsFilter
import io.reactivex.rxjava3.core.Single
import app.schedule2.LeaveRequest
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffsPage
import app.timeoff.domain.SettingsRepository
import app.timeoff.ui.TimeOffResultWrapper
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import timeoff.ui.TimeOffView as Dispatcher

class TimeOffSearchViewModel(
        initialState: SearchTimeOffState,
        private val getTimeOffRequests: SettingsRepository,
        private val navigator: Dispatcher
) : BaseViewModel<SearchTimeOffState>(initialState) {

    companion object : AbstractViewModelFactory(TimeOffSearchViewModel::class)

    init {
        // Loads results when there are none yet or they belong to another query
        onEach { state ->
            if (state.timeOffsRequest !is LoadingState<*> && state.query.isNotBlank()) {
                val page = state.timeOffsRequest.value
                if (state.timeOffsRequest == EmptyItemModel
                        || (page != null && !isQueryMatch(page, state.query))) {
                    requestTimeOffs(state.orgId, state.query)
                }
            }
        }
    }

    override val store: Dispatcher
        get() = navigator

    fun refresh() = withState {
        refreshState(it)
    }

    /**
     * Open employees' [LeaveRequest]
     */
    fun openTimeOff(timeOff: LeaveRequest) = navigator.openTimeOffDetail(timeOff, TimeOffResultWrapper())

    /**
     * Pass a Search query Text to the ViewModel as a single source of truth.
     */
    fun onSearchQueryChanged(searchQuery: String) = setState { applySearchQuery(searchQuery, this) }

    /**
     * Keeps the old request only if it is not enabled, or if the new query is non-blank and a page
     * exists; for example, clearing the query to "" over an enabled request resets it to
     * EmptyItemModel.
     */
    private fun applySearchQuery(query: String, state: SearchTimeOffState) = state.copy(
            query = query,
            timeOffsRequest = state.timeOffsRequest.takeIf {
                !it.enabled || (!query.isBlank() && it.value != null)
            } ?: EmptyItemModel
    )

    /**
     * Compares against the first ByNameLike filter only; a page without one never matches, since
     * the query is non-null.
     */
    private fun isQueryMatch(page: TimeOffsPage, query: String): Boolean =
            page.filters.filterIsInstance<TimeOffFilter.ByNameLike>()
                    .firstOrNull()?.query == query

    private fun clearRequest(state: SearchTimeOffState) = state.copy(
            timeOffsRequest = EmptyItemModel
    )

    /**
     * No-op while loading or once the last page is reached; lastPage counts as false when there is
     * no result or source yet.
     */
    private fun refreshState(state: SearchTimeOffState) {
        if (state.timeOffsRequest is LoadingState<*>) {
            return
        }

        val lastResult = state.timeOffsRequest.value
        val lastPage = lastResult?.source?.isLastPage ?: false
        if (!state.query.isBlank() && !lastPage) {
            if (lastResult != null) {
                // Continues from the held page instead of restarting, so earlier pages are not
                // refetched.
                sendRequest(getTimeOffRequests.loadNextPage(lastResult), addToBackQueue = false)
            } else {
                requestTimeOffs(state.orgId, state.query)
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(TimeOffResultWrapper::class) { it: TimeOffResultWrapper.TimeOffResult? ->
            it?.let(::onResultReceived)
        }
    }

    /**
     * Any non-null result empties the request, which lets the init watcher fetch fresh data for
     * the current query.
     */
    private fun onResultReceived(result: TimeOffResultWrapper.TimeOffResult): Unit = when (result) {
        else -> setState { clearRequest(this) }
    }

    private fun sendRequest(
            request: Single<TimeOffsPage>,
            addToBackQueue: Boolean
    ) {
        // Each stage of the Single is stored into timeOffsRequest only after reduceRequestState
        // has filtered it.
        execute(request, SearchTimeOffState::timeOffsRequest) { statefulModel -> reduceRequestState(this, statefulModel) }
    }

    private fun requestTimeOffs(orgId: Int, query: String): Unit = sendRequest(
            request = getTimeOffRequests.loadFirstPage(orgId, AllTimeOffsFilter(
                    byNameLike = TimeOffFilter.ByNameLike(query)
            )),
            addToBackQueue = true
    )

    private fun reduceRequestState(state: SearchTimeOffState, newState: StatefulModel<TimeOffsPage>) =
            state.copy(
                    timeOffsRequest = newState.takeIf {
                        // An enabled model that arrives after the query was blanked is dropped and
                        // becomes EmptyItemModel.
                        !(it.enabled && state.query.isBlank())
                    }?.let {
                        if (it is FailResult<*>) {
                            // a failure for another query keeps no stale page
                            val failedPage = it.value
                            val shouldRetry = failedPage == null
                                    || isQueryMatch(failedPage, state.query)
                            if (shouldRetry) it else FailResult(wasReloading = it.wasReloading)
                        } else {
                            it
                        }
                    } ?: EmptyItemModel
            )
}
