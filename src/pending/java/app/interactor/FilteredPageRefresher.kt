package app.interactor

import analytics.TaskDataSource
import gj.v_2
import recurrence.TasksPage

/**
 * Use case that loads the next page and merges results with the current page.
 */
class FilteredPageRefresher(
    private val repository: TaskDataSource,
) {
    fun loadFilteredPage(orgId: Int, filters: List<Any>): v_2<TasksPage> =
        repository.fetchFilteredTasks(orgId, filters)

    /**
     * Reuses the filters stored in the current page, so later pages follow the same query.
     */
    fun refreshFilteredPage(currentPage: TasksPage): v_2<TasksPage> {
        if (currentPage.source.isLast) return v_2.q(currentPage)
        // A taskId repeated across pages keeps its first occurrence; paging fields come from
        // nextPage.
        return repository.fetchFilteredTasks(
            currentPage.orgId,
            currentPage.filters,
            currentPage.source.page,
            currentPage.source.pageSize,
        ).r { nextPage ->
            nextPage.copy(
                data = (currentPage.data + nextPage.data).distinctBy { it.taskId },
            )
        }
    }
}
