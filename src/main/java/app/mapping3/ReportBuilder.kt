/*
 * Builds report objects from raw ChartData by asking the injected ProjectChartMapper for the
 * series each report needs, keyed by series name. Over-time reports keep the mapped charts. Totals
 * and work/travel reports flatten the named charts into one ProjectChart. When no value in the
 * first data set of any requested chart reaches 0.1, those flattened charts are emptied. The class
 * holds no state beyond the mapper, so the methods may be called in any order.
 */
package app.mapping3

import app.activity.ProjectChart
import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectWorkTravelOverTime
import app.reports.ChartData
import java.util.Date
import kotlin.ranges.ClosedRange

class ReportBuilder(
    private val projectChartMapper: ProjectChartMapper
) {

    /**
     * Appends every data set of each named chart in the order of list, and collects only the
     * values of each chart's first data set for the threshold check. Names missing from map add
     * nothing. Both group branches do the same work, and the result is always labelled "Totals".
     * For example, first-set values [0.05] and [0.0] give a "Totals" chart with no series.
     */
    private fun buildTotalsSeries(
        map: Map<String, ProjectChart>,
        list: List<String>,
        group: ProjectMilesSummary.MilesSummaryGroup
    ): ProjectChart {
        val values = mutableListOf<Number>()
        val series = mutableListOf<ProjectChart.Data>()
        when (group) {
            ProjectMilesSummary.MilesSummaryGroup.ByTotalsType -> {
                for (name in list) {
                    series += map[name]?.dataSets ?: emptyList()
                    values += map[name]?.dataSets?.firstOrNull()?.values ?: emptyList()
                }
            }
            ProjectMilesSummary.MilesSummaryGroup.ByPersonTotalType -> {
                for (name in list) {
                    series += map[name]?.dataSets ?: emptyList()
                    values += map[name]?.dataSets?.firstOrNull()?.values ?: emptyList()
                }
            }
        }
        // No value of any first data set reaches 0.1: show an empty chart
        if (values.none { it.toFloat() >= 0.1f })
            series.clear()
        return ProjectChart(listOf("Totals"), series)
    }

    /**
     * Both series must come back from the mapper. If either is absent, error() throws
     * IllegalStateException instead of building a partial report.
     */
    fun createMilesReport(
        data: ChartData,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesTravelOverTime.ReportGroup
    ): ProjectMilesTravelOverTime {
        val miles_series = "series_miles"
        val travel_time_series = "series_travel_time"
        val data_of_interest = setOf(miles_series, travel_time_series)
        val map_of_interest = projectChartMapper.buildChart(data, data_of_interest)
        val miles_chart = map_of_interest[miles_series] ?: error("Required value was null.")
        val travel_chart = map_of_interest[travel_time_series] ?: error("Required value was null.")
        return ProjectMilesTravelOverTime(dateRange, group, miles_chart, travel_chart)
    }

    fun createMilesTotalsReport(
        data: ChartData,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesSummary.MilesSummaryGroup
    ): ProjectMilesSummary {
        val miles_series = "series_miles"
        val travel_time_series = "series_travel_time"
        // A list rather than a set fixes the order of the totals series, miles first, while the
        // mapper receives the same names as a set.
        val data_of_interest = listOf(miles_series, travel_time_series)
        val map_of_interest = projectChartMapper.buildChart(data, data_of_interest.toSet())
        val chart = buildTotalsSeries(map_of_interest, data_of_interest, group)
        return ProjectMilesSummary(dateRange, group, chart)
    }

    /**
     * Labels are taken from the first chart that has any, falling back to the first chart. If the
     * mapper returns an empty map, first() throws NoSuchElementException.
     */
    fun createWorkTravelReport(
        data: ChartData,
        dateRange: ClosedRange<Date>,
        group: ProjectWorkTravelOverTime.Group
    ): ProjectWorkTravelOverTime {
        val work_time_series = "series_work_time"
        val travel_time_series = "series_travel_time"
        val data_of_interest = listOf(work_time_series, travel_time_series)
        val map_of_interest = projectChartMapper.buildChart(data, data_of_interest.toSet())
        val labels = mutableListOf<String>()
        val values = mutableListOf<Number>()
        val series = mutableListOf<ProjectChart.Data>()
        // Labels come from the first chart of the map that has labels
        labels.addAll((map_of_interest.values.firstOrNull { it.labels.isNotEmpty() } ?: map_of_interest.values.first()).labels)
        // Work time data sets precede travel time ones, following data_of_interest.
        for (name in data_of_interest) {
            series += map_of_interest[name]?.dataSets ?: emptyList()
            values += map_of_interest[name]?.dataSets?.firstOrNull()?.values ?: emptyList()
        }
        // Unlike the totals charts, the labels are cleared here too. For example, first-set values
        // [0.09, 0.0] produce a chart with no labels and no series.
        if (values.none { it.toFloat() >= 0.1f }) {
            labels.clear()
            series.clear()
        }
        val chart = ProjectChart(labels, series)
        return ProjectWorkTravelOverTime(dateRange, group, chart)
    }

    /**
     * Same flow as createMilesTotalsReport but with the work time series, and it still returns a
     * ProjectMilesSummary.
     */
    fun createWorkTotalsReport(
        data: ChartData,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesSummary.MilesSummaryGroup
    ): ProjectMilesSummary {
        val work_time_series = "series_work_time"
        val travel_time_series = "series_travel_time"
        val data_of_interest = listOf(work_time_series, travel_time_series)
        val map_of_interest = projectChartMapper.buildChart(data, data_of_interest.toSet())
        val chart = buildTotalsSeries(map_of_interest, data_of_interest, group)
        return ProjectMilesSummary(dateRange, group, chart)
    }
}
