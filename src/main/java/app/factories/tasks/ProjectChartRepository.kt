/*
 * Builds requests for a project's hours, cost and mileage charts and maps the responses into chart
 * models for ProjectTimeApi. Most methods describe the chart as a ReportQuery made of a unit, a
 * grouping, an optional time bucket, a dimension and a date range. They flatten it with asMap into
 * query parameters, call getProjectMetricsChart, and pass the response, date range and group to
 * ProjectChartMapper or ReportBuilder. Two private helpers serve the hours and cost variants,
 * which differ only in unit. getProjectTimeByCrew instead posts an export request.
 */
package app.factories.tasks

import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectReportResult
import app.activity.ProjectSegmentOverTime
import app.activity.ProjectSegmentSummary
import app.activity.ProjectWorkTravelOverTime
import app.activity.ReportType
import app.activity.TimeGroup
import app.mapping3.ProjectChartMapper
import app.mapping3.ReportBuilder
import app.report2.ReportQuery
import app.report2.ScheduledReportRequest
import io.reactivex.rxjava3.core.Single
import java.util.Date
import kotlin.ranges.ClosedRange
import project.api.ProjectTimeApi
import requests.OrgProjectApi

class ProjectChartRepository(
    private val api: OrgProjectApi,
    private val projectChartMapper: ProjectChartMapper,
    private val projectMilesMapper: ReportBuilder
) : ProjectTimeApi {

    /**
     * Hours summary; listProjectTimeStart makes the same request with the Cost unit.
     */
    override fun getProjectTimeStart(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentSummary.SummaryGroup
    ): Single<ProjectSegmentSummary> {
        return fetchHourTypeSeries(
            orgId = orgId,
            projectId = projectId,
            dateRange = dateRange,
            group = group,
            units = ReportQuery.ReportUnit.Hours
        )
    }


    /**
     * Miles over time: the group chooses the report grouping and also supplies the time bucket,
     * and createMilesReport maps the response.
     */
    override fun getProjectTimeEnd(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesTravelOverTime.ReportGroup
    ): Single<ProjectMilesTravelOverTime> {
        // ByPersonType maps to MilesTravelTime and ByPersonTotalType to PersonMilesTravelTime; the
        // when has no else, so a new ReportGroup subtype will not compile until it is added here.
        val query = ReportQuery(
            chart = ReportQuery.ReportUnit.Miles,
            group = when (group) {
                is ProjectMilesTravelOverTime.ReportGroup.ByPersonType -> ReportQuery.ReportGroup.MilesTravelTime
                is ProjectMilesTravelOverTime.ReportGroup.ByPersonTotalType -> ReportQuery.ReportGroup.PersonMilesTravelTime
            },
            timeGroup = group.timeGroup,
            dimension = ReportQuery.ReportDimension.TotalOverTime,
            dateRange = dateRange
        ).asMap()

        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = query
        ).map {
            projectMilesMapper.createMilesReport(
                data = it,
                dateRange = dateRange,
                group = group
            )
        }
    }


    /**
     * Work travel over time always uses the WorkTravelTime grouping whatever the group is; only
     * the group's time bucket changes the request.
     */
    override fun getProjectTimeBreaks(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectWorkTravelOverTime.Group
    ): Single<ProjectWorkTravelOverTime> {
        val filters = ReportQuery(
            chart = ReportQuery.ReportUnit.Miles,
            group = ReportQuery.ReportGroup.WorkTravelTime,
            timeGroup = group.timeGroup,
            dimension = ReportQuery.ReportDimension.TotalOverTime,
            dateRange = dateRange
        ).asMap()
        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = filters
        ).map {
            projectMilesMapper.createWorkTravelReport(
                data = it,
                group = group,
                dateRange = dateRange
            )
        }
    }


    /**
     * Work travel totals use the Summary dimension with no time bucket, and createWorkTotalsReport
     * maps the response.
     */
    override fun getProjectTimeTotals(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesSummary.MilesSummaryGroup
    ): Single<ProjectMilesSummary> {
        // ByTotalsType maps to WorkTravelTime and ByPersonTotalType to PersonWorkTravelTime.
        val params = ReportQuery(
            chart = ReportQuery.ReportUnit.Miles,
            group = when (group) {
                ProjectMilesSummary.MilesSummaryGroup.ByTotalsType -> ReportQuery.ReportGroup.WorkTravelTime
                ProjectMilesSummary.MilesSummaryGroup.ByPersonTotalType -> ReportQuery.ReportGroup.PersonWorkTravelTime
            },
            timeGroup = null,
            dimension = ReportQuery.ReportDimension.Summary,
            dateRange = dateRange
        ).asMap()
        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = params
        ).map {
            projectMilesMapper.createWorkTotalsReport(
                data = it,
                dateRange = dateRange,
                group = group
            )
        }
    }


    /**
     * Cost over time; listProjectTimeSummary makes the same request with the Hours unit.
     */
    override fun getProjectTimeSummary(
        orgId: Int,
        projectId: Int,
        cumulative: Boolean,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentOverTime.SegmentGroup
    ): Single<ProjectSegmentOverTime> {
        return fetchChartByMode(
            orgId = orgId,
            projectId = projectId,
            cumulative = cumulative,
            dateRange = dateRange,
            group = group,
            units = ReportQuery.ReportUnit.Cost
        )
    }


    /**
     * Cost summary; the hours variant is getProjectTimeStart.
     */
    override fun listProjectTimeStart(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentSummary.SummaryGroup
    ): Single<ProjectSegmentSummary> {
        return fetchHourTypeSeries(
            orgId = orgId,
            projectId = projectId,
            dateRange = dateRange,
            group = group,
            units = ReportQuery.ReportUnit.Cost
        )
    }


    /**
     * Hours over time, the counterpart of getProjectTimeSummary.
     */
    override fun listProjectTimeSummary(
        orgId: Int,
        projectId: Int,
        cumulative: Boolean,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentOverTime.SegmentGroup
    ): Single<ProjectSegmentOverTime> {
        return fetchChartByMode(
            orgId = orgId,
            projectId = projectId,
            cumulative = cumulative,
            dateRange = dateRange,
            group = group,
            units = ReportQuery.ReportUnit.Hours
        )
    }

    /**
     * Unlike the chart methods, this posts a ScheduledReportRequest to exportProjectMetrics
     * instead of reading chart data.
     */
    override fun getProjectTimeByCrew(
        orgId: Int,
        projectId: Int,
        report: ReportType,
        range: ReportType.DateSelection,
        timeFormat: ReportType.TimeFormat,
        timeGroup: TimeGroup
    ): Single<ProjectReportResult> {
        return api.exportProjectMetrics(
            orgId = orgId,
            projectId = projectId,
            body =  ScheduledReportRequest(
                report = report,
                range = range,
                timeFormat = timeFormat,
                timeGroup =  timeGroup
            )
        ).map {
            // Only the id and message of the export response are kept.
            ProjectReportResult(
                id = it.id,
                message = it.message
            )
        }
    }

    /**
     * Same shape as getProjectTimeTotals, but the miles travel groupings and
     * createMilesTotalsReport are used, so the same MilesSummaryGroup maps to a different
     * ReportGroup here.
     */
    override fun getProjectTimeRange(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectMilesSummary.MilesSummaryGroup
    ): Single<ProjectMilesSummary> {
        // ByTotalsType maps to MilesTravelTime and ByPersonTotalType to PersonMilesTravelTime.
        val params = ReportQuery(
            chart = ReportQuery.ReportUnit.Miles,
            group = when (group) {
                ProjectMilesSummary.MilesSummaryGroup.ByTotalsType -> ReportQuery.ReportGroup.MilesTravelTime
                ProjectMilesSummary.MilesSummaryGroup.ByPersonTotalType -> ReportQuery.ReportGroup.PersonMilesTravelTime
            },
            timeGroup = null,
            dimension = ReportQuery.ReportDimension.Summary,
            dateRange = dateRange
        ).asMap()
        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = params
        ).map {
            projectMilesMapper.createMilesTotalsReport(
                data = it,
                dateRange = dateRange,
                group = group
            )
        }
    }

    /**
     * Fetches and maps a project metrics chart by the desired segment group and unit.
     */
    private fun fetchChartByMode(
        orgId: Int,
        projectId: Int,
        cumulative: Boolean,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentOverTime.SegmentGroup,
        units: ReportQuery.ReportUnit
    ): Single<ProjectSegmentOverTime> {

        // ByHourType maps to HourType, ByCostCode to CostCode and ByPerson to Person; with no else
        // branch, a new SegmentGroup subtype must be mapped here before the code compiles.
        val xGroup = when (group) {
            is ProjectSegmentOverTime.SegmentGroup.ByHourType -> ReportQuery.ReportGroup.HourType
            is ProjectSegmentOverTime.SegmentGroup.ByCostCode -> ReportQuery.ReportGroup.CostCode
            is ProjectSegmentOverTime.SegmentGroup.ByPerson -> ReportQuery.ReportGroup.Person
        }

        // cumulative selects CumulativeOverTime; otherwise the request asks for TotalOverTime.
        val dimensions = if (cumulative) {
            ReportQuery.ReportDimension.CumulativeOverTime
        } else {
            ReportQuery.ReportDimension.TotalOverTime
        }

        // The time bucket is read from the group, so every segment group must carry one.
        val filters = ReportQuery(
            chart = units,
            timeGroup = group.timeGroup,
            dimension = dimensions,
            group = xGroup,
            dateRange = dateRange
        ).asMap()

        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = filters
        ).map {
            // The caller's date range and group are returned unchanged beside the mapped series.
            ProjectSegmentOverTime(
                dateRange = dateRange,
                group = group,
                chart = projectChartMapper.buildSeries(data = it)
            )
        }
    }

    /**
     * Fetches and maps a summary series, using the aggregate hour type series key for the
     * hour type group and the default series key otherwise.
     */
    private fun fetchHourTypeSeries(
        orgId: Int,
        projectId: Int,
        dateRange: ClosedRange<Date>,
        group: ProjectSegmentSummary.SummaryGroup,
        units: ReportQuery.ReportUnit
    ): Single<ProjectSegmentSummary> {
        // Only ByHourType reads the aggregate series key; the other three groups fall to the else
        // branch, so ByPersonCostCode, for example, uses series_default.
        val seriesKey = when (group) {
            ProjectSegmentSummary.SummaryGroup.ByHourType -> "series_all_hour_types"
            else -> "series_default"
        }

        // This when has no else, so every SummaryGroup value must be listed; a new value also
        // needs a check of the series key above, whose else branch would cover it without any
        // error.
        val xGroup = when (group) {
            ProjectSegmentSummary.SummaryGroup.ByHourType -> ReportQuery.ReportGroup.HourType
            ProjectSegmentSummary.SummaryGroup.ByPersonHourType -> ReportQuery.ReportGroup.PersonHourType
            ProjectSegmentSummary.SummaryGroup.ByCostCodeHourType -> ReportQuery.ReportGroup.CostCodeHourType
            ProjectSegmentSummary.SummaryGroup.ByPersonCostCode -> ReportQuery.ReportGroup.PersonCostCode
        }

        // Summary dimension with a null time group, as in the other summary requests.
        val filters = ReportQuery(
            chart = units,
            group = xGroup,
            timeGroup = null,
            dimension = ReportQuery.ReportDimension.Summary,
            dateRange = dateRange
        ).asMap()

        // buildSeries receives the chosen series key here, whereas fetchChartByMode calls it
        // without one.
        return api.getProjectMetricsChart(
            orgId = orgId,
            projectId = projectId,
            queries = filters
        ).map { chart ->
            val series = projectChartMapper.buildSeries(
                data = chart,
                series = seriesKey
            )
            ProjectSegmentSummary(
                dateRange = dateRange,
                group = group,
                chart = series
            )
        }
    }
}
