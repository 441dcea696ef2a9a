package app.date

import java.util.Date
import java.util.TimeZone
import app.cache2.convertTimeZone as shiftTimeZone
import app.cache2.endOfDay as lastMomentOfDay

/** The same wall-clock time moved from [fromZone] to [toZone]. */
fun Date.convertTimeZone(fromZone: TimeZone, toZone: TimeZone): Date = shiftTimeZone(fromZone, toZone)

/** The last moment of this date's day in the device's zone. */
fun Date.endOfDay(): Date = lastMomentOfDay()
