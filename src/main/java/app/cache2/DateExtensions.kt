package app.cache2

import app.cache2.Duration2.Companion.milliseconds
import app.cache2.Duration2.Companion.minutes
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Date.endOfDay(zone: TimeZone? = null): Date {
    val cal = if (zone != null) Calendar.getInstance(zone)
    else Calendar.getInstance()
    cal.time = this
    // Each field goes to its actual maximum, giving the last millisecond of the day, such as
    // 23:59:59.999.
    cal[Calendar.MILLISECOND] = cal.getActualMaximum(Calendar.MILLISECOND)
    cal[Calendar.SECOND] = cal.getActualMaximum(Calendar.SECOND)
    cal[Calendar.MINUTE] = cal.getActualMaximum(Calendar.MINUTE)
    cal[Calendar.HOUR_OF_DAY] = cal.getActualMaximum(Calendar.HOUR_OF_DAY)
    return cal.time
}

fun Date.startOfDay(calendar: Calendar): Date {
    with(calendar) {
        time = this@startOfDay
        this[Calendar.HOUR_OF_DAY] = getActualMinimum(Calendar.HOUR_OF_DAY)
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
        return time
    }
}

fun Date.startOfDay(timeZone: TimeZone = TimeZone.getDefault()): Date {
    val calendar = Calendar.getInstance(timeZone)
    return startOfDay(calendar)
}

/**
 * Never negative: returns zero when this date is not after previousDate.
 */
fun Date.durationSince(previousDate: Date): Duration2 =
    if (this > previousDate)
        (time - previousDate.time).milliseconds
    else
        Duration2.zero()

fun Date.timeSince(): Duration2 = Date().durationSince(this)

infix fun Date.durationUntil(futureDate: Date): Duration2 = futureDate.durationSince(this)

fun Date.timeUntil(): Duration2 = durationUntil(Date())

private fun createCalendar(zone: TimeZone?): Calendar =
    if (zone != null) Calendar.getInstance(zone) else Calendar.getInstance()

/**
 * Get the dates in this range of dates
 *
 * @param inclusive if true, then the end date of the range will be included
 */
fun ClosedRange<Date>.datesInRange(
    inclusive: Boolean = false,
    timeZone: TimeZone = TimeZone.getDefault()
): List<Date> {
    val numDays = countDaysBetween(inclusive, timeZone)
    val cal = createCalendar(timeZone)
    cal.time = start
    // The first entry is the start's own day, and each later one is one calendar day on. An
    // exclusive range within one day yields an empty list.
    return (0 until numDays).map { i ->
        if (i == 0) cal.time.startOfDay(timeZone)
        else {
            cal.add(Calendar.DATE, 1)
            cal.time.startOfDay(timeZone)
        }
    }
}

fun Date.minusDuration(duration: Duration2): Date {
    return if (duration.isZero())
        this
    else
        Date(time - duration.inWholeMilliseconds())
}

/**
 * Count the number of days in this range of dates
 *
 * @param inclusive if true, then the end date of the range will be included
 */
fun ClosedRange<Date>.countDaysBetween(
    inclusive: Boolean = false,
    timeZone: TimeZone = TimeZone.getDefault()
): Int {
    val startCal = createCalendar(timeZone)
    startCal.time = start.startOfDay(timeZone)
    val startDay = startCal.get(Calendar.DAY_OF_YEAR)

    val endCal = createCalendar(timeZone)
    endCal.time = endInclusive.startOfDay(timeZone)
    var endDay = endCal.get(Calendar.DAY_OF_YEAR)
    while (endCal[Calendar.YEAR] > startCal[Calendar.YEAR]) {
        endCal.add(Calendar.YEAR, -1)
        endDay += endCal.getActualMaximum(Calendar.DAY_OF_YEAR)
    }

    // Throws when the start's day is after the end's. Start and end on the same day give
    // 0, or 1 inclusive.
    return  if (startDay > endDay || endCal[Calendar.YEAR] < startCal[Calendar.YEAR])
        throw IllegalStateException("start date is greater than end date")
    else if (inclusive)
        endDay - startDay + 1
    else
        endDay - startDay
}

fun Date.plusDuration(duration: Duration2): Date {
    return if (duration.isZero())
        this
    else
        Date(time + duration.inWholeMilliseconds())
}

/**
 * @param timeRounding the number of minutes to round this date to
 * @param roundUp  used with rounding to determine when a time should be in the closest [timeRounding]
 */
fun Date.roundTime(
    timeZone: TimeZone,
    timeRounding: Duration2 = 1L.minutes,
    roundUp: Boolean = false
): Date {
    val calendar = Calendar.getInstance(timeZone)
    calendar.time = this
    val minutes = timeRounding.inWholeMinutes.toInt()

    // A one-minute step rounds up from 30 seconds on. A step under one whole minute gives zero
    // minutes, so only seconds and milliseconds are cleared.
    if (minutes == 1 && calendar[Calendar.SECOND] >= 30 && roundUp)
        calendar.add(Calendar.MINUTE, 1)
    else if (minutes > 1) {
        val modulusRemainder = calendar[Calendar.MINUTE] % minutes
        // Rounds to the nearest step only when roundUp is set, otherwise truncates down. With 15
        // minutes at 10:37 the remainder 7 meets 15/2 = 7, so roundUp gives 10:45, else 10:30.
        if (modulusRemainder >= (minutes / 2) && roundUp)
            calendar.add(Calendar.MINUTE, minutes - modulusRemainder)
        else
            calendar.add(Calendar.MINUTE, -modulusRemainder)
    }
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * Converts [Date] object from one [TimeZone] instance to another, taking into account the
 * offsets and DST of both zones.
 */
fun Date.convertTimeZone(currentTimeZone: TimeZone, newTimeZone: TimeZone): Date {
    // no need to convert if they are equal
    if (currentTimeZone == newTimeZone)
        return this
    val currentCal = Calendar.getInstance(currentTimeZone).apply {
        time = this@convertTimeZone
    }
    // Copies wall-clock fields, not the instant: 09:00 read in the current zone becomes 09:00 in
    // the new zone, a different instant.
    val newCal = Calendar.getInstance(newTimeZone).apply {
        set(Calendar.MILLISECOND, currentCal[Calendar.MILLISECOND])
        set(Calendar.SECOND, currentCal[Calendar.SECOND])
        set(Calendar.MINUTE, currentCal[Calendar.MINUTE])
        set(Calendar.HOUR_OF_DAY, currentCal[Calendar.HOUR_OF_DAY])
        set(Calendar.YEAR, currentCal[Calendar.YEAR])
        set(Calendar.MONTH, currentCal[Calendar.MONTH])
        set(Calendar.DAY_OF_MONTH, currentCal[Calendar.DAY_OF_MONTH])
    }
    return newCal.time
}

fun startOfToday(timeZone: TimeZone = TimeZone.getDefault()): Date =
    Date().startOfDay(timeZone)

fun Date.nextDay(zone: TimeZone? = null): Date {
    val cal = if (zone != null) Calendar.getInstance(zone)
    else Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, 1)
    return cal.time
}

/** The same instant read in the given zone's day: the start of that day (the calendars' lower bounds). */
fun Date.withZone(zone: TimeZone = TimeZone.getDefault()): Date = startOfDay(zone)
