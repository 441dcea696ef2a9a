package app.interactor

import analytics.LabelsCache
import analytics.TaskDataSource
import io.reactivex.rxjava3.core.Single
import recurrence.LabelsPage

/**
 * Use case that loads the next page and merges results with the current page,
 * persisting the updated page to the cache.
 */
class PageNavigator(
    private val repository: TaskDataSource,
    private val cache: LabelsCache,
) {
    fun loadCurrentPage(currentPage: LabelsPage): Single<LabelsPage> {
        // A last page is returned as is, with no request and no cache write.
        if (currentPage.source.isLastPage) return Single.just(currentPage)
        // Fields other than data come from nextPage; a repeated labelId keeps its earlier entry.
        return repository.fetchLabel(
            currentPage.orgId,
            currentPage.source.nextPage,
            currentPage.source.pageSize,
        ).map { nextPage ->
            nextPage.copy(
                data = (currentPage.data + nextPage.data).distinctBy { it.id },
            )
        }.doOnSuccess { cache.updatePage(it) }
    }

    fun loadPageNumber(orgId: Int): Single<LabelsPage> {
        // The cached page is reused only when it belongs to the requested organisation.
        val cached = cache.peekValue()
        if (cached != null && cached.orgId == orgId) return Single.just(cached)
        // A miss or another organisation's page triggers a fetch that overwrites the cache.
        return repository.fetchLabel(orgId)
            .doOnSuccess { cache.updatePage(it) }
    }
}
