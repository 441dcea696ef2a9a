package app.timeoff.domain

import app.filters.AllTimeOffsFilter
import app.schedule2.TimeOffsPage
import io.reactivex.rxjava3.core.Single
import timeoff.TimeOffRepository

/**
 * Pages through an organization's time off requests: the first page for a filter, then each next
 * page with the filters the previous one was loaded with, added to the requests already loaded.
 */
class SettingsRepository(private val repository: TimeOffRepository, private val pageSize: Int = 20) {

    fun loadFirstPage(orgId: Int, filter: AllTimeOffsFilter): Single<TimeOffsPage> =
        repository.getTimeOffRequests(orgId, filter.asList() + listOfNotNull(filter.byNameLike), 1, pageSize)

    fun loadNextPage(page: TimeOffsPage): Single<TimeOffsPage> {
        // On the last page nothing is fetched and the page is returned as it is.
        if (page.source.isLastPage) return Single.just(page)
        return repository.getTimeOffRequests(page.orgId, page.filters, page.source.nextPage, page.source.pageSize)
            .map { next -> next.copy(data = page.data + next.data) }
    }
}
