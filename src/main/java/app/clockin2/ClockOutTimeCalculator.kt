package app.clockin2

import app.cache2.Duration2
import app.cache2.plusDuration
import app.timecard10.buildTimeCard
import app.timecard9.TimeCardUpdate
import app.timecard9.sumDurations
import java.util.Date

object ClockOutTimeCalculator {

    /**
     * Calculates the worked duration after which the time card is clocked out.
     * Null means no clock out applies, for example when a break is still ongoing.
     * @param thresholdForDeductingFullHour the daily time limit
     * @param proposedClockOut the proposed clock out time based on geofence or now
     */
    fun calculateClockOutTime(
        thresholdForDeductingFullHour: Duration2?,
        proposedClockOut: Date,
        update: TimeCardUpdate
    ): Duration2? {
        thresholdForDeductingFullHour ?: return null

        val timeCard = update.buildTimeCard()

        val startDate = timeCard.startDate
        val breaks = timeCard.breaks
        // Break time is not counted for an in-progress card. For other cards it pushes the
        // expected clock-out later.
        val breaksPerWorkday =
            if (timeCard.isInProgress) Duration2.zero() else breaks.sumDurations()
        // Example: start 07:00, limit 10 h and 1 h of breaks give 18:00, and 11 h is returned.
        val expectedClockOutTime =
            startDate.plusDuration(thresholdForDeductingFullHour).plusDuration(breaksPerWorkday)

        // There is no clock-out while a break is active, or when a break ends after the expected
        // time or lasts zero. There is also none unless the proposed time is strictly later than
        // the expected time.
        val shouldClockOut =
            timeCard.isLastBreakActive.not()
                    && breaks.firstOrNull {
                it.endDate > expectedClockOutTime || it.duration.isZero
            } == null
                    && proposedClockOut > expectedClockOutTime

        return if (shouldClockOut) thresholdForDeductingFullHour + breaksPerWorkday
        else null
    }
}
