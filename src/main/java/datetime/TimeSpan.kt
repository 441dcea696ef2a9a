package datetime

import app.cache2.Duration2
import app.cache2.startOfDay as dayStart
import java.util.Date

/** A span of time (a clock time as the time since midnight, or a duration): the app's [Duration2]. */
typealias TimeSpan = Duration2

/** Midnight of this date's day in the default time zone. */
fun Date.startOfDay(): Date = dayStart()

/** This date moved on by [time]. */
fun Date.plusTime(time: TimeSpan): Date = Date(this.time + time.inWholeMilliseconds)
