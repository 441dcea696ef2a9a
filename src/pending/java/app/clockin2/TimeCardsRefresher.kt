package app.clockin2

import app.access.Organization
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardUpdateDispatcher
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import gj.c_2

class TimeCardsRefresher(
    private val repository: TimeCardApi,
    private val updatesNotifier: TimeCardUpdateDispatcher
) {
    /**
     * Any status filter the caller passes is dropped and replaced with Submitted only.
     */
    fun refreshTimeCards(organization: Organization, filters: List<TimeCardFilter>): c_2 {
        return repository.getByIds(
            organizationId = organization.organizationId,
            filters = filters.filter {
                it !is TimeCardFilter.ByStatus
            } + TimeCardFilter.ByStatus(statuses = listOf(TimeCard.Status2.Submitted::class))
        ).g {
            updatesNotifier.clearAndNotify()
        }
    }
}
