/*
 * Turns a Date into DateTimeText for a given time zone, with an optional zone label. Both public
 * methods get a DateFormat from LocalizedDateFormats by a pattern or format name and set its zone.
 * formatWithPattern adds a label only when forced and the zone differs from the device default.
 * formatTimestampWithZone adds one whenever the zone differs from the default or the label is
 * forced. formatTimeZoneName builds that label from the short display name and the zone's offset
 * at the given instant.
 */
package app.common

import app.auth.model.DateTimeText
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

internal object DateFormatter {

    private fun TimeZone.createDateFormat(dateFormat: String): DateFormat {
        val format = LocalizedDateFormats.getDateFormat(dateFormat)
        format.timeZone = this
        return format
    }

    private fun Date.formatTimeZoneName(timeZone: TimeZone, forceTimeZoneOffset: Boolean): String {
        val name = timeZone.getDisplayName(
            timeZone.inDaylightTime(this),
            TimeZone.SHORT,
        )
        // A name holding + or - already encodes an offset and is rebuilt below as a bare UTC form;
        // for example, an offset of 330 minutes gives UTC+05:30.
        val hasZoneOffset = name.contains("+") || name.contains("-")

        if (forceTimeZoneOffset.not() && hasZoneOffset.not()) {
            // A zone name without an offset is shown as is unless the offset is forced
            return name
        }

        // The offset at this instant includes daylight saving, which matches the daylight-aware
        // name chosen above.
        val millis = timeZone.getOffset(time)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis.toLong())
        val absMinutes = minutes.toInt().absoluteValue

        val offsetHours = absMinutes / 60
        val offsetMinutes = absMinutes % 60

        return buildString {
            if (hasZoneOffset) {
                // e.g. 'UTC'
                append("UTC")
            } else {
                // e.g. 'EDT (UTC-4)'
                append("$name (UTC")
            }

            // A zero offset adds no sign or digits, leaving UTC or name (UTC).
            if (absMinutes != 0) {
                append(if (minutes < 0) "-" else "+")

                // Whole and fractional hours are written differently: -60 gives -1, -570 gives
                // -09:30, and 45 gives +00:45.
                if (offsetHours > 0 && offsetMinutes > 0) {
                    append("%02d".format(offsetHours))
                    append(":")
                    append("%02d".format(offsetMinutes))
                } else if (offsetHours > 0) {
                    append(offsetHours)
                } else {
                    append("00:")
                    append("%02d".format(offsetMinutes))
                }
            }

            if (!hasZoneOffset) {
                append(")")
            }
        }
    }

    fun formatWithPattern(date: Date, timeZone: TimeZone, pattern: String, forceTimeZoneName: Boolean): DateTimeText {
        val dateTimeValue = timeZone
            .createDateFormat(pattern)
            .format(date.time)

        // The label is shown only when forced and the zone differs from the device default, and
        // forceTimeZoneOffset stays false here.
        return if (forceTimeZoneName && timeZone.id != TimeZone.getDefault().id) {
            val timeZoneName = date.formatTimeZoneName(timeZone, forceTimeZoneOffset = false)
            DateTimeText(
                value = "$dateTimeValue • $timeZoneName",
                dateTime = dateTimeValue,
                zone = timeZoneName,
            )
        } else {
            DateTimeText(
                value = dateTimeValue,
                dateTime = dateTimeValue,
                zone = "",
            )
        }
    }

    fun formatTimestampWithZone(
        date: Date,
        timeZone: TimeZone,
        withTime: Boolean,
        forceTimeZoneName: Boolean,
    ): DateTimeText {
        val dateFormat = timeZone.createDateFormat(
            if (withTime) {
                "ts-date-time"
            } else {
                "ts-date"
            }
        )

        // For the default zone with no forcing the text stays empty, so no suffix is appended and
        // zone is empty; forcing the name also forces a numeric offset.
        val timeZoneText = if (timeZone.id == TimeZone.getDefault().id && forceTimeZoneName.not()) {
            ""
        } else {
            date.formatTimeZoneName(timeZone, forceTimeZoneOffset = forceTimeZoneName)
        }

        val dateTimeValue = dateFormat.format(date.time)
        val valueText = buildString {
            append(dateFormat.format(date.time))

            if (timeZoneText.isNotEmpty()) {
                append("  •  ") // show as suffix
                append(timeZoneText)
            }
        }
        return DateTimeText(
            value = valueText,
            dateTime = dateTimeValue,
            zone = timeZoneText,
        )
    }
}
