package app.rounding

import app.cache2.Duration2

/**
 * The organization's time rounding, sent by the server as whole minutes.
 */
object TimeRounding {
    fun fromMinutes(minutes: Long): Duration2 = Duration2.ofMillis(minutes * 60_000)
}

val Duration2.minutes: Long get() = inWholeMilliseconds / 60_000
