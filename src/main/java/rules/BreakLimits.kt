package rules

import app.cache2.Duration2

/** Bounds of a meal break's pickers. */
object BreakLimits {
    /** The shortest break or work time a picker offers: one minute. */
    fun minimum(): Duration2 = Duration2.fromMinutes(1)
}
