/*
 * Holds one break per team member: the member id, the break start time and the duration.
 */
package app.workforce.model2

import java.time.OffsetDateTime
import kotlin.time.Duration

data class TeamBulkBreak(val members: List<BreakEntry>) {
    class BreakEntry(
        val id: Int,
        val startTime: OffsetDateTime,
        val duration: Duration
    )
}
