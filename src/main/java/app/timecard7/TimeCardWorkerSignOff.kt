/*
 * Pairs a sign-off type and form version with a response and a completion instant.
 */
package app.timecard7

import java.time.Instant

data class TimeCardWorkerSignOff(
    val type: TimeCardSignOff.SignOffType,
    val workFormVersionId: Int,
    val response: String,
    val completedAt: Instant,
)
