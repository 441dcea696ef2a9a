/*
 * Declares reactive queries for project time reports. Each takes an organization id, a project id
 * and either a report type, date selection, time format and grouping, or a closed date range and a
 * grouping. Each answers with one Single.
 */
package project.api;

import app.activity.ProjectMilesSummary;
import app.activity.ProjectMilesTravelOverTime;
import app.activity.ProjectSegmentOverTime;
import app.activity.ProjectSegmentSummary;
import app.activity.ProjectWorkTravelOverTime;
import app.activity.ReportType;
import app.activity.TimeGroup;
import io.reactivex.rxjava3.core.Single;
import java.util.Date;
import kotlin.ranges.ClosedRange;

public interface ProjectTimeApi {
    /**
     * The Single has no type argument, so callers must cast its value.
     */
    Single getProjectTimeByCrew(int orgId, int projectId, ReportType reportType, ReportType.DateSelection dateSelection, ReportType.TimeFormat timeFormat, TimeGroup timeGroup);

    /**
     * Takes the same parameters and gives the same result type as getProjectTimeTotals.
     */
    Single<ProjectMilesSummary> getProjectTimeRange(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectMilesSummary.MilesSummaryGroup group);

    /**
     * The extra fillDates flag is passed through unchanged; any meaning it has lies with the
     * implementation.
     */
    Single<ProjectSegmentOverTime> getProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange<Date> dateRange, ProjectSegmentOverTime.SegmentGroup group);

    Single<ProjectWorkTravelOverTime> getProjectTimeBreaks(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectWorkTravelOverTime.Group group);

    Single<ProjectMilesTravelOverTime> getProjectTimeEnd(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectMilesTravelOverTime.ReportGroup group);

    Single<ProjectSegmentSummary> getProjectTimeStart(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectSegmentSummary.SummaryGroup group);

    Single<ProjectMilesSummary> getProjectTimeTotals(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectMilesSummary.MilesSummaryGroup group);

    /**
     * Same parameters and result type as getProjectTimeStart.
     */
    Single<ProjectSegmentSummary> listProjectTimeStart(int orgId, int projectId, ClosedRange<Date> dateRange, ProjectSegmentSummary.SummaryGroup group);

    /**
     * Same parameters and result type as getProjectTimeSummary, including fillDates.
     */
    Single<ProjectSegmentOverTime> listProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange<Date> dateRange, ProjectSegmentOverTime.SegmentGroup group);
}
