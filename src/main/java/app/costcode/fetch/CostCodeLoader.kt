/*
 * Loads work-form library pages and accumulates them. The first call fetches with the given
 * filters, and each later call appends the next page's data until the last page.
 */
package app.costcode.fetch

import app.workform.AttachmentFilter as WorkFormFilter
import app.workform.WorkFormLibraryPage
import workform.api.WorkFormApi

class CostCodeLoader(
    private val repository: WorkFormApi
) {

    suspend fun loadCostCodes(
        filters: List<WorkFormFilter>,
        pages: WorkFormLibraryPage? = null
    ): WorkFormLibraryPage {
        return if (pages == null) {
            repository.getWorkFormsPage(filters)
        } else if (pages.pagination.isLastPage) {
            pages
        } else {
            // After the first call the filters argument is ignored, because the next page reuses
            // the filters stored on the previous page.
            val nextPage = repository.getWorkFormsPage(pages.filters, pages.pagination.nextPage)
            nextPage.copy(
                data = pages.data + nextPage.data
            )
        }
    }
}
