/*
 * Groups a trip's activity segments, processing flag, session start, total no-signal time and
 * status signal into one immutable value.
 */
package app.timecard9

import app.cache2.Duration2
import java.util.Date

data class TimeCardTrip(
    val segments: List<Activity2>,
    val isProcessing: Boolean,
    val sessionStartDate: Date?,
    val totalNoSignalDuration: Duration2,
    val statusSignal: TripStatusSignal?
) {
    companion object {
        /**
         * Starting value with nothing recorded and zero no-signal time.
         */
        val EMPTY = TimeCardTrip(
            emptyList(),
            false,
            null,
            Duration2.ZERO,
            null
        )
    }
}
