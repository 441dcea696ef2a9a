package app.obronix.model

import timber.log.Timber as Logger2

/**
 * Returns a list containing breaks without conflicting entries.
 *
 * This method removes breaks with the same start timestamp as an already kept break,
 * and zero duration breaks that are not the last one.
 *
 * Before doing the cleanup, the list is ordered by the start timestamp.
 * @return The new list of breaks. An empty list if this list is also empty.
 */
fun <T : TimeBreak> List<T>.clean(): List<T> {

    if (isEmpty())
        return emptyList()

    // Order breaks by start timestamp
    val ordered = sortedBy { it.start_dt_unix.value }

    // Holds only the kept breaks, so the duplicate check compares against the last kept break, not
    // the last one seen.
    val filtered : MutableList<T> = mutableListOf()

    ordered.forEachIndexed { index, currentBreak ->
        // Ignore all not last zero duration break
        val prevBreak = filtered.lastOrNull()
        // The index is in start order, so only the latest-starting break may have zero duration.
        // This test runs first, so a dropped break never becomes prevBreak.
        if (currentBreak.duration_secs == 0L && index != lastIndex) {
            Logger2.d(
                IllegalStateException(
                    "Ignoring zero duration break because is not the last once, " +
                    "(index=$index, lastIndex=$lastIndex)"
                )
            )

        } else if (prevBreak != null && prevBreak.start_dt_unix.value == currentBreak.start_dt_unix.value) {
            // sortedBy is stable, so among equal starts the earliest in the input is kept. The
            // exception is only logged, never thrown. Example: 100(0s), 100(60s), 200(0s) keeps
            // 100(60s) and 200(0s).
            Logger2.d(
                IllegalStateException(
                    "Breaks starting at the same time, ignoring: (${currentBreak.start_dt_unix.value}, ${currentBreak.duration_secs}), " +
                    "keeping: (${prevBreak.start_dt_unix.value}, ${prevBreak.duration_secs})"
                )
            )

        } else {
            filtered += currentBreak

        }
    }
    return filtered
}
