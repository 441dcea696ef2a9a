/*
 * Holds one summary report over a date range: a SummaryGroup value naming the grouping and one
 * ProjectChart, compared by value across all three fields through matching equals and hashCode.
 */
package app.activity

import java.util.Date
import kotlin.ranges.ClosedRange

class ProjectSegmentSummary(
  val dateRange: ClosedRange<Date>,
  val group: SummaryGroup,
  val chart: ProjectChart
) {

  /**
   * A plain enum, unlike the segment groups: it carries no TimeGroup and does not implement
   * Parcelable here.
   */
  enum class SummaryGroup {
    ByHourType,
    ByPersonHourType,
    ByCostCodeHourType,
    ByPersonCostCode
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectSegmentSummary) return false

    if (dateRange != other.dateRange) return false
    if (group != other.group) return false
    if (chart != other.chart) return false

    return true
  }

  override fun hashCode(): Int {
    var result = dateRange.hashCode()
    result = 31 * result + group.hashCode()
    result = 31 * result + chart.hashCode()
    return result
  }

  override fun toString(): String {
      return buildString {
          append("ProjectSegmentSummary(")
          append("dateRange=$dateRange")
          append(", group=$group")
          append(", chart=$chart")
          append(")")
      }
  }

}
