/*
 * Drives the multi-project picker. An observer on every state starts a reset page search whenever
 * no request exists or the loaded page misses the non-blank query. Results land in
 * projectsRequest, the done action pulls more pages while a query is set, and resetState closes
 * through the navigator.
 */
package app.presentation

import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.model.ProjectInfo
import app.paging.PageState
import app.projects.GetProjectList
import app.projects.navigation.ProjectPickerNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import io.reactivex.rxjava3.core.Single

class ProjectPickerViewModel(
    initialState: MultipleProjectPickerState,
    private val getProjectList: GetProjectList,
    private val navigator: ProjectPickerNavigator
) : BaseViewModel<MultipleProjectPickerState>(initialState) {

    init {
        // Skipped while loading so that a change during an in-flight search cannot start a second
        // one; for example, a page loaded for "a" with the query now "ab" triggers a fresh fetch.
        onEach { s ->
            if (s.projectsRequest is LoadingState) return@onEach
            val responseState = s.projectsRequest()
            if (s.projectsRequest ==
                EmptyItemModel ||
                (responseState != null && s.query.isNotBlank() && !responseState.matchesQuery(s.query))
            ) {
                fetchProjects(orgId = s.orgId, query = s.query)
            }
        }
    }

    override fun resetState(): Unit = withState { s -> syncSelectedProjects(s) }

    fun onDoneClicked() = withState { s -> validateSelection(s) }

    fun toggleProject(project: ProjectInfo) = setState { applyProjectToggle(this, project) }

    fun setSearchQuery(searchQuery: String) = setState { applySearchQuery(this, searchQuery) }

    private fun updateProjectsRequest(request: Single<PageState<ProjectInfo>>, reset: Boolean) {
        request.execute(MultipleProjectPickerState::projectsRequest, reset) { withProjectsRequest(it) }
    }

    private fun fetchProjects(
        orgId: Int,
        query: String
    ): Unit = updateProjectsRequest(getProjectList.searchPages(orgId = orgId, query = query), true)

    companion object : AbstractViewModelFactory(ProjectPickerViewModel::class)

    override val store get() = navigator

    // A failed search whose cached page belongs to another query keeps only the error
    private fun MultipleProjectPickerState.withProjectsRequest(result: Async<PageState<ProjectInfo>>) = copy(
        projectsRequest = if (result is FailResult &&
            result()?.matchesQuery(query) == false
        ) FailResult(result.error) else result
    )

    private fun validateSelection(s: MultipleProjectPickerState) {
        if (s.projectsRequest is LoadingState) return
        val searchPages = s.projectsRequest()
        // A missing page or missing load progress counts as not last, so the branch below still
        // runs.
        val isLastPage = searchPages?.loadProgress?.isLastPage ?: false
        if (s.query.isNotBlank() && !isLastPage) {
            // With a page on hand, the current page is loaded without reset; with none, a reset
            // search starts.
            searchPages
                ?.let { updateProjectsRequest(getProjectList.loadCurrentPage(it), false) }
                ?: fetchProjects(orgId = s.orgId, query = s.query)
        }
    }

    private fun syncSelectedProjects(s: MultipleProjectPickerState) {
        if (s.selectedProjectsUpdated) {
            store.finishWithResult(s.selectedProjects)
        } else {
            store.finish()
        }
    }

    /**
     * The flag becomes true on any toggle, so toggling a project on and then off again still
     * returns the selection on close.
     */
    private fun applyProjectToggle(s: MultipleProjectPickerState, project: ProjectInfo) = s.copy(
        selectedProjects = if (s.containsProject(project)) {
            s.selectedProjects.minusElement(project)
        } else {
            s.selectedProjects.plusElement(project)
        },
        selectedProjectsUpdated = true
    )

    private fun applySearchQuery(s: MultipleProjectPickerState, query: String) = s.copy(
        query = query,
        projectsRequest = if (s.projectsRequest.controllerEnabled &&
            (query.isBlank() || s.projectsRequest() == null)
        ) EmptyItemModel else s.projectsRequest
    )
}
