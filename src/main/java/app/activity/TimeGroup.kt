/*
 * Picks day, week or month granularity from the span between two dates, measured with calendar
 * fields in the given time zone.
 */
package app.activity

import android.os.Build
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.ranges.ClosedRange

enum class TimeGroup {
    ByDay, ByWeek, ByMonth;

    companion object {
        /**
         * Throws NoSuchElementException when the ordinal is outside 0 to 2.
         */
        fun fromOrdinal(ordinal: Int): TimeGroup {
            return values().first { it.ordinal == ordinal }
        }

        fun fromRange(dateRange: ClosedRange<Date>, timeZone: TimeZone = TimeZone.getDefault()): TimeGroup {
            val minCal = Calendar.getInstance(timeZone).apply {
                time = dateRange.start
            }

            val maxCal = Calendar.getInstance(timeZone).apply {
                time = dateRange.endInclusive
            }

            // Two or more calendar years apart, or an end year before the start year, gives
            // ByMonth. Otherwise months are compared, adding 12 across a year change, so December
            // to January gives 12 + 0 - 11 = 1.
            return when (val diffYear = maxCal.get(Calendar.YEAR) - minCal.get(Calendar.YEAR)) {
                0, 1 -> {
                    val diffMonth = when (diffYear) {
                        0 -> maxCal[Calendar.MONTH] - minCal[Calendar.MONTH]
                        else -> 12 + maxCal[Calendar.MONTH] - minCal[Calendar.MONTH]
                    }
                    when {
                        diffMonth > 1 -> {
                            TimeGroup.ByMonth
                        }
                        else -> {
                            var diffWeek = maxCal.get(Calendar.WEEK_OF_YEAR) - minCal.get(Calendar.WEEK_OF_YEAR)
                            if (diffWeek < 0) {
                                // week of year wrapped around at the year boundary
                                diffWeek += when {
                                    // weeksInWeekYear needs API 24, so older devices assume 52
                                    // weeks.
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                        minCal.weeksInWeekYear
                                    }
                                    else -> {
                                        52
                                    }
                                }
                            }
                            when {
                                // More than six weeks apart gives ByMonth, two to six gives
                                // ByWeek, and the same week gives ByDay.
                                diffWeek > 6 -> {
                                    TimeGroup.ByMonth
                                }
                                diffWeek == 0 -> {
                                    TimeGroup.ByDay
                                }
                                diffWeek == 1 -> {
                                    // In adjacent weeks the sum exceeds 7 only when the end
                                    // weekday is later than the start's. Monday(2) to next
                                    // Wednesday(4) gives 9, so ByWeek. Friday(6) to next Monday(2)
                                    // gives 3, so ByDay.
                                    val diffDay =
                                        maxCal.get(Calendar.DAY_OF_WEEK) - minCal.get(Calendar.DAY_OF_WEEK) + 7

                                    if (diffDay > 7) {
                                        TimeGroup.ByWeek
                                    } else {
                                        TimeGroup.ByDay
                                    }
                                }
                                else -> {
                                    TimeGroup.ByWeek
                                }
                            }
                        }
                    }
                }
                else -> TimeGroup.ByMonth
            }
        }
    }
}
