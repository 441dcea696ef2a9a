/*
 * Loads the draft trip for a time card, but only for GPS clock-type cards.
 */
package app.clockin2

import app.access.Organization
import app.di.timecard.TimeCardApi
import app.timecard9.TimeCard
import app.timecard9.TimeCardTrip
import io.reactivex.rxjava3.core.Single

class TimeCardDetailUseCase(private val repository: TimeCardApi) {
    fun load(organization: Organization, timeCard: TimeCard): Single<TimeCardTrip> {
        // Other clock types get an immediately emitting Single of TimeCardTrip.EMPTY with no
        // repository call.
        return when (timeCard.type) {
            is TimeCard.ClockType.GPS -> repository.getDrafts(organization.organizationId, timeCard.id)
            else -> Single.just(TimeCardTrip.EMPTY)
        }
    }
}
