/*
 * Turns a Duration2 into display text. splitHoursMinutes rounds the seconds to whole minutes and
 * splits them into hours and minutes. formatDuration, its Compose twin descriptionResource,
 * formatHoursMinutesWords and setDurationWithUnitSize all build on that split. formatDurationLabel
 * instead takes exact hours, minutes and seconds without rounding. The TextView helpers set these
 * strings, or a spanned string, as the view's text.
 */
package app.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache2.Duration2
import kotlin.math.roundToLong
import com.elvotec.crew.R

/**
 * Example with omitZeroParts true: 90 min uses the hours-and-minutes string, 120 min uses hours
 * only, and 0 min gives "0" minutes unless showZeroHours is set. Hours go through formatInteger;
 * minutes go through plain toString.
 */
fun Duration2.formatDuration(
    context: Context,
    omitZeroParts: Boolean = true,
    showZeroHours: Boolean = false,
): String {
    val (hours, minutes) = splitHoursMinutes()

    return if (!omitZeroParts || ((hours > 0) && (minutes > 0))) {
        context.getString(R.string.duration_hours_min, hours.formatInteger(), minutes.toString())
    } else {
        if (hours > 0) {
            context.getString(R.string.duration_hours, hours.formatInteger())
        } else if (hours == 0L && minutes == 0L && showZeroHours) {
            context.getString(R.string.duration_hours, "0")
        } else {
            context.getString(R.string.duration_minutes, minutes.toString())
        }
    }
}

fun Duration2.splitHoursMinutes(): Pair<Long, Long> {
    val seconds: Long = (this).seconds
    val totalMinutes = (seconds / 60.0).roundToLong()
    val hours = totalMinutes / 60
    // Minutes are rounded, not truncated, before splitting: 7170 s gives round(119.5) = 120
    // minutes, so 2 hours and 0 minutes.
    val minutes = totalMinutes % 60
    return Pair(hours, minutes)
}

/**
 * Format duration as "n hours" and "n minutes",
 * skipping parts for which the value is zero.
 * When both are zero, shows zero hours if [hoursWhenZero] is true, else zero minutes.
 */
fun Duration2.formatHoursMinutesWords(context: Context, hoursWhenZero: Boolean = false): String {
    val (hours, minutes) = splitHoursMinutes()
    val parts = ArrayList<String>()

    if (hours == 0L && minutes == 0L) {
        if (hoursWhenZero) {
            // The count passed as the quantity picks the plural form. When both parts are zero,
            // the label is always shown in the unit chosen by hoursWhenZero.
            parts += context.resources.getQuantityString(
                R.plurals.labels_hours_plural,
                hours.toInt(),
                hours.formatInteger(),
            )
        } else {
            parts += context.resources.getQuantityString(
                R.plurals.labels_minutes_plural,
                minutes.toInt(),
                minutes.formatInteger(),
            )
        }
    } else {
        if (hours > 0) {
            parts += context.resources.getQuantityString(
                R.plurals.labels_hours_plural,
                hours.toInt(),
                hours.formatInteger(),
            )
        }
        if (minutes > 0 || parts.isEmpty()) {
            parts += context.resources.getQuantityString(
                R.plurals.labels_minutes_plural,
                minutes.toInt(),
                minutes.formatInteger(),
            )
        }
    }

    // Example: 65 minutes yields the hours phrase for 1, a space, then the minutes phrase for 5.
    return parts.joinToString(" ")
}

/**
 * Has the same branching as formatDuration, but reads strings through stringResource, so it must
 * be called from composition.
 */
@Composable
fun Duration2.descriptionResource(
    omitZeroParts: Boolean = true,
    showZeroHours: Boolean = false,
): String {
    val (hours, minutes) = splitHoursMinutes()

    return if (!omitZeroParts || ((hours > 0) && (minutes > 0))) {
        stringResource(R.string.duration_hours_min, hours.formatInteger(), minutes.toString())
    } else {
        if (hours > 0) {
            stringResource(R.string.duration_hours, hours.formatInteger())
        } else if (hours == 0L && minutes == 0L && showZeroHours) {
            stringResource(R.string.duration_hours, "0")
        } else {
            stringResource(R.string.duration_minutes, minutes.toString())
        }
    }
}

/**
 * Uses exact seconds. Example: 3725 s gives 1 h, 2 min and 5 s. For 3605 s the zero minutes are
 * filtered out, leaving hours and seconds.
 */
fun Duration2.formatDurationLabel(context: Context): String {
    val totalSeconds = seconds
    val sec = totalSeconds % 60
    val min = totalSeconds % 3600 / 60
    val hrs = totalSeconds / 3600

    val segments = listOf(
        hrs to R.string.duration_hours,
        min to R.string.duration_minutes,
        sec to R.string.duration_sec,
    )

    return segments
        .filter { it.first > 0 }
        .joinToString(separator = " ") { (value, resId) ->
            context.getString(resId, value.formatInteger())
        }
        .ifBlank {
            // Reached only when every segment is zero, that is under one second, so the label
            // shows zero seconds.
            context.getString(R.string.duration_sec, 0.formatInteger())
        }
}

fun TextView.setDurationText(duration: Duration2, omitZeroParts: Boolean = true) {
    text = duration.formatDuration(context, omitZeroParts)
}

fun TextView.setDurationLabel(duration: Duration2) {
    text = duration.formatDurationLabel(context)
}

fun TextView.setDurationWithUnitSize(duration: Duration2, @DimenRes sizeRes: Int) {
    val (hours, minutes) = duration.splitHoursMinutes()
    val valuesCount = 2
    val values = arrayOf(
        hours.toString(),
        minutes.toString(),
    )
    // The markers "~|0|~" and "~|1|~" are passed as format arguments where hours and minutes go.
    // The loop below finds them in the formatted string, which keeps the resource's word order.
    val markers = Array(valuesCount) {
        "~|$it|~"
    }
    val builder = SpannableStringBuilder()

    context.getString(R.string.duration_hours_min, *markers).let {
        var currentIndex = 0

        var i = 0
        while (i < it.length) {
            // Only the single digit at i+2 is read as the index, so only markers 0 to 9 can be
            // told apart; two are used here.
            if (it[i] == '~' && i < it.lastIndex && it[i + 1] == '|') {
                val valueIndex = it.substring(i + 2, i + 3).toInt()
                val part = it.substring(currentIndex, i)
                builder.append(part)
                val value = values[valueIndex]
                // Each value gets its own span, sized in pixels from sizeRes, so only the numbers
                // change size and the surrounding text does not.
                val span = AbsoluteSizeSpan(context.getDimenPixelSize(sizeRes))
                val start = builder.length
                builder.append(value)
                builder.setSpan(
                    span,
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                // A marker is 5 characters long. The step of 4 plus the i++ below lands just past
                // it, and currentIndex marks where the literal text starts again.
                i += 4
                currentIndex = i + 1
            }
            i++
        }

        // Appends any literal text after the last marker, such as a trailing unit.
        if (currentIndex != i) {
            builder.append(it.substring(currentIndex, i))
        }
    }

    text = SpannedString(builder)
}
