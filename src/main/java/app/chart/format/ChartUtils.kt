/*
 * Turns report and chart group types into localized section titles, builds cache-key strings for
 * over-time reports, and creates and resolves the legends of a ProjectChart. Table charts get
 * positional legends from getChartLegends. filterTableByLegend accepts only those legends, reading
 * the column index back out of the id and checking it against the chart labels. Other charts keep
 * their datasets' own legends, which filterRowsByLegend matches by label.
 */
package app.chart.format

import android.content.Context
import app.activity.ProjectChart
import app.activity.ProjectChart.Data as ChartData
import app.activity.ProjectChart.Legend
import app.activity.ProjectMilesSummary.MilesSummaryGroup
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectMilesTravelOverTime.ReportGroup
import app.activity.ProjectSegmentOverTime
import app.activity.ProjectSegmentOverTime.SegmentGroup
import app.activity.ProjectSegmentSummary.SummaryGroup
import app.activity.ProjectWorkTravelOverTime
import app.activity.ProjectWorkTravelOverTime.Group as WorkTravelGroup
import app.activity.TimeGroup
import app.projects.ui.ChartStatus
import app.projects.ui.ChartType

fun MilesSummaryGroup.getTotalTypeLabel(context: Context): String {
    return when (this) {
        MilesSummaryGroup.ByTotalsType ->
            context.getString(R.string.report_total_totals)

        MilesSummaryGroup.ByPersonTotalType ->
            context.getString(R.string.report_total_totals_by_person)
    }
}

fun ReportGroup.getSummaryTypeLabel(context: Context): String {
    return when (this) {
        is ReportGroup.ByPersonType ->
            context.getString(R.string.report_total_totals)

        is ReportGroup.ByPersonTotalType ->
            context.getString(R.string.report_total_totals_by_person)
    }
}


fun SegmentGroup.getCostTypeLabel(context: Context): String {
    return when (this) {
        is SegmentGroup.ByHourType ->
            context.getString(R.string.cost_section_title_by_hour_type)

        is SegmentGroup.ByCostCode ->
            context.getString(R.string.cost_section_title_by_cost_code)

        is SegmentGroup.ByPerson ->
            context.getString(R.string.cost_section_title_by_person)

    }
}

/**
 * ByHourType reuses the cost section title resource, while the other groups use hour section
 * titles.
 */
fun SummaryGroup.getHourTypeLabel(context: Context): String {
    return when (this) {
        SummaryGroup.ByHourType ->
            context.getString(R.string.cost_section_title_by_hour_type)

        SummaryGroup.ByPersonHourType ->
            context.getString(R.string.hour_section_title_by_person)

        SummaryGroup.ByCostCodeHourType ->
            context.getString(R.string.hour_section_title_by_cost_code)

        SummaryGroup.ByPersonCostCode ->
            context.getString(R.string.hour_section_title_by_person_cost_code)
    }
}

fun TimeGroup.getPeriodLabel(context: Context): String {
    return when (this) {
        TimeGroup.ByDay ->
            context.getString(R.string.report_group_time_day)

        TimeGroup.ByWeek ->
            context.getString(R.string.report_group_time_week)

        TimeGroup.ByMonth ->
            context.getString(R.string.report_group_time_month)
    }
}

fun WorkTravelGroup.getTotalsLabel(context: Context): String {
    return when (this) {
        is WorkTravelGroup.ByTotals ->
            context.getString(R.string.report_total_totals)
    }
}


// Table charts get synthetic legends whose id is "__tl" followed by the column index.
fun ProjectChart.getChartLegends(chartType: ChartType): List<Legend> {
    // Table charts never return the datasets' own legends, and every legend they get has a
    // positional id.
    if (chartType is ChartType.Table) {
        when (chartType.renderingMode) {

            // These miles modes keep one legend per distinct dataset legend id, in first-seen
            // order, and number them after deduplication. For example, legend ids A, B, A give
            // "__tl0" labelled A and "__tl1" labelled B.
            ChartStatus.RenderingMode.MilesSummaryByPersonTotals,
            ChartStatus.RenderingMode.MilesSummaryByTotals,
            ChartStatus.RenderingMode.MilesWorkSummaryByPersonTotals ->
                return dataSets
                    .distinctBy { it.legend.id }
                    .mapIndexed { index, item ->
                        Legend(
                            id = "__tl${index}",
                            label = item.legend.label,
                        )
                    }

            else ->
                return labels.mapIndexed { index, item ->
                    Legend(
                        id = "__tl${index}",
                        label = item
                    )
                }
        }
    }


    // Non-table charts return each dataset's legend in dataset order, duplicates included.
    return dataSets.map { item ->
        item.legend
    }

}

fun ProjectMilesTravelOverTime.buildSummaryKey(): String {
    val h = when (group) {
        is ReportGroup.ByPersonType -> "ByPerson"
        is ReportGroup.ByPersonTotalType -> "ByTotals"
    }
    // Joins the range's start and end time values with the group tag. For example, start 1000, end
    // 2000 and ByPersonTotalType give "1000-2000|ByTotals"; the other two key builders use the
    // same format.
    return "${dateRange.start.time}-${dateRange.endInclusive.time}|$h"
}

fun ProjectSegmentOverTime.buildCostKey(): String {
    val h = when (group) {
        is SegmentGroup.ByCostCode -> "ByCostCode"
        is SegmentGroup.ByHourType -> "ByHourType"
        is SegmentGroup.ByPerson -> "ByPerson"
    }
    return "${dateRange.start.time}-${dateRange.endInclusive.time}|$h"
}

fun ProjectWorkTravelOverTime.buildTotalsKey(): String {
    val h = when (group) {
        is WorkTravelGroup.ByTotals -> "ByTotals"
    }
    return "${dateRange.start.time}-${dateRange.endInclusive.time}|$h"
}

fun ProjectChart.filterRowsByLegend(
    legend: Legend,
): List<ChartData> {
    // Matches by label, not id, so every dataset whose legend has the same label is returned.
    return dataSets.filter { item ->
        item.legend.label == legend.label
    }
}

// Keeps each row's value for the legend's column, dropping values below 0.01.
fun ProjectChart.filterTableByLegend(
    legend: Legend,
): List<ChartData> {

    val prefix = "__tl"
    if (!legend.id.startsWith(prefix)) {
        throw IllegalArgumentException("Legend  ${legend.id} is not a valid table legend")
    }

    // For "__tl3" the index is 3; a suffix that is not an integer gives null and is rejected
    // below.
    val index = legend.id.substringAfter(prefix).toIntOrNull()
    // The label must equal the chart label at that index, so a legend whose id parses still fails
    // if it comes from another chart or has a stale index.
    if (index == null || labels.getOrNull(index) != legend.label) {
        throw IllegalArgumentException("Legend  ${legend.id} is not a valid table legend")
    }

    return dataSets.mapNotNull { item ->
        val value = item.values[index].toFloat()
        if (value < 0.01) {
            null
        } else {
            item.copy(values = listOf(value.toDouble()))
        }
    }
}
