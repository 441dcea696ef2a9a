/*
 * Builds GMTDate values by reading the fields of a GMT Calendar.
 */
package app.util.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT_ZONE = TimeZone.getTimeZone("GMT")

fun fromTimestamp(
        timestamp: Long? = null
): GMTDate {
    // Locale.ROOT keeps the calendar rules independent of the device locale.
    val target = Calendar.getInstance(GMT_ZONE, Locale.ROOT)
    return target.fromCalendar(timestamp)
}

fun Calendar.fromCalendar(timestamp: Long?): GMTDate {
    // convert Calendar to GMTDate
    if (timestamp != null) {
        timeInMillis = timestamp
    }
    val gmtOffset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)
    // Calendar counts Sunday as 1 through Saturday as 7; (2 + 5) % 7 gives 0 for Monday, and (1 +
    // 5) % 7 gives 6 for Sunday.
    val dayOfWeek = WeekDay.fromIndex((get(Calendar.DAY_OF_WEEK) + 5) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    // Calendar.MONTH is zero-based, so January passes 0.
    val month = Month.fromIndex(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)
    return GMTDate(
            seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year,
            timeInMillis + gmtOffset
    )
}
