/*
 * Fetches the time card's approvals by organization id and card id. On success it sends the
 * returned card to the update dispatcher; errors reach the caller with no notification.
 */
package app.clockin2

import app.access.Organization
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardUpdateDispatcher
import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Single

class TimeCardRefresher(
    private val repository: TimeCardApi,
    private val updatesNotifier: TimeCardUpdateDispatcher,
) {
    fun refreshTimeCard(organization: Organization, timeCard: TimeCard): Single<TimeCard> =
        repository
            .getApprovals(
                organization.organizationId,
                timeCard.id,
            )
            .doOnSuccess { updatedTimeCard ->
                updatesNotifier.notifyTimeCardChanged(updatedTimeCard)
            }
}
