/*
 * Converts between RecurringRule values and two-line DTSTART/RRULE text. formatRule picks a
 * formatter by rule subtype and joins four things: a DTSTART line carrying a TZID and local
 * wall-clock time, the frequency, the parts specific to that rule type, and an end clause.
 * parseRule works the other way: it reads the start and key/value pairs through
 * RecurrenceTextParser, picks a rule type from FREQ (and for DAILY from whether INTERVAL is
 * present), and returns NeverRecurring on any exception. The object keeps no state, and each date
 * formatter is created per call.
 */
package app.mapping

import app.rrule.RecurrenceTextParser
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RecurringRule
import recurrence.RepeatFrequency
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate
import recurrence.format.getDayOfWeek
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Date
import java.util.TimeZone

object RecurrenceRuleCodec {

    // --- Serialization (from RecurringRule to RRULE string) ---

    fun formatRule(data: RecurringRule, startDate: Date, timeZone: TimeZone): String? {
        // The when has no else branch, so it must cover every RecurringRule subtype.
        // NeverRecurring has no RRULE form, so it yields null.
        return when (data) {
            is DailyByDayRecurrence -> formatDailyByDay(data, startDate, timeZone)
            is DailyByIntervalRecurrence -> formatDailyInterval(data, startDate, timeZone)
            is YearlyByDate -> formatYearly(data, startDate, timeZone)
            is WeeklyByDayRule -> formatWeeklyInterval(data, startDate, timeZone)
            is MonthlyRecurring -> formatMonthly(data, startDate, timeZone)
            NeverRecurring -> null
        }
    }

    private fun formatDailyByDay(
        data: DailyByDayRecurrence,
        startDate: Date,
        timeZone: TimeZone
    ): String {
        val dtstart = formatLocalDateTime(startDate, timeZone)
        val days = joinDays(data.daysOfWeek)
        // DTSTART is written as local time tagged with the TZID, while any UNTIL from formatEnd is
        // written in UTC with a Z suffix.
        val endPart = formatEnd(data.ends)

        // Example: with frequency DAILY, days {FRIDAY, MONDAY} and NoEnd, the second line is
        // "RRULE:FREQ=DAILY;BYDAY=MO,FR".
        return "DTSTART;TZID=${timeZone.toZoneId().id}:$dtstart\n" +
                "RRULE:${formatFrequency(data.frequency)};BYDAY=$days$endPart"
    }

    private fun formatDailyInterval(
        data: DailyByIntervalRecurrence,
        startDate: Date,
        timeZone: TimeZone
    ): String {
        val dtstart = formatLocalDateTime(startDate, timeZone)
        val endPart = formatEnd(data.ends)
        return "DTSTART;TZID=${timeZone.toZoneId().id}:$dtstart\n" +
                "RRULE:${formatFrequency(data.frequency)};INTERVAL=${data.intervalCount}$endPart"
    }

    private fun formatMonthly(
        data: MonthlyRecurring,
        startDate: Date,
        timeZone: TimeZone
    ): String {
        val dtstart = formatLocalDateTime(startDate, timeZone)
        val endPart = formatEnd(data.ends)
        // The position is either ";BYMONTHDAY=n" or ";BYSETPOS=n;BYDAY=XX". Its leading semicolon
        // lets it follow the frequency directly.
        val position = formatMonthPosition(data)
        return "DTSTART;TZID=${timeZone.toZoneId().id}:$dtstart\n" +
                "RRULE:${formatFrequency(data.frequency)}$position$endPart"
    }

    private fun formatWeeklyInterval(
        data: WeeklyByDayRule,
        startDate: Date,
        timeZone: TimeZone
    ): String {
        val dtstart = formatLocalDateTime(startDate, timeZone)
        val endPart = formatEnd(data.ends)
        val days = joinDays(data.daysOfWeek)
        // Example: frequency WEEKLY, intervalCount 2, days {MONDAY, WEDNESDAY} and five
        // occurrences give "RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=5".
        return "DTSTART;TZID=${timeZone.toZoneId().id}:$dtstart\n" +
                "RRULE:${formatFrequency(data.frequency)};INTERVAL=${data.intervalCount};" +
                "BYDAY=$days$endPart"
    }

    private fun formatYearly(data: YearlyByDate, startDate: Date, timeZone: TimeZone): String {
        val dtstart = formatLocalDateTime(startDate, timeZone)
        val endPart = formatEnd(data.ends)
        // A yearly rule carries only the frequency and the end clause, with no BY parts.
        return "DTSTART;TZID=${timeZone.toZoneId().id}:$dtstart\n" +
            "RRULE:${formatFrequency(data.frequency)}$endPart"
    }

    private fun formatFrequency(frequency: RepeatFrequency): String {
        return when (frequency) {
            // NEVER becomes an empty string, so the RRULE line then begins directly with whatever
            // part follows it.
            RepeatFrequency.NEVER -> ""
            RepeatFrequency.DAILY -> "FREQ=DAILY"
            RepeatFrequency.WEEKLY -> "FREQ=WEEKLY"
            RepeatFrequency.MONTHLY -> "FREQ=MONTHLY"
            RepeatFrequency.YEARLY -> "FREQ=YEARLY"
        }
    }

    /**
     * Every non-empty result starts with ";" so it can be appended as-is. AfterOccurrences(5)
     * gives ";COUNT=5", OnDate gives ";UNTIL=" plus a UTC timestamp, and NoEnd adds nothing.
     */
    private fun formatEnd(end: RecurrenceEnd): String {
        return when (end) {
            is RecurrenceEnd.NoEnd -> ""
            is RecurrenceEnd.OnDate -> {
                val date = formatUntilDate(end.date)
                ";UNTIL=$date"
            }

            is RecurrenceEnd.AfterOccurrences -> ";COUNT=${end.occurrences}"
        }
    }

    private fun formatMonthPosition(data: MonthlyRecurring): String {
        return if (data.byNthWeekDay == null) {
            // The day of month comes from the rule's own startDate and timeZone, not from the
            // arguments passed to formatRule. For example, a start on the 15th gives
            // ";BYMONTHDAY=15".
            val day = data.startDate
                .toInstant()
                .atZone(data.timeZone.toZoneId())
                .dayOfMonth
            ";BYMONTHDAY=$day"
        } else {
            // The weekday of the start date is paired with byNthWeekDay. For example, 2 and a
            // Tuesday start give ";BYSETPOS=2;BYDAY=TU".
            val dayOfWeek = data.startDate.getDayOfWeek(data.timeZone)
            val daysString = formatDayCode(dayOfWeek)
            val setPos = data.byNthWeekDay
            ";BYSETPOS=$setPos;BYDAY=$daysString"
        }
    }

    private fun formatUntilDate(date: Date): String {
        // A fresh SimpleDateFormat is built on each call so no instance is shared, because
        // SimpleDateFormat is not thread-safe.
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        // UTC is set so the literal Z in the pattern is correct. parseUntil reads this same
        // pattern back as UTC.
        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    private fun formatLocalDateTime(date: Date, timeZone: TimeZone): String {
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss")
        // There is no Z here: the digits are wall-clock time in timeZone, which matches the TZID
        // written before them.
        format.timeZone = timeZone
        return format.format(date)
    }

    private fun joinDays(days: Set<DayOfWeek>): String {
        // Walking DayOfWeek.entries emits days Monday to Sunday whatever the set's order, so
        // {SUNDAY, MONDAY} gives "MO,SU". An empty set gives an empty string.
        return DayOfWeek.entries
            .filter { it in days }
            .joinToString(",") { formatDayCode(it) }
    }

    private fun formatDayCode(day: DayOfWeek): String {
        return when (day) {
            DayOfWeek.MONDAY -> "MO"
            DayOfWeek.TUESDAY -> "TU"
            DayOfWeek.WEDNESDAY -> "WE"
            DayOfWeek.THURSDAY -> "TH"
            DayOfWeek.FRIDAY -> "FR"
            DayOfWeek.SATURDAY -> "SA"
            DayOfWeek.SUNDAY -> "SU"
        }
    }

    // --- Parsing (from RRULE string to RecurringRule) ---

    fun parseRule(value: String): RecurringRule {
        try {
            val start = RecurrenceTextParser.parseStart(value)
            // If no start can be parsed, !! throws. The catch below then turns the whole rule into
            // NeverRecurring.
            val startDate = (start?.toInstant()?.let { java.util.Date(it.toEpochMilli()) })!!

            val keyValues = RecurrenceTextParser.parseKeyValues(value)

            // Determine frequency
            val frequency = keyValues["FREQ"]

            // A missing FREQ, or any value other than the four listed, yields NeverRecurring
            // without logging anything.
            val rule: RecurringRule = when (frequency) {
                "MONTHLY" -> {
                    // A non-numeric BYSETPOS throws NumberFormatException, which the catch turns
                    // into NeverRecurring. When BYSETPOS is absent, the rule is the day-of-month
                    // form.
                    val byNthWeekDay = keyValues["BYSETPOS"]?.toInt()
                    // UNTIL takes precedence over COUNT. When neither key is present, the rule has
                    // NoEnd.
                    val end = keyValues["UNTIL"]?.let { key ->
                        parseUntil(key)
                    } ?: keyValues["COUNT"]?.let { key ->
                        RecurrenceEnd.AfterOccurrences(key.toInt())
                    } ?: RecurrenceEnd.NoEnd
                    MonthlyRecurring(
                        startDate = startDate,
                        ends = end,
                        byNthWeekDay = byNthWeekDay
                    )
                }
                "WEEKLY" -> {
                    // BYDAY is required here: if it is missing, !! throws, and an unknown day
                    // token throws in parseWeekday. Either failure ends in NeverRecurring.
                    val days = (
                        keyValues["BYDAY"]?.split(",")?.map { parseWeekday(it) }?.toSet()
                    )!!
                    // A missing INTERVAL means every week, that is, an interval of 1.
                    val interval = keyValues["INTERVAL"]?.toInt() ?: 1
                    val end = keyValues["UNTIL"]?.let { key ->
                        parseUntil(key)
                    } ?: keyValues["COUNT"]?.let { key ->
                        RecurrenceEnd.AfterOccurrences(key.toInt())
                    } ?: RecurrenceEnd.NoEnd
                    WeeklyByDayRule(
                        startDate = startDate,
                        daysOfWeek = days,
                        intervalCount = interval,
                        ends = end
                    )
                }
                "YEARLY" -> {
                    val end = keyValues["UNTIL"]?.let { key ->
                        parseUntil(key)
                    } ?: keyValues["COUNT"]?.let { key ->
                        RecurrenceEnd.AfterOccurrences(key.toInt())
                    } ?: RecurrenceEnd.NoEnd
                    YearlyByDate(
                        startDate = startDate,
                        ends = end
                    )
                }
                "DAILY" -> {
                    parseRuleFromMap(startDate, keyValues)
                }
                else -> {
                    NeverRecurring
                }
            }

            return rule
        } catch (e: Exception) {
            Timber.tag("Recurring").e(e,"Cannot parse: ${RecurrenceTextParser.describe(value)}")
            return NeverRecurring
        }
    }

    private fun parseUntil(key: String): RecurrenceEnd.OnDate {
        // The text must match exactly yyyyMMdd'T'HHmmss'Z'. A date-only value or one without the Z
        // throws DateTimeParseException. The parsed value is read as UTC, mirroring
        // formatUntilDate.
        val local = java.time.LocalDateTime.parse(
            key,
            java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
        )
        val instant = local.toInstant(java.time.ZoneOffset.UTC).let { java.util.Date.from(it) }
        return RecurrenceEnd.OnDate(instant)
    }

    /**
     * This method is public and has no catch of its own. Called directly rather than through
     * parseRule, a missing BYDAY, a bad number or a bad UNTIL throws to the caller.
     */
    fun parseRuleFromMap(
        startDate: java.util.Date,
        keyValues: Map<String, String>,
    ): RecurringRule {
        // The presence of INTERVAL alone selects the interval form. Otherwise the rule is built
        // from BYDAY, which must then be present.
        val rule: RecurringRule = if (keyValues["INTERVAL"] != null) {
            val interval = keyValues["INTERVAL"]?.toInt() ?: 1
            val end = keyValues["UNTIL"]?.let { key ->
                parseUntil(key)
            } ?: keyValues["COUNT"]?.let { key ->
                RecurrenceEnd.AfterOccurrences(key.toInt())
            } ?: RecurrenceEnd.NoEnd
            DailyByIntervalRecurrence(
                startDate = startDate,
                intervalCount = interval,
                ends = end
            )
        } else {
            val days = (
                keyValues["BYDAY"]?.split(",")?.map { parseWeekday(it) }?.toSet()
            )!!
            val end = keyValues["UNTIL"]?.let { key ->
                parseUntil(key)
            } ?: keyValues["COUNT"]?.let { key ->
                RecurrenceEnd.AfterOccurrences(key.toInt())
            } ?: RecurrenceEnd.NoEnd
            DailyByDayRecurrence(
                startDate = startDate,
                daysOfWeek = days,
                ends = end
            )
        }
        return rule
    }

    /**
     * Matching is exact and case-sensitive. Lowercase codes or prefixed forms such as "2TU" throw
     * IllegalArgumentException.
     */
    private fun parseWeekday(token: String): DayOfWeek {
        return when (token) {
            "MO" -> DayOfWeek.MONDAY
            "TU" -> DayOfWeek.TUESDAY
            "WE" -> DayOfWeek.WEDNESDAY
            "TH" -> DayOfWeek.THURSDAY
            "FR" -> DayOfWeek.FRIDAY
            "SA" -> DayOfWeek.SATURDAY
            "SU" -> DayOfWeek.SUNDAY
            else -> throw IllegalArgumentException("Invalid day of week value")
        }
    }
}
