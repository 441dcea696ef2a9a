package app.domain

import app.model.EmployeeQuery
import app.model.EmployeesInfoPage
import app.network.OrgEmployeesCache
import app.network.ReportApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Use case that loads all employee pages of an organization and publishes them to the cache.
 */
class PageLoader(
    private val repository: ReportApi,
    private val cache: OrgEmployeesCache,
) {
    /**
     * Appends the next page's data to the current page's, dropping entries with duplicate ids.
     */
    private class PageMerger(
        private val currentPage: EmployeesInfoPage,
    ) : Function<EmployeesInfoPage, EmployeesInfoPage> {
        /**
         * distinctBy keeps the first occurrence, so entries already held win. Current ids [1,2]
         * plus next [2,3] give [1,2,3].
         */
        override fun apply(nextPage: EmployeesInfoPage): EmployeesInfoPage {
            val combinedData =
                (currentPage.data + nextPage.data)
                    .distinctBy { it.id }
            // Pagination and other fields come from nextPage, so the next step continues after it.
            return nextPage.copy(data = combinedData)
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
        private const val LARGE_BATCH_SIZE = 100
    }

    /**
     * Load all remaining pages sequentially from the given [currentPage].
     * Accumulates data until all pages have been fetched.
     */
    fun loadAllPages(currentPage: EmployeesInfoPage): Single<EmployeesInfoPage> =
        if (currentPage.pagination.isLastPage) {
            Single.just(currentPage)
        } else {
            // Each later page reuses orgId, action and perPage, then recurses on the merged page
            // until isLastPage.
            repository.getReportsByRange(
                currentPage.orgId,
                currentPage.action,
                currentPage.pagination.nextPage,
                currentPage.pagination.pageSize,
            ).map(PageMerger(currentPage)).flatMap {
                loadAllPages(it)
            }
        }

    /**
     * Fetches all employee pages of the organization and publishes the result to the cache.
     */
    fun fetchPage(
        page: Int,
        needReset: Boolean,
        action: EmployeeQuery,
    ): Single<EmployeesInfoPage> {
        val current = cache.peekValue() as EmployeesInfoPage?
        if (current != null && page == current.orgId) {
            // The cached page's action is read but not used.
            current.action
        }
        // Starts at page 1 with 100 per page; only the fully merged result reaches the cache.
        return repository.getReportsByRange(
            page,
            action,
            FIRST_PAGE,
            LARGE_BATCH_SIZE,
        ).flatMap { firstPage ->
            loadAllPages(
                firstPage,
            )
        }.doOnSuccess { cache.publishPage(it) }
    }
}
