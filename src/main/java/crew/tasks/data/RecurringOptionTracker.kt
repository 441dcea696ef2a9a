/*
 * Turns a chosen recurrence rule into an analytics event. onRecurringOptionSelected reduces the
 * rule to a category string and sends it under a fixed event name through the injected tracker.
 */
package crew.tasks.data

import analytics.RecurrenceTracker
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurringRule
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate

class RecurringOptionTracker(
    private val tracker: AnalyticsTracker
) : RecurrenceTracker {

    override fun onRecurringOptionSelected(option: RecurringRule) {
        val eventValue = getRecurringTypeName(option)
        tracker.track(
            AnalyticsEvent(
                name = "recurring_options_submit",
                props = mapOf(
                    "recurring_type" to eventValue
                )
            )
        )
    }

    private fun getRecurringTypeName(recurringRule: RecurringRule): String {
        // This when has no else branch, so adding a new RecurringRule subtype fails to compile
        // until it is given a category here.
        return when (recurringRule) {
            NeverRecurring -> "no_repeat"
            is DailyByDayRecurrence,
            is DailyByIntervalRecurrence -> "daily"

            is WeeklyByDayRule -> "weekly"
            is MonthlyRecurring -> "monthly"
            is YearlyByDate -> "yearly"
        }
    }
}
