/*
 * Turns recurrence rules, repeat frequencies, repeat modes and end conditions into localized
 * display text through Android string and plural resources. Each public extension dispatches with
 * an exhaustive when that has no else branch, so each new subtype needs a branch here. Summary and
 * description handle monthly rules the same way: with no nth weekday they show the start date's
 * day of month in the rule's time zone, otherwise they show that date's weekday through a
 * first-to-fourth or "last" template. Descriptions also append the text from formatRecurrenceEnd.
 */
package recurrence.format

import app.common.formatDateTime
import com.elvotec.crew.R
import android.content.Context
import java.time.DayOfWeek
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RecurringRule
import recurrence.RepeatFrequency
import recurrence.RepeatMode
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate

// Day of month, with an English ordinal suffix only in the US locale
private fun formatDayOrdinal(date: Date, id: ZoneId): String {
  val langHint = java.util.Locale.getDefault()
  // Only an exact match with Locale.US adds a suffix, so other English locales such as en-GB get
  // the bare number.
  val isUs = langHint == Locale.US
  // The day is taken in the given zone, so an instant near midnight yields that zone's local
  // calendar day rather than the JVM default zone's day.
  val localDate = date.toInstant().atZone(id).toLocalDate()
  val n = localDate.dayOfMonth
  val suffix =
    if (!isUs) {
      ""
    } else {
      // 11, 12 and 13 take "th" before the last-digit check runs, so 12 gives "12th" even though
      // 12 % 10 is 2.
      if (n in 11..13) {
        "th"
      } else {
        // The last digit picks the suffix: 22 gives "22nd", 31 gives "31st" and 30 gives "30th".
        when (n % 10) {
          1 -> "st"
          2 -> "nd"
          3 -> "rd"
          else -> "th"
        }
      }
    }
  return n.toString() + suffix
}

private fun Context.formatDayName(day: DayOfWeek): CharSequence =
  day.getDayOfWeekInitial(this)

/**
 * Days are joined in the set's own iteration order with the default ", " separator, whereas
 * formatRecurrenceDescription sorts them Monday first.
 */
fun Set<DayOfWeek>.formatDaysOfWeek(ctx: Context) = joinToString { ctx.formatDayName(it) }

fun RepeatFrequency.formatRepeatFrequency(context: Context): String =
  when (this) {
    RepeatFrequency.NEVER -> context.getString(R.string.repeat_none)
    RepeatFrequency.DAILY -> context.getString(R.string.repeat_daily)
    RepeatFrequency.YEARLY -> context.getString(R.string.repeat_yearly)
    RepeatFrequency.WEEKLY -> context.getString(R.string.repeat_weekly)
    RepeatFrequency.MONTHLY -> context.getString(R.string.repeat_monthly)
  }

/**
 * Only DAILY offers a choice of modes, and every other frequency returns an empty list.
 */
fun RepeatFrequency.getRepeatModes() =
  when (this) {
    RepeatFrequency.NEVER -> emptyList()
    RepeatFrequency.DAILY -> listOf(RepeatMode.DAILY_DAY_WEEK, RepeatMode.COUNT_INTERVAL)
    RepeatFrequency.YEARLY -> emptyList()
    RepeatFrequency.WEEKLY -> emptyList()
    RepeatFrequency.MONTHLY -> emptyList()
  }

fun RepeatMode.formatRepeatMode(context: Context): String =
  when (this) {
    RepeatMode.DAILY_DAY_WEEK -> context.getString(R.string.repeat_mode_day_of_week)
    RepeatMode.COUNT_INTERVAL -> context.getString(R.string.repeat_mode_interval)
  }

fun RecurringRule.formatRecurrenceDetail(context: Context): String =
  when (this) {
    NeverRecurring -> ""
    is YearlyByDate -> ""
    is WeeklyByDayRule -> ""
    is MonthlyRecurring -> ""
    is DailyByDayRecurrence -> context.getString(R.string.repeat_mode_day_of_week)
    is DailyByIntervalRecurrence -> context.getString(R.string.repeat_mode_count)
  }

fun RecurringRule.formatRecurrenceSummary(ctx: Context): String =
  when (this) {
    NeverRecurring -> ""
    is DailyByDayRecurrence -> ctx.getString(R.string.summary_daily_weekdays, daysOfWeek.formatDaysOfWeek(ctx))
    is DailyByIntervalRecurrence -> ctx.resources.getQuantityString(R.plurals.summary_interval, intervalCount, intervalCount)
    is WeeklyByDayRule -> ctx.resources.getQuantityString(R.plurals.summary_weekly, intervalCount, intervalCount, daysOfWeek.formatDaysOfWeek(ctx))
    is MonthlyRecurring -> ctx.getString(R.string.summary_monthly, formatMonthlyRule(this, ctx))
    is YearlyByDate -> ctx.getString(R.string.summary_yearly, startDate.formatDateTime(showWeekday = false).toString())
  }

/**
 * Produces the day part that the monthly summary inserts into R.string.summary_monthly.
 */
private fun formatMonthlyRule(rule: MonthlyRecurring, ctx: Context): String =
  when (val nth = rule.byNthWeekDay) {
    null -> {
      val id = rule.timeZone.toZoneId()
      formatDayOrdinal(rule.startDate, id)
    }
    else -> {
      // The weekday is read in the rule's own time zone, so it agrees with the day of month that
      // formatDayOrdinal would show.
      val dow = rule.startDate.toInstant().atZone(rule.timeZone.toZoneId()).dayOfWeek
      val dayLabel = dow.getDayOfWeekLabel(ctx)
      // Values 1 to 4 get their own template, and any other value, including 0, 5 or a negative,
      // falls through to the "last" wording.
      when (nth) {
        1 -> ctx.getString(R.string.summary_first_n, dayLabel)
        2 -> ctx.getString(R.string.summary_second_n, dayLabel)
        3 -> ctx.getString(R.string.summary_third_n, dayLabel)
        4 -> ctx.getString(R.string.summary_fourth_n, dayLabel)
        else -> ctx.getString(R.string.summary_last_n, dayLabel)
      }.lowercase()
    }
  }

/**
 * The long form gives the end date or the occurrence count, and formatRecurrenceEndShort below
 * returns only a label for the end type.
 */
fun RecurrenceEnd.formatRecurrenceEnd(ctx: Context): String =
  when (this) {
    RecurrenceEnd.NoEnd -> ctx.getString(R.string.end_never)
    is RecurrenceEnd.OnDate -> ctx.getString(R.string.repeat_detail_until, date.formatDateTime().toString())
    is RecurrenceEnd.AfterOccurrences -> ctx.resources.getQuantityString(R.plurals.end_after_count, occurrences, occurrences)
  }

fun RecurrenceEnd.formatRecurrenceEndShort(ctx: Context): String =
  when (this) {
    RecurrenceEnd.NoEnd -> ctx.getString(R.string.end_never)
    is RecurrenceEnd.OnDate -> ctx.getString(R.string.end_date)
    is RecurrenceEnd.AfterOccurrences -> ctx.getString(R.string.end_count)
  }

private fun Context.formatWeekdayListItem(day: DayOfWeek): CharSequence =
  day.getDayOfWeekAbbreviation(this)

private fun Context.formatWeekdayMonthlyItem(day: DayOfWeek): CharSequence =
  day.getDayOfWeekAbbreviation(this)

fun RecurringRule.formatRecurrenceDescription(ctx: Context): String =
  when (this) {
    NeverRecurring -> ""
    is DailyByDayRecurrence -> {
      // Filtering DayOfWeek.values() lists the chosen days Monday to Sunday whatever order the set
      // holds.
      val orderedDaysOfWeek = DayOfWeek.values().filter { it in daysOfWeek }
      val daysStr = orderedDaysOfWeek.joinToString { ctx.formatWeekdayListItem(it) }
      val endLabel = ends.formatRecurrenceEnd(ctx)
      ctx.getString(R.string.occurs_below, daysStr, endLabel)
    }
    is DailyByIntervalRecurrence ->
      ctx.resources.getQuantityString(R.plurals.detail_daily_interval, intervalCount, intervalCount, ends.formatRecurrenceEnd(ctx))
    is YearlyByDate -> {
      val dateStr = startDate.formatDateTime(showWeekday = false).toString()
      ctx.getString(R.string.detail_yearly, dateStr, ends.formatRecurrenceEnd(ctx))
    }
    is WeeklyByDayRule -> {
      val orderedDaysOfWeek = DayOfWeek.values().filter { it in daysOfWeek }
      val daysStr = orderedDaysOfWeek.joinToString { ctx.formatWeekdayMonthlyItem(it) }
      // intervalCount picks the plural form and then serves as the first format argument, ahead of
      // the day list and the end text.
      ctx.resources.getQuantityString(R.plurals.detail_weekly_interval, intervalCount, intervalCount, daysStr, ends.formatRecurrenceEnd(ctx))
    }
    is MonthlyRecurring -> {
      val endStr = ends.formatRecurrenceEnd(ctx)
      // Uses the same nth split as formatMonthlyRule but with detail templates that also take the
      // end text, and the result is not lowercased here.
      when (val nth = byNthWeekDay) {
        null -> {
          val dayLabel = run {
            val id = timeZone.toZoneId()
            formatDayOrdinal(startDate, id)
          }
          ctx.getString(R.string.detail_monthly_by_date, dayLabel, endStr)
        }
        else -> {
          val dayLabel = startDate.toInstant().atZone(timeZone.toZoneId()).dayOfWeek.getDayOfWeekLabel(ctx)
          when (nth) {
            1 -> ctx.getString(R.string.detail_monthly_nth, dayLabel, endStr)
            2 -> ctx.getString(R.string.detail_monthly_second_n, dayLabel, endStr)
            3 -> ctx.getString(R.string.detail_monthly_third_n, dayLabel, endStr)
            4 -> ctx.getString(R.string.detail_monthly_fourth_n, dayLabel, endStr)
            else -> ctx.getString(R.string.detail_monthly_last_n, dayLabel, endStr)
          }
        }
      }
    }
  }
