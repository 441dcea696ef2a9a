package project.api;

import app.activity.ProjectMilesSummary;
import app.activity.ProjectMilesTravelOverTime;
import app.activity.ProjectSegmentOverTime;
import app.activity.ProjectSegmentSummary;
import app.activity.ProjectWorkTravelOverTime;
import app.activity.ReportType;
import app.activity.TimeGroup;
import io.reactivex.rxjava3.core.Single;
import kotlin.ranges.ClosedRange;

/**
 * No defaults here, so every argument must be passed. ClosedRange bounds are inclusive at both
 * ends.
 */
public interface ProjectTimeApi {
    Single getProjectTimeByCrew(int orgId, int projectId, ReportType reportType, ReportType.DateSelection dateSelection, ReportType.TimeFormat timeFormat, TimeGroup timeGroup);

    /**
     * Each range query is scoped by both orgId and projectId. The Group type differs per method,
     * so groups cannot be swapped between calls.
     */
    Single getProjectTimeRange(int orgId, int projectId, ClosedRange dateRange, ProjectSegmentSummary.Group group);

    /**
     * Takes fillDates besides the range, as listProjectTimeSummary does.
     */
    Single getProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange dateRange, ProjectSegmentOverTime.Group group);

    Single getProjectTimeBreaks(int orgId, int projectId, ClosedRange dateRange, ProjectMilesTravelOverTime.Group group);

    Single getProjectTimeEnd(int orgId, int projectId, ClosedRange dateRange, ProjectWorkTravelOverTime.Group group);

    Single getProjectTimeStart(int orgId, int projectId, ClosedRange dateRange, ProjectMilesSummary.Group group);

    Single getProjectTimeTotals(int orgId, int projectId, ClosedRange dateRange, ProjectSegmentSummary.Group group);

    Single listProjectTimeStart(int orgId, int projectId, ClosedRange dateRange, ProjectMilesSummary.Group group);

    Single listProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange dateRange, ProjectSegmentOverTime.Group group);
}
