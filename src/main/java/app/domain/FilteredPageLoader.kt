package app.domain

import app.model.ProjectQuery
import app.model.WorkSiteProjectsPage
import app.network.WorkSiteProjectApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Use case for reactive WorkSite project fetching with pagination and filters.
 */
class FilteredPageLoader(
    private val repository: WorkSiteProjectApi,
) {
    /**
     * Merges the current page's data with the loaded page, dropping duplicate work site and project pairs.
     */
    private class PageDeduplicator(
        private val currentPage: WorkSiteProjectsPage,
    ) : Function<WorkSiteProjectsPage, WorkSiteProjectsPage> {
        override fun apply(page: WorkSiteProjectsPage): WorkSiteProjectsPage {
            val combinedData =
                (currentPage.data + page.data)
                    .distinctBy { "ws:${it.workSite.id},p:${it.projectInfo.id}" }
            // Pagination and filters come from the loaded page, so the next call continues after
            // it.
            return page.copy(data = combinedData)
        }
    }

    fun searchFiltered(
        orgId: Int,
        filters: List<ProjectQuery>,
    ) = repository.getWorkSiteProjectsPage(orgId, filters)

    /**
     * Loads the page after [currentPage] and merges it in, unless [currentPage] is the last page.
     */
    fun loadPage(currentPage: WorkSiteProjectsPage): Single<WorkSiteProjectsPage> =
        when {
            // The last page is returned as is, with no request.
            currentPage.pagination.isLastPage -> Single.just(currentPage)
            else ->
                repository.getWorkSiteProjectsPage(
                    orgId = currentPage.orgId,
                    queries = currentPage.filters,
                    page = currentPage.pagination.nextPage,
                    pageSize = currentPage.pagination.pageSize,
                ).map(PageDeduplicator(currentPage))
        }
}
