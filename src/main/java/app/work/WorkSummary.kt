/*
 * Pairs a work type with the duration recorded for it.
 */
package app.work

import java.time.Duration

data class WorkSummary(
    val type: WorkType,
    val time: Duration
)
