package recurrence.format

/**
 * How a repeat rule ends, as the recurrence screen offers it: never, on a date, or after a number of occurrences.
 */
enum class RecurrenceEndType {
    NEVER,
    ON_DATE,
    AFTER_OCCURRENCES,
}
