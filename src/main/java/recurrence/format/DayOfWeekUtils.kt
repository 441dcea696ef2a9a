/*
 * Extension helpers for editing recurrences. One finds a Date's weekday in a time zone, and three
 * map each DayOfWeek to a fixed integer passed to Context.getString for its full, short or
 * one-letter text. The last swaps the start date inside any recurrence variant. They share no
 * state and can be called in any order.
 */
package recurrence.format

import android.content.Context
import java.time.DayOfWeek
import java.util.Date
import java.util.TimeZone
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurringOptions
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate

fun Date.getDayOfWeek(timeZone: TimeZone = TimeZone.getDefault()): DayOfWeek {
    // The weekday depends on the zone: an instant at 23:30 UTC on a Monday falls on Tuesday in a
    // zone at UTC+2.
    return toInstant().atZone(timeZone.toZoneId()).dayOfWeek
}

fun DayOfWeek.getDayOfWeekLabel(context: Context): String {
    val dayOfWeekLabel = when (this) {
        DayOfWeek.SUNDAY -> 2131953564
        DayOfWeek.MONDAY -> 2131952865
        DayOfWeek.TUESDAY -> 2131953897
        DayOfWeek.WEDNESDAY -> 2131953905
        DayOfWeek.THURSDAY -> 2131953660
        DayOfWeek.FRIDAY -> 2131952111
        DayOfWeek.SATURDAY -> 2131953364
    }
    // The text is looked up through the given context, so it follows that context's resources.
    return context.getString(dayOfWeekLabel)
}

fun DayOfWeek.getDayOfWeekAbbreviation(context: Context): String {
    val dayOfWeekAbbreviation = when (this) {
        DayOfWeek.SUNDAY -> 2131953562
        DayOfWeek.MONDAY -> 2131952863
        DayOfWeek.TUESDAY -> 2131953895
        DayOfWeek.WEDNESDAY -> 2131953903
        DayOfWeek.THURSDAY -> 2131953658
        DayOfWeek.FRIDAY -> 2131952109
        DayOfWeek.SATURDAY -> 2131953362
    }
    return context.getString(dayOfWeekAbbreviation)
}

fun DayOfWeek.getDayOfWeekInitial(context: Context): String {
    val dayOfWeekInitial = when (this) {
        DayOfWeek.SUNDAY -> 2131953563
        DayOfWeek.MONDAY -> 2131952864
        DayOfWeek.TUESDAY -> 2131953896
        DayOfWeek.WEDNESDAY -> 2131953904
        DayOfWeek.THURSDAY -> 2131953659
        DayOfWeek.FRIDAY -> 2131952110
        DayOfWeek.SATURDAY -> 2131953363
    }
    return context.getString(dayOfWeekInitial)
}

fun RecurringOptions.withStartDate(startDate: Date): RecurringOptions {
    // The when has no else branch, so a new RecurringOptions subtype fails to compile until it is
    // handled here. NeverRecurring carries no start date and is returned as is.
    return when (this) {
        NeverRecurring -> NeverRecurring
        is DailyByDayRecurrence -> copy(startDate = startDate)
        is DailyByIntervalRecurrence -> copy(startDate = startDate)
        is WeeklyByDayRule -> copy(startDate = startDate)
        is MonthlyRecurring -> copy(startDate = startDate)
        is YearlyByDate -> copy(startDate = startDate)
    }
}
