/*
 * Builds a new open time card for an employee clocking in, either by GPS tracking or at a kiosk.
 * The current time is rounded with the organization's rounding and may be replaced by the next
 * rule boundary. The card is obtained from the repository synchronously and cached. It is returned
 * together with a summarize request whose success and failure are reported to the tracker. The
 * request is not subscribed here, so callers must subscribe to it, as AutoClockIn does.
 */
package app.clockin2

import app.access.Employee
import app.cache2.roundTime
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardCallback
import app.di.timecard.TrackingSession
import app.timecard9.TimeCard.ClockInPhoto
import app.timecard9.ClockInResult
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import app.timecard.limit.NextRuleBoundary
import app.di.timecard.TimeCardApi
import java.util.Date
import java.util.TimeZone
import java.util.UUID

class TimeCardClockIn(
    private val repository: TimeCardApi,
    private val updateTimeCard: UpdateTimeCardUseCase,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val trackingSessionPreference: TrackingSession,
    private val tracker: TimeCardCallback,
    private val clockInLimit: NextRuleBoundary,
) {
    operator fun invoke(
        employee: Employee,
        fromGpsTracking: Boolean,
        details: TimeCard.Details,
        defaultAllocation: ObroNix? = null,
        clockInPhoto: ClockInPhoto = ClockInPhoto.none(),
    ): ClockInResult {
        val currentTimeZone = TimeZone.getDefault()

        val now = Date()
        // Rounding up applies only when the rounding interval is longer than one minute. For
        // example, 15-minute rounding rounds up, while 1-minute rounding does not.
        val roundedTime = now.roundTime(
            timeZone = currentTimeZone,
            timeRounding = employee.organization.timeRounding,
            roundUp = employee.organization.timeRounding.inWholeMinutes > 1L,
        )

        val nextBoundary = clockInLimit.nextBoundary(
            timezone = currentTimeZone,
            startDate = roundedTime,
        )

        // When a boundary exists it becomes the start date, and isAutoClockInLimit is set to true
        // below.
        val rounded = nextBoundary ?: roundedTime

        val type = if (fromGpsTracking) {
            // The tracking id is the first element of the pair returned by
            // getOrCreateSession(true).
            TimeCard.ClockType.GPS(trackingId = trackingSessionPreference.getOrCreateSession(true).first)
        } else {
            TimeCard.ClockType.KioskClock
        }

        // Dispatch analytics
        tracker.onSaved(type, details.isAutoClockIn)

        // Ensure we got a time card
        val timeCard =
            repository.getTimeCard(
                TimeCardCreate(
                    localId = UUID.randomUUID().toString(),
                    orgId = employee.organizationId,
                    worker = employee.info,
                    startDate = rounded,
                    endDate = null,
                    type = type,
                    timeZone = currentTimeZone,
                    timeApprover = employee.getTimeApprover(),
                    costAllocations = defaultAllocation?.let {
                        // The default allocation is moved to begin at the card's start.
                        listOf(
                            it.copy(startDate = rounded)
                        )
                    } ?: emptyList(),
                    details = if (details.entryGeofence?.entryDate?.let { it > rounded } == true) {
                        details.copy(
                            entryGeofence = details.entryGeofence?.copy(
                                entryDate = rounded
                            ),
                            isAutoClockInLimit = nextBoundary != null
                        )
                    } else details.copy(isAutoClockInLimit = nextBoundary != null),
                    clockInPhoto = if (clockInPhoto.isClockInPhotoRequired) clockInPhoto else null,
                )
            )

        // Cache the time card for quick access
        currentTimeCardCache.putTimeCard(timeCard)

        // Its tracker handlers run only when the caller subscribes to the returned request.
        val request = updateTimeCard.summarize(
            TimeCardUpdate(
                orgId = employee.organizationId,
                timeCard = timeCard
            ),
            true,
            true,
            false
        ).doOnError {
            // Dispatch tracking
            tracker.onFailure(type, details.isAutoClockIn, it)
        }.doOnSuccess {
            tracker.onCreated(it)
        }

        return ClockInResult(request, timeCard)
    }
}
