package app.interactor

import analytics.LabelColorsCache
import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.LabelColor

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
    fun loadPage(id: Int): Single<List<LabelColor>> {
        val cached = cache.peekValue()
        if (cached != null) return Single.just(cached)
        return repository.fetchTasks(id)
            .doOnSuccess { cache.updateColors(it) }
    }
}
