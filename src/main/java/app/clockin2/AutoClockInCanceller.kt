/*
 * Undoes an automatic clock-in shortly after it was made. cancel first requires that the cached
 * card was auto-created on this device within TIMEOUT. It then clears local state and snoozes the
 * delay synchronously, before the delete request is subscribed, so local state is gone whatever
 * the request's outcome. The tracker hears onApproved first, then onSubmitted or onError when the
 * request ends.
 */
package app.clockin2

import app.auth.storage.EmployeeCache
import app.cache.DeviceIdPreference
import app.cache2.Duration2
import app.cache2.timeUntil
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardCallback
import app.di.timecard.TrackingSession
import timber.log.Timber as Logger2
import app.rx.ResultHandlerBuilder
import app.timecard9.TimeCardDelete
import io.reactivex.rxjava3.core.Single

class AutoClockInCanceller(
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val employeeCache: EmployeeCache,
    private val deviceIdPreference: DeviceIdPreference,
    private val trackingSessionPreference: TrackingSession,
    private val deleteTimeCard: TimeCardDeleter,
    private val autoClockInDelayPreference: AutoClockInDelay,
    private val tracker: TimeCardCallback
) {
    companion object {
        /**
         * The one-minute window within which an auto clock-in may still be cancelled.
         */
        private val TIMEOUT = Duration2.minutes(1L)
        private const val REASON = "cancel auto clock in"
    }

    private fun logger() = Logger2.tag("AttemptAutoClockInCancel")

    fun cancel(): Boolean {
        val timeCard = currentTimeCardCache.peekValue() ?: return false
        // Only a recent auto clock in created on this device can be cancelled
        if (!timeCard.details.isAutoClockIn ||
            timeCard.createdByDeviceId != deviceIdPreference.value ||
            timeCard.createdDate.timeUntil() >= TIMEOUT
        ) {
            return false
        }

        tracker.onApproved(timeCard)
        trackingSessionPreference.reset()
        currentTimeCardCache.clearCache()
        // This is the delay preference AutoClockIn checks before clocking in again.
        autoClockInDelayPreference.snoozeTenMinutes()

        // andThen(Single.just(true)) turns the Completable delete into a Single, so it can use
        // Boolean result handlers.
        val request = deleteTimeCard.delete(
            TimeCardDelete(
                orgId = employeeCache.getOrgId(),
                timeCardId = timeCard.id,
                reason = REASON
            )
        ).andThen(Single.just(true))

        val handlers = ResultHandlerBuilder<Boolean>()
        handlers.onResult {
            logger().i("Auto clock in cancelled")
            tracker.onSubmitted(timeCard)
        }
        handlers.onError {
            tracker.onError(timeCard, it)
        }
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        if (onError != null) {
            request.subscribe(onResult, onError)
        } else {
            request.subscribe(onResult)
        }

        // True means cancellation was started, not that the remote delete succeeded.
        return true
    }
}
