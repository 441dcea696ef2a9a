/*
 * Holds one sign-off result: its local-date period, per-type totals, per-day breakdowns,
 * correction flag and request id.
 */
package app.work

import java.time.LocalDate
import kotlin.ranges.ClosedRange

data class SignOffSummary(
    val period: ClosedRange<LocalDate>,
    val overview: List<WorkSummary>,
    val workDaySummaries: List<WorkDayTimeSummary>,
    val hasSubmittedCorrection : Boolean,
    val requestId : String
)
