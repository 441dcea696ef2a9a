/*
 * Loads pages of ProjectInfo from PageRepository and appends each new page to the items already
 * held. The current PageState supplies the offset, next page number and page size, and a last page
 * skips the request.
 */
package paging2

import io.reactivex.rxjava3.core.Single
import app.model.ProjectInfo
import pagestate.PageState
import storage.PageRepository

class PageLoader(
    private val repository: PageRepository
) {
    fun loadCurrentPage(currentPage: PageState): Single<PageState> {
        // The last page is already loaded, so there is nothing more to fetch
        val loadNextPage = if (currentPage.pagination.isLastPage) {
            Single.q(currentPage)
        } else {
            repository.loadPage(
                currentPage.offset,
                currentPage.pagination.nextPage,
                pageSize = currentPage.pagination.pageSize
            ).r {
                // Duplicates by id are dropped and the first copy is kept: old ids 1,2 plus new
                // ids 2,3 give 1,2,3.
                it.copy(items = mergePages(currentPage.items, it.items))
            }
        }

        return loadNextPage
    }

    fun searchPages(offset: Int, keyword: String): Single<PageState> {
        return repository.loadPage(offset, 1, keyword)
    }

    private fun mergePages(oldList: List<ProjectInfo>, newList: List<ProjectInfo>) =
        (oldList + newList).distinctBy { it.id }
}
