package recurrence.format

import com.elvotec.crew.R

/**
 * How a repeat rule ends, as the recurrence screen offers it: never, on a date, or after a number of occurrences.
 */
enum class RecurrenceEndType(val stringRes: Int) {
    NEVER(R.string.end_never),
    ON_DATE(R.string.end_date),
    AFTER_OCCURRENCES(R.string.end_count),
}
