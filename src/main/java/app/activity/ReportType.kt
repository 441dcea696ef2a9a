/*
 * Lists four report kinds, with nested time formats and a date selection that is unbounded or a
 * concrete range.
 */
package app.activity

import java.util.Date
import kotlin.ranges.ClosedRange

enum class ReportType {
  HoursMilesCost,
  HoursMilesCostByPerson,
  HoursCostByCostCode,
  HoursCostByPersonCostCode;

  enum class TimeFormat {
    HoursMinutes,
    Decimal
  }

  sealed class DateSelection {
    object Unbounded : DateSelection()
    /**
     * Delegates ClosedRange to the wrapped private range, so it exposes start and endInclusive
     * directly.
     */
    data class Dates(
      private val dateRange: ClosedRange<Date>
    ) : DateSelection(), ClosedRange<Date> by dateRange
  }
}
