/*
 * Reloads submitted time cards for an organization, then clears and notifies listeners. Any
 * caller-supplied status filter is replaced by one for Submitted while other filters are kept. For
 * example, [ByStatus(Open), X] becomes [X, ByStatus(Submitted)].
 */
package app.clockin2

import app.access.Organization
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardUpdateDispatcher
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import io.reactivex.rxjava3.core.Completable as c_2

class TimeCardsRefresher(
    private val repository: TimeCardApi,
    private val updatesNotifier: TimeCardUpdateDispatcher
) {
    fun refreshTimeCards(organization: Organization, filters: List<TimeCardFilter>): c_2 {
        return repository.getByIds(
            organization.organizationId,
            filters.filter {
                it !is TimeCardFilter.ByStatus
            } + TimeCardFilter.ByStatus(listOf(TimeCard.Status.Submitted::class.java))
        ).doOnComplete {
            // This runs only on completion, so a failed reload leaves listeners untouched.
            updatesNotifier.clearAndNotify()
        }
    }
}
