package timecard.changes

import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * TimeChanges are stored as a single entry in a time-cards history, a single
 * change captures a "start" and "finish" values, in other words there's no relationship
 * between the initial and latest values captured and many changes may have occurred
 * in-between.
 */
data class TimeChange (override val event: ChangeField, val initialValue: OffsetDateTime,
                       val latestValue: OffsetDateTime, val author: String, val latestEditDate: OffsetDateTime,
                       val timezone: ZoneId) : ChangeEntry
