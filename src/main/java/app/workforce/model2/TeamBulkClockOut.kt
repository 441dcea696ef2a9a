/*
 * Holds one clock-out per member: the id, an optional start time kept private, and the end time.
 */
package app.workforce.model2

import java.time.OffsetDateTime

data class TeamBulkClockOut(val members: List<ClockOutEntry>) {
    class ClockOutEntry(
        val id: Int,
        private val startTime: OffsetDateTime?,
        val endTime: OffsetDateTime
    )
}
