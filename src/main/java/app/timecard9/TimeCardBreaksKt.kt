package app.timecard9

import app.cache2.Duration2
import app.cache2.durationUntil
import java.util.Date

// Sums break durations; a break running past the given end date only counts up to that date.
fun List<TimeCardBreak>.sumDurations(inPeriodEndDate: Date? = null): Duration2 {
    var total = Duration2.zero()

    for (timeCardBreak in this) {
        val periodEndDate = inPeriodEndDate

        // With no end date, or a break ending by it, the full duration counts; e.g. break 12:00
        // for 30 min, end 12:20 adds 20 min.
        total += if (periodEndDate?.let { timeCardBreak.endDate > it } == true) {
            timeCardBreak.startDate durationUntil periodEndDate
        } else {
            timeCardBreak.duration
        }
    }
    return total
}
