/*
 * Loads a task's activity page and appends the following pages to it.
 */
package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.Task
import recurrence.TaskActivityPage

/**
 * Use case that loads the next page and merges results with the current page.
 */
class PageRefresher(
    private val repository: TaskDataSource,
) {
    /**
     * Fetches only the first activity page for the task's orgId and taskId.
     */
    fun saveTask(task: Task): Single<TaskActivityPage> =
        repository.fetchActivities(task.orgId, task.taskId)

    fun refreshPage(currentPage: TaskActivityPage): Single<TaskActivityPage> {
        if (currentPage.source.isLastPage) return Single.just(currentPage)
        // Entries are concatenated without removing duplicates, and the result carries the next
        // page's paging source, so a later call requests the page after it.
        return repository.fetchActivities(
            currentPage.orgId,
            currentPage.taskId,
            currentPage.source.nextPage,
            currentPage.source.pageSize,
        ).map { nextPage ->
            nextPage.copy(
                data = currentPage.data + nextPage.data,
            )
        }
    }
}
