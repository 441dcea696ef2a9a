package app.timecard.limit

import app.cache2.plusDuration
import app.cache2.startOfDay
import app.schedule.di.RuleGroupCache
import app.timecard10.buildTimeCard
import app.timecard9.TimeCardUpdate
import java.util.Date
import timber.log.Timber

class ClockOutLimitApplier(
    private val ruleGroupCache: RuleGroupCache
) {
    /**
     * Applies clock out date limit to the given time card update.
     * If the limit doesn't apply, the end date is the time card's status end date.
     * If there is no status end date, the input is returned unchanged.
     * @return clocked out time card update, with sign off telling if the limit is applied.
     */
    fun applyClockOutLimit(timeCardUpdate: TimeCardUpdate): TimeCardUpdate {
        val timeCard = timeCardUpdate.buildTimeCard()
        val timeLimits =
            ruleGroupCache.peekValue()?.ruleGroup?.timeLimits

        val startDate = timeCard.startDate
        // Without a status end date nothing is changed. The case is only logged.
        val statusEndDate = timeCard.statusEndDate ?: return timeCardUpdate.also {
            logger.d(IllegalArgumentException("No end date available to apply limit"))
        }

        // Limit date from the second limit, counted from the start of the end date's day.
        var limitDate: Date? = timeLimits
            ?.secondLimit
            ?.let { limit ->
                statusEndDate.startOfDay(timeCard.timeZone).plusDuration(limit)
            }
            ?.takeIf { limit -> statusEndDate > limit && limit > startDate } // Only apply if the limit date lies between the start and end dates.

        // Limit won't be applied if the last break is active or any break ends after the limit date.
        limitDate = limitDate?.takeIf { !timeCard.isLastBreakActive && !timeCard.breaks.any { brk -> brk.endDate > it } }

        // For example, with start 08:00, end 20:00 and a 10h second limit, the limit is 10:00, so
        // clock-out is 10:00 unless a break blocks it.
        val clockOutDate = limitDate ?: statusEndDate

        // When the limit applies, the daily-limit flag and exit geofence data are dropped. signOff
        // is null with no second limit, otherwise it tells whether the limit applied.
        return timeCardUpdate
            .copy(
                endDate = clockOutDate,
                isClockOutByDailyLimit = timeCardUpdate.isClockOutByDailyLimit
                    .takeIf { limitDate == null },
                exitGeofenceData = timeCardUpdate.exitGeofenceData
                    .takeIf { limitDate == null },
                isAutoClockOutLimit = if (timeLimits?.secondLimit != null)
                    limitDate != null
                else
                    null
            )
    }

    private val logger get() = Timber.tag("ApplyTimeCardClockOutByTimeLimit")

}
