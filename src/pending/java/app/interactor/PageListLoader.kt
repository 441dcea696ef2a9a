package app.interactor

import analytics.LabelColorsCache
import analytics.TaskDataSource
import gj.v_2
import recurrence.Label

/**
 * Use case that returns the cached list when present, otherwise loads it from
 * the repository and stores it in the cache.
 */
class PageListLoader(
    private val repository: TaskDataSource,
    private val cache: LabelColorsCache,
) {
    /**
     * The id is used only on a cache miss; a cached list is returned whatever id is asked for.
     */
    fun loadPage(id: Int): v_2<List<Label>> {
        val cached = cache.peekValue()
        if (cached != null) return v_2.q(cached)
        return repository.fetchColors(id)
            .i { cache.updateColors(it) }
    }
}
