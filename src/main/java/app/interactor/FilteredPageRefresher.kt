/*
 * Loads a filtered task search and grows it one page at a time, merging entries by task id.
 */
package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.TaskFilter
import recurrence.TasksPage

/**
 * Use case that loads the next page and merges results with the current page.
 */
class FilteredPageRefresher(
    private val repository: TaskDataSource,
) {
    fun loadFilteredPage(orgId: Int, filters: List<TaskFilter>): Single<TasksPage> =
        repository.searchTasks(orgId, filters)

    fun refreshFilteredPage(currentPage: TasksPage): Single<TasksPage> {
        // Once the last page is loaded, the current page comes back unchanged and no request is
        // made.
        if (currentPage.source.isLastPage) return Single.just(currentPage)
        // The merged page keeps the next page's paging source, so repeated calls advance.
        // Duplicate taskIds keep the earlier copy.
        return repository.searchTasks(
            currentPage.orgId,
            currentPage.filters,
            currentPage.source.nextPage,
            currentPage.source.pageSize,
        ).map { nextPage ->
            nextPage.copy(
                data = (currentPage.data + nextPage.data).distinctBy { it.taskId },
            )
        }
    }
}
