package analytics

import recurrence.RecurringRule

/**
 * Reports which repeat rule the user chose for a task.
 */
interface RecurrenceTracker {
    fun onRecurringOptionSelected(option: RecurringRule)
}
