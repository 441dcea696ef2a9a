/*
 * Holds a date range with fixed hours per day and a leave policy, and rebuilds its per-date
 * DailyHour entries and their total each time they are read.
 */
package app.timeoff.ui

import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.convertTimeZone
import app.cache2.datesInRange
import app.schedule2.DailyHour
import app.schedule2.LeavePolicy
import java.util.Date
import java.util.TimeZone
import kotlin.ranges.ClosedRange
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateRangeDailyHours(
  val startDate: Date,
  val endDate: Date,
  val hoursPerDay: Duration2,
  val leavePolicy: LeavePolicy
) : Parcelable {
  /**
   * Sums the seconds of the entries, so entries that toSet treats as equal are counted once; e.g.
   * three distinct 8-hour entries give 86400 seconds.
   */
  val totalHours: Duration2 get() = Duration2.ofSeconds(dailyEntries.sumOf { it.duration.seconds })
  val dateRange: ClosedRange<Date> get() = startDate..endDate
  // One entry per date in the range, each date moved from the default time zone to UTC
  val dailyEntries: Set<DailyHour>
    get() = dateRange.datesInRange(true).map { date ->
      DailyHour(
        leavePolicy = leavePolicy,
        date = date.convertTimeZone(TimeZone.getDefault(), TimeZone.getTimeZone("UTC")),
        duration = hoursPerDay
      )
    }.toSet()
}
