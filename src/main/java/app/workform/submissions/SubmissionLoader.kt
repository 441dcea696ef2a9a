/*
 * Fetches work-form submissions page by page through WorkFormApi and merges each new page into the
 * accumulated one, so callers hold one growing list. On each call the caller passes back the
 * previous result as currentPage. The filters are re-sent with every request, so changing them
 * between calls mixes rows filtered in different ways into one list.
 */
package app.workform.submissions

import app.workform.WorkFormSubmissionPage
import workform.api.WorkFormApi

class SubmissionLoader(private val repository: WorkFormApi) {
    // Loads the first page, or appends the next page to the given one until the last page is reached.
    suspend fun loadSubmissions(
        workFormId: Int,
        hasUnexpectedAnswers: Boolean? = null,
        startDate: Long? = null,
        endDate: Long? = null,
        currentPage: WorkFormSubmissionPage? = null,
    ): WorkFormSubmissionPage {
        val page = currentPage
        return if (page == null) {
            repository.getWorkFormSubmission(
                workFormId = workFormId,
                isActive = hasUnexpectedAnswers,
                startTime = startDate,
                endTime = endDate
            )
        } else {
            // Once the last page is loaded, the same page object comes back and no request is
            // made.
            if (page.pagination.isLastPage) {
                return page
            }
            val nextPage = repository.getWorkFormSubmission(
                workFormId = workFormId,
                page = page.pagination.nextPage,
                isActive = hasUnexpectedAnswers,
                startTime = startDate,
                endTime = endDate
            )
            // Rows are appended in page order, so 20 loaded rows plus 20 new ones give 40.
            // Pagination comes from the newest page, so the next call asks for the page after it.
            WorkFormSubmissionPage(
                data = page.data + nextPage.data,
                pagination = nextPage.pagination
            )
        }
    }
}
