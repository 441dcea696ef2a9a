package app.domain

import app.model.WorkSitesPage
import app.network.WorkSiteListApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Use case for reactive WorkSite fetching with pagination.
 *
 * Manages multi-page WorkSite Site loads.
 */
class PagedListLoader(
    private val repository: WorkSiteListApi,
) {
    /**
     * Merges the current page's data with the loaded page, dropping work sites with duplicate ids.
     */
    private class ListDeduplicator(
        private val currentPage: WorkSitesPage,
    ) : Function<WorkSitesPage, WorkSitesPage> {
        override fun apply(page: WorkSitesPage): WorkSitesPage {
            // distinctBy keeps the first occurrence, so items already held win; ids [5,6] plus
            // [6,7] give [5,6,7].
            val combinedData =
                (currentPage.data + page.data)
                    .distinctBy { it.id }
            // Pagination and filters come from the loaded page, so the next call continues after
            // it.
            return page.copy(data = combinedData)
        }
    }

    /**
     * Fetches the first page of work sites of the organization for the given filters.
     */
    fun fetchFiltered(
        query: Int,
        filters: List<app.model.PlaceFilter>,
        needReset: Int = 20,
    ) = repository.getWorkSites(query, filters, pageSize = needReset)

    /**
     * Loads the page after [currentPage] and merges it in, unless [currentPage] is the last page.
     */
    fun loadPage(currentPage: WorkSitesPage) =
        when {
            // The last page is returned as is; otherwise the next page reuses filters and perPage.
            currentPage.pagination.isLastPage -> Single.just(currentPage)
            else ->
                repository.getWorkSites(
                    orgId = currentPage.orgId,
                    filters = currentPage.filters as List<app.model.PlaceFilter>,
                    page = currentPage.pagination.nextPage,
                    pageSize = currentPage.pagination.pageSize,
                ).map(ListDeduplicator(currentPage))
        }
}
