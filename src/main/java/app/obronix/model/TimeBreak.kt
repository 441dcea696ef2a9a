/*
 * Sealed type for breaks, each a start timestamp plus a duration in seconds, with or without an
 * integer id.
 */
package app.obronix.model

import app.time.Timestamp

sealed class TimeBreak {
    abstract val start_dt_unix: Timestamp
    /**
     * clean() drops a zero-length break unless it is last after sorting.
     */
    abstract val duration_secs: Long

    class BreakWithoutId(
        override val start_dt_unix: Timestamp,
        override val duration_secs: Long
    ): TimeBreak()

    class BreakWithId(
        val id: Int,
        override val start_dt_unix: Timestamp,
        override val duration_secs: Long
    ): TimeBreak()
}
