/*
 * Converts the raw break records of one time card into TimeCardBreak values ordered by start date.
 * A break that shares its start date with the one kept before it is dropped and logged.
 */
package activity.mapper

import app.cache2.Duration2.Companion.seconds
import app.timecard9.TimeCardBreak
import app.timeclock2.TimeBreak
import timber.log.Timber as Logger2

class TimeCardBreakMapper {
    private val logger
        get() = Logger2.tag("TimeCardBreakMapper")

    private fun TimeBreak.toBreak(): TimeCardBreak {
        return TimeCardBreak(
            id = id,
            startDate = start_dt_unix.toDate(),
            duration = duration_secs.seconds,
            isPaid = is_paid
        )
    }

    fun mapBreaks(breaks: List<TimeBreak>?, timeCardId: Int): List<TimeCardBreak> {
        var previous: TimeCardBreak? = null
        // Two stable sorts run in sequence, descending id and then start date. Among breaks with
        // equal start dates the higher id comes first and is kept, so ids 3 and 7 both starting at
        // 10:00 keep 7. A null list yields an empty one.
        return breaks?.map { breakItem -> breakItem.toBreak() }
            ?.sortedByDescending { it.id }
            ?.sortedBy { it.startDate }
            // Drops a break that starts at the same time as the one before it
            ?.filter { breakItem ->
                val isDuplicate = previous?.startDate == breakItem.startDate
                if (isDuplicate) {
                    logger.i(breakItem.toString())
                    logger.i(previous.toString())
                    logger.e(IllegalStateException("Found breaks with the same start date. Time card $timeCardId"))
                }
                previous = breakItem
                !isDuplicate
            }.orEmpty()
    }
}
