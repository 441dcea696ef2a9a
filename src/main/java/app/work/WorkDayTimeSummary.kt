/*
 * Describes one work day: its timestamp, per-type durations, an edit flag and their total.
 */
package app.work

import java.time.Duration
import java.time.OffsetDateTime

data class WorkDayTimeSummary(
    val date: OffsetDateTime,
    val summary: List<WorkSummary>,
    val wasEdited: Boolean
) {
    /**
     * Computed once at construction; an empty list gives zero.
     */
    val total: Duration =
        summary.fold(Duration.ZERO) { acc, curr -> acc + curr.time }
}
