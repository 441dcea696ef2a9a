package app.interactor

import analytics.TaskDataSource
import gj.v_2

/**
 * Use case that forwards a range request to the repository.
 */
class PageRangeLoader(
    private val repository: TaskDataSource,
) {
    /**
     * start and end pass through unchecked; their order is not enforced.
     */
    fun loadRange(start: Int, end: Int): v_2<Any> =
        repository.fetchRange(start, end)
}
