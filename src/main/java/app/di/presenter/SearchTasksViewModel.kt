/*
 * Runs a paged keyword search over the tasks of one group. Query edits only update state, and an
 * onEach observer starts the first search when a non-blank query has no result yet or has a page
 * for another query. loadTasks continues from the loaded page or restarts the search. Every
 * request passes through executeTasks, which stores its progress in tasksRequest.
 */
package app.di.presenter

import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.interactor.FilteredPageRefresher
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import checklist.ShiftSchedulingView
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup as TaskListFilter
import io.reactivex.rxjava3.core.Single
import recurrence.Task
import recurrence.TaskFilter
import recurrence.TasksPage

class SearchTasksViewModel(
    initialState: SearchTaskState,
    private val tasksUseCase: FilteredPageRefresher,
    private val navigator: ShiftSchedulingView,
) : BaseViewModel<SearchTaskState>(initialState) {
    companion object : AbstractViewModelFactory(
        SearchTasksViewModel::class
    )

    override val store: ShiftSchedulingView
        get() = navigator


    init {
        // Skipped while loading, so no second request starts over a running one.
        onEach { state ->
            if (state.tasksRequest !is LoadingState<*> && state.query.isNotBlank()) {

                val loadedPage = state.tasksRequest.value

                // Search again unless nothing was requested yet or the loaded page already matches the query
                if (state.tasksRequest == EmptyItemModel || loadedPage != null && !loadedPage.containsQuery(state.query))
                    performSearch(state.searchGroup, state.query)
            }
        }
    }

    fun loadTasks() {
        withState { state ->
            if (state.tasksRequest !is LoadingState<*>) {
                val page = state.tasksRequest.value
                // A missing page counts as not last, so loading can begin.
                val isLastPage = page?.source?.isLastPage ?: false

                if (state.query.isNotBlank() && !isLastPage) {
                    // A loaded page is refreshed through refreshFilteredPage without eager
                    // refresh, and with no page the search starts from scratch.
                    if (page != null) {
                        executeTasks(
                            tasksUseCase.refreshFilteredPage(page),
                            false
                        )
                    } else {
                        performSearch(state.searchGroup, state.query)
                    }
                }
            }
        }
    }

    fun openTask(task: Task) {
        store.showTimeCard(task, TaskChangeMatcher(task.taskId))
    }

    fun onSearchQueryChanged(searchQuery: String) {
        // Example: blanking the query while an enabled result is held resets tasksRequest to
        // EmptyItemModel, and the observer stays idle because the query is blank.
        setState {
            copy(
                query = searchQuery,
                tasksRequest =
                if (tasksRequest.enabled && (searchQuery.isBlank() || tasksRequest.value == null)) EmptyItemModel else tasksRequest
            )
        }
    }

    private fun executeTasks(tasks: Single<TasksPage>, eagerRefresh: Boolean) {
        // The reducer reads query from the state at each update, so a late result is checked
        // against the newest query.
        execute(tasks, SearchTaskState::tasksRequest, wasReloading = eagerRefresh) { request ->
            val newRequest: StatefulModel<TasksPage> =
                if (request.enabled && query.isBlank()) {
                    // An enabled result that arrives after the query was blanked is dropped.
                    EmptyItemModel
                } else if (request is FailResult<*>) {
                    // A failure for a page of an older query keeps only its error
                    val page = request.value as TasksPage?
                    if (page != null && !page.containsQuery(query)) FailResult(request.error) else request
                } else {
                    request
                }
            copy(tasksRequest = newRequest)
        }
    }


    /**
     * True only when a ByKeywords filter exists and its query matches exactly, so a page for
     * "pump" does not contain "pumps".
     */
    private fun TasksPage.containsQuery(query: String) =
        filters.find { it is TaskFilter.ByKeywords } != null
                && (filters.find { it is TaskFilter.ByKeywords } as? TaskFilter.ByKeywords)?.query == query

    /**
     * Adds the keyword filter to the group's own filters and loads with eager refresh.
     */
    private fun performSearch(group: TaskListFilter, query: String) {
        executeTasks(
            tasksUseCase.loadFilteredPage(
                group.orgId,
                group.filters + TaskFilter.ByKeywords(query)
            ), eagerRefresh = true
        )
    }
}
