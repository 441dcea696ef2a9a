package app.mapping

import android.app.Application
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.WeeklyByDayRule

/** The task recurrence rules as the server gets and gives them (RRULE text). */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class RecurrenceRuleCodecTest {

    private val zone = TimeZone.getTimeZone("America/New_York")
    // Tuesday 2 January 2024, 09:00 in New York
    private val start = Date.from(ZonedDateTime.parse("2024-01-02T09:00-05:00[America/New_York]").toInstant())
    private val head = "DTSTART;TZID=America/New_York:20240102T090000\n"

    @Test
    fun weeklyRuleRoundTrips() {
        val rule = WeeklyByDayRule(start, setOf(DayOfWeek.SUNDAY, DayOfWeek.MONDAY), 2, RecurrenceEnd.AfterOccurrences(5))
        val text = RecurrenceRuleCodec.formatRule(rule, start, zone)
        assertEquals(head + "RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,SU;COUNT=5", text)
        assertEquals(rule, RecurrenceRuleCodec.parseRule(text!!))
    }

    @Test
    fun dailyRulesPickIntervalOverDaysAndReadUntilInUtc() {
        val until = Date.from(ZonedDateTime.parse("2024-02-01T00:00Z").toInstant())
        val byDay = DailyByDayRecurrence(start, setOf(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY), RecurrenceEnd.OnDate(until))
        val text = RecurrenceRuleCodec.formatRule(byDay, start, zone)!!
        assertEquals(head + "RRULE:FREQ=DAILY;BYDAY=TU,FR;UNTIL=20240201T000000Z", text)
        assertEquals(byDay, RecurrenceRuleCodec.parseRule(text))
        assertEquals(
            DailyByIntervalRecurrence(start, 3),
            RecurrenceRuleCodec.parseRule(head + "RRULE:FREQ=DAILY;INTERVAL=3;BYDAY=MO"),
        )
    }

    @Test
    fun monthlyRuleUsesNthWeekdayOrDayOfMonth() {
        assertEquals(
            head + "RRULE:FREQ=MONTHLY;BYSETPOS=2;BYDAY=TU",
            RecurrenceRuleCodec.formatRule(MonthlyRecurring(start, byNthWeekDay = 2, timeZone = zone), start, zone),
        )
        assertEquals(
            head + "RRULE:FREQ=MONTHLY;BYMONTHDAY=2",
            RecurrenceRuleCodec.formatRule(MonthlyRecurring(start, timeZone = zone), start, zone),
        )
        assertEquals(2, (RecurrenceRuleCodec.parseRule(head + "RRULE:FREQ=MONTHLY;BYSETPOS=2;BYDAY=TU") as MonthlyRecurring).byNthWeekDay)
    }

    @Test
    fun neverAndUnreadableRulesFallBackToNoRecurrence() {
        assertNull(RecurrenceRuleCodec.formatRule(NeverRecurring, start, zone))
        assertEquals(NeverRecurring, RecurrenceRuleCodec.parseRule(head + "RRULE:FREQ=WEEKLY;INTERVAL=2"))
        assertEquals(NeverRecurring, RecurrenceRuleCodec.parseRule(head + "RRULE:FREQ=WEEKLY;BYDAY=+1MO"))
        assertEquals(NeverRecurring, RecurrenceRuleCodec.parseRule(head + "RRULE:FREQ=HOURLY"))
        assertEquals(NeverRecurring, RecurrenceRuleCodec.parseRule("RRULE:FREQ=DAILY;INTERVAL=1"))
    }
}
