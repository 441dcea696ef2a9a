package app.common

import android.content.Context
import app.auth.model.DateTimeText
import app.cache2.startOfDay
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.ranges.ClosedRange

private fun buildPattern(withWeekday: Boolean, withYear: Boolean, withTime: Boolean): String {
    // For example, with a weekday and time: "EEE, " + localized date pattern + " h:mm a", or "
    // HH:mm" in 24-hour locales.
    val pattern = buildString {
        if (withWeekday) {
            append("EEE, ")
        }
        append(LocalizedDateFormats.getDatePattern(withYear))
        if (withTime) {
            append(" ${timeFormatPattern()}")
        }
    }
    return pattern
}

/**
 * Formats the given date with the localized date pattern and appends [postfix] if it is not empty.
 *
 * @param showWeekday The flag if the day of week should be added as a prefix.
 */
public fun Date.formatDateTime(
    timeZone: TimeZone = TimeZone.getDefault(),
    showWeekday: Boolean = true,
    showYear: Boolean = true,
    forceTimeZoneName: Boolean = false,
    postfix: String? = null,
): DateTimeText {
    val pattern = buildPattern(showWeekday, showYear, withTime = false)
    val text = DateFormatter.formatWithPattern(this, timeZone, pattern, forceTimeZoneName)

    // A null or empty postfix returns the formatted text unchanged.
    return if (postfix.isNullOrEmpty()) {
        text
    } else {
        // Only value gets the postfix; dateTime and zone keep the unsuffixed parts.
        text.copy(
            value = "$text • $postfix",
        )
    }
}

/**
 * Formats the given range as dates without the day of week. If both ends give the same text,
 * only one date is returned.
 */
public fun ClosedRange<Date>.formatDateRange(
    timeZone: TimeZone = TimeZone.getDefault(),
    withYear: Boolean = true,
): String {
    val fromValue = start.formatDateTime(
        timeZone = timeZone,
        showWeekday = false,
        showYear = withYear,
        forceTimeZoneName = false,
        postfix = null,
    )
    val toValue = endInclusive.formatDateTime(
        timeZone = timeZone,
        showWeekday = false,
        showYear = withYear,
        forceTimeZoneName = false,
    )
    // Both ends are compared as formatted text. A range within one day, such as 9:00 to 17:00,
    // yields a single date.
    return if (toValue == fromValue) {
        fromValue.toString()
    } else {
        "$fromValue - $toValue"
    }
}

/**
 * Formats the given date with the localized date pattern followed by the time.
 *
 * @param showWeekday The flag if the day of week should be added as a prefix.
 */
public fun Date.formatFullDateTime(
    timeZone: TimeZone = TimeZone.getDefault(),
    showWeekday: Boolean = true,
    showYear: Boolean = true,
    forceTimeZoneName: Boolean = false,
): DateTimeText {
    val pattern = buildPattern(showWeekday, showYear, withTime = true)
    return DateFormatter.formatWithPattern(this, timeZone, pattern, forceTimeZoneName)
}

public fun Date.formatMonthYear(timeZone: TimeZone, withYear: Boolean): DateTimeText {
    // The year is included only when withYear is set.
    val pattern = if (withYear) "MMM y" else "MMM"
    return DateFormatter.formatWithPattern(this, timeZone, pattern, false)
}

/**
 * Formats the given time as short time.
 *
 * Time formatting:
 *  * `1:59 PM` or `13:59`
 */
public fun Date.formatTime(
    timeZone: TimeZone = TimeZone.getDefault(),
    forceTimeZoneName: Boolean = false,
    force24Hours: Boolean = false,
): DateTimeText {
    // force24Hours overrides the locale's 12/24-hour preference.
    val pattern = if (force24Hours) {
        "HH:mm"
    } else {
        timeFormatPattern()
    }
    return DateFormatter.formatWithPattern(this, timeZone, pattern, forceTimeZoneName)
}

private fun timeFormatPattern() =
    if (LocalizedDateFormats.is24HourFormat()) "HH:mm" else "h:mm a"

/**
 * Formats the given date as timestamp using the specified format.
 *
 * @param withTime The flag if the format including the time should be used
 */
public fun Date.formatTimestamp(
    timeZone: TimeZone = TimeZone.getDefault(),
    withTime: Boolean = true,
    forceTimeZoneName: Boolean = false,
): DateTimeText {
    return DateFormatter.formatTimestampWithZone(this, timeZone, withTime, forceTimeZoneName)
}

/**
 * Parameter setter to inject a locale which depends on the currently chosen system language
 * of the user.
 *
 * @param context A reference to the context, used to set up [LocalizedDateFormats]
 * @param localeProvider The factory method that returns the locale the user selected as their language.
 */
public fun setLocaleProvider(context: Context, localeProvider: () -> Locale) {
    LocalizedDateFormats.initialize(context, localeProvider)
}

/**
 * Formats [date] against today: only the time for a date of today, otherwise the date and time.
 */
public fun formatRelativeDateTime(date: Date, timeZone: TimeZone = TimeZone.getDefault()): DateTimeText =
    if (date.startOfDay(timeZone) == Date().startOfDay(timeZone)) date.formatTime(timeZone)
    else date.formatFullDateTime(timeZone, showWeekday = false)

/** The formats above as their Java-style callers name them (the week calendar's title). */
object DateFormatting {
    fun formatMonthYear(date: Date, timeZone: TimeZone, withYear: Boolean): DateTimeText = date.formatMonthYear(timeZone, withYear)
}
