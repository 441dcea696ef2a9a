package app.interactor

import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single

/**
 * Use case that forwards a range request to the repository.
 */
class PageRangeLoader(
    private val repository: TaskDataSource,
) {
    /**
     * start and end pass through unchecked; their order is not enforced.
     */
    fun loadRange(start: Int, end: Int): Single<recurrence.Task> =
        repository.fetchTask(start, end)
}
