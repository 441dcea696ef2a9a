/*
 * Describes a report by unit, dimension, grouping, optional time grouping and date range, and
 * turns it into request query parameters. asMap writes each enum's API value under a fixed key and
 * converts both range bounds with toEpochSeconds.
 */
package app.report2

import app.activity.TimeGroup
import app.core.error.QueryParams
import app.reports.getApiValue
import java.util.Date

class ReportQuery(
    val chart: ReportUnit,
    val dimension: ReportDimension,
    val group: ReportGroup,
    val timeGroup: TimeGroup?,
    val dateRange: ClosedRange<Date>
) {
    enum class ReportUnit {
        Hours,
        Miles,
        Cost
    }

    enum class ReportDimension {
        Summary, TotalOverTime, CumulativeOverTime, WorkTravelSummary, MilesOverTime, WorkTravelOverTime
    }

    enum class ReportGroup {
        HourType, PersonHourType, CostCodeHourType, PersonCostCode, Person, CostCode, MilesTravelTime, PersonMilesTravelTime, WorkTravelTime, PersonWorkTravelTime
    }

    /**
     * The keys and values set inside apply are collected by QueryParams, which is returned as the
     * map.
     */
    fun asMap(): Map<String, String> {
        return QueryParams().apply {
            "chart".putValue(chart.getApiValue())
            "dimension".putValue(dimension.getApiValue())
            "group_by".putValue(group.getApiValue())

            // The time interval key is written only when timeGroup is non-null; otherwise the map
            // leaves it out entirely.
            timeGroup?.let { "group_by_time_interval".putValue(it.getApiValue())}

            "range_start_dt_unix".putValue(dateRange.start.toEpochSeconds())
            "range_end_dt_unix".putValue(dateRange.endInclusive.toEpochSeconds())
        }
    }
}
