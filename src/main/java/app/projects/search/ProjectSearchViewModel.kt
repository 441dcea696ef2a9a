/*
 * Runs a keyword search over pages of projects. Query edits update the state. An observer starts a
 * fresh first-page request whenever the loaded page does not belong to the current query, and
 * onResume loads either the next page or the first one. Every request goes through execute with
 * reduceProjectsResult, which drops results once the query is blank and strips stale pages from
 * failures. Selecting or editing a project is passed to the navigator as a detail change.
 */
package app.projects.search

import app.activity.ProjectDetail
import app.activity.ProjectDetailsPage
import app.activity.ProjectFilter
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.injection.FilteredPageLoaderUseCase
import app.chart.format.SchedulingView as ProjectNavigator
import app.projects.ui.ProjectDetailKey2 as ProjectRoute
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import io.reactivex.rxjava3.core.Single

class ProjectSearchViewModel(
    initialState: SearchProjectState,
    private val getProjectDetails: FilteredPageLoaderUseCase,
    private val navigator: ProjectNavigator
) : BaseViewModel<SearchProjectState>(initialState) {

    init {
        // On each new non-blank query, searches again unless loading or the page already belongs
        // to this query.
        onEach { state ->
            if (state.projectsRequest !is LoadingState && state.query.isNotBlank()) {
                // check if the query has been searched in any pages so far
                // if not, fetch from server
                val page = state.projectsRequest.value
                // Example: a page loaded for "pum" while the query is now "pump" does not match,
                // so a new search with reset starts.
                if (state.projectsRequest is EmptyItemModel
                    || (page != null && !isQueryMatch(page, state.query))
                ) {
                    requestSearch(state.orgId, state.query)
                }
            }
        }
    }

    override val store: ProjectNavigator
        get() = navigator

    fun onResume() {
        withState {
            loadProjectsIfNeeded(it)
        }
    }

    fun onProjectSelected(project: ProjectDetail) {
        store.showData(ProjectRoute.ProjectDetailChange.ProjectDetailLoaded(project))
    }

    fun onProjectEdit(project: ProjectDetail) {
        store.showData(ProjectRoute.ProjectDetailChange.ProjectDetailUpdated(project))
    }

    fun onSearchQueryChanged(searchQuery: String) {
        setState {
            this.updateQuery(searchQuery)
        }
    }

    /**
     * Only the page's first ByKeywords filter is compared, by exact string equality; a page
     * without such a filter never matches.
     */
    private fun isQueryMatch(page: ProjectDetailsPage, query: String): Boolean {
        return page.filters.firstNotNullOfOrNull { it as? ProjectFilter.ByKeywords }?.let {
            it.query == query
        } ?: false
    }

    /**
     * Each new search sends a single keyword filter for the whole query.
     */
    private fun requestSearch(orgId: Int, query: String) {
        executeProjectsRequest(
            getProjectDetails.load(orgId, listOf(ProjectFilter.ByKeywords(query))),
            reset = true
        )
    }

    private fun executeProjectsRequest(
        single: Single<ProjectDetailsPage>,
        reset: Boolean
    ) {
        execute(single, SearchProjectState::projectsRequest, reset, ::reduceProjectsResult)
    }

    /**
     * The result becomes EmptyItemModel only when it is enabled and either the query is blank or
     * no page is loaded. Otherwise the old page stays, and the init observer replaces it once its
     * keywords differ.
     */
    private fun SearchProjectState.updateQuery(query: String) : SearchProjectState {
        return copy(
            query = query,
            projectsRequest = if (this.projectsRequest.enabled && (query.isBlank() || this.projectsRequest.value == null)) {
                EmptyItemModel
            } else {
                this.projectsRequest
            }
        )
    }

    private fun loadProjectsIfNeeded(
        state: SearchProjectState
    ) {
        // A request already in flight is never duplicated.
        if (state.projectsRequest is LoadingState) {
            return
        }
        val page = state.projectsRequest.value
        // A page without pagination counts as not being the last page.
        val isLastPage = page?.pagination?.isLastPage == true
        if (state.query.isBlank() || isLastPage) {
            return
        }

        // With a page loaded, refresh asks for the following page and reset is false.
        if (page != null) {
            // load next page
            executeProjectsRequest(getProjectDetails.refresh(page), reset = false)
        } else {
            // first page is not yet requested and its a new search
            requestSearch(state.orgId, state.query)
        }
    }

    private fun reduceProjectsResult(
        state: SearchProjectState,
        result: StatefulModel<ProjectDetailsPage>
    ): SearchProjectState {
        // avoid showing items after query is clear
        var mStatefulModel = result
        // A result that arrives after the query was cleared is replaced with EmptyItemModel, so no
        // items reappear.
        if(mStatefulModel.enabled && state.query.isBlank()) {
            mStatefulModel = EmptyItemModel
        } else if (mStatefulModel is FailResult) {
            // clear older data
            val page = mStatefulModel.value
            // Example: a failure that still carries a page for "pum" while the query is "pump"
            // becomes a FailResult holding only the error.
            if(page != null && !isQueryMatch(page, state.query)) {
                mStatefulModel = FailResult(
                    error = mStatefulModel.error
                )
            }
        }
        return state.copy(projectsRequest = mStatefulModel)
    }

    companion object :
        AbstractViewModelFactory(
            ProjectSearchViewModel::class
        )
}
