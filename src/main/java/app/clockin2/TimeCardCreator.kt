/*
 * Saves a new time card through the repository and updates local state when the save succeeds. An
 * open card that belongs to the cached employee becomes the current card, and if it is a GPS card
 * its tracking session is started. Every created card is announced to the update dispatcher. All
 * of this happens in doOnSuccess, so it runs only once the returned Single is subscribed and
 * succeeds.
 */
package app.clockin2

import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardUpdateDispatcher
import app.di.timecard.TrackingSession
import app.auth.storage.EmployeeCache
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import io.reactivex.rxjava3.core.Single

class TimeCardCreator(
    private val repository: TimeCardApi,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val employeeCache: EmployeeCache,
    private val trackingSessionPreference: TrackingSession,
    private val updatesNotifier: TimeCardUpdateDispatcher
) {
    fun create(
        timeCardCreate: TimeCardCreate,
        addedFromBulk: Boolean,
        invokeWorkRules: Boolean
    ): Single<TimeCard> {
        return repository.saveTimeCard(
            timeCardCreate,
            addedFromBulk,
            invokeWorkRules
        ).doOnSuccess { createdTimeCard ->
            // If this is the active employee
            if (
                employeeCache.getEmployeeId() == createdTimeCard.worker.id &&
                createdTimeCard.status == TimeCard.Status.Open
            ) {
                if (createdTimeCard.type is TimeCard.ClockType.GPS) {
                    trackingSessionPreference.startSession(createdTimeCard.type.trackingId)
                }

                currentTimeCardCache.putTimeCard(createdTimeCard)
            }

            // This call sits outside the condition, so cards created for other workers, such as in
            // a bulk action, still reach listeners.
            updatesNotifier.notifyTimeCardAdded(createdTimeCard)
        }
    }
}
