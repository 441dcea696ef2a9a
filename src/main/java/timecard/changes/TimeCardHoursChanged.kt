/*
 * Holds the changes recorded for a time card at one date and time.
 */
package timecard.changes

import java.time.LocalDateTime

data class TimeCardHoursChanged(val date: LocalDateTime, val changes: List<Any>)
