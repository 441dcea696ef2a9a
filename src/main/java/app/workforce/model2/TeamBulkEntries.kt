/*
 * Carries bulk time entries, each with a member id, start time, total and paid minutes, and an
 * optional linked id.
 */
package app.workforce.model2

import java.time.OffsetDateTime

class TeamBulkEntries(val members: List<TimeEntry>) {
    class TimeEntry(
        val id: Int,
        val startTime: OffsetDateTime,
        val durationMinutes: Int,
        val paidMinutes: Int,
        val linkedId: Int?
    ) {
    }
}
