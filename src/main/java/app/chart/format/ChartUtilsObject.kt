package app.chart.format

import app.activity.ProjectChart
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectWorkTravelOverTime
import app.projects.ui.ChartType

/** The chart helpers under the object name the miles page's view model calls them by. */
object ChartUtils {
    fun summaryKey(report: ProjectMilesTravelOverTime) = report.buildSummaryKey()

    fun summaryKey(report: ProjectWorkTravelOverTime) = report.buildTotalsKey()

    fun getChartLegends(chart: ProjectChart, type: ChartType) = chart.getChartLegends(type)
}
