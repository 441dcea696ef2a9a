package app.time

import java.util.Date
import java.util.TimeZone

/**
 * A point in time as the API's *_dt_unix fields carry it: whole seconds since the epoch.
 * Gson reads and writes it as a plain number through app.core.error.Employee.
 */
data class Timestamp(val value: Long) {
    fun toDate(): Date = Date(value * 1000)
}

fun Date.toTimestamp(): Timestamp = Timestamp(time / 1000)

fun String.toTimeZone(): TimeZone = TimeZone.getTimeZone(this)
