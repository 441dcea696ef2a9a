/*
 * Ties a TimeCardSignOff to a time card id, with response text and a completion instant.
 */
package app.timecard7

import java.time.Instant

data class TimeCardSignOffSubmission(
    val id: Int,
    val timeCardID: Int,
    val workForm: TimeCardSignOff,
    val responseData: String,
    val unexpectedAnswers: String,
    val completedAt: Instant,
)
