package project.api;

import app.activity.ProjectMilesSummary;
import app.activity.ProjectMilesTravelOverTime;
import app.activity.ProjectSegmentOverTime;
import app.activity.ProjectSegmentSummary;
import app.activity.ProjectWorkTravelOverTime;
import app.activity.ReportType;
import app.activity.TimeGroup;
import gj.v_2;
import kotlin.ranges.ClosedRange;

/**
 * No defaults here, so every argument must be passed. ClosedRange bounds are inclusive at both
 * ends.
 */
public interface ProjectTimeApi {
    v_2 getProjectTimeByCrew(int orgId, int projectId, ReportType reportType, ReportType.DateSelection dateSelection, ReportType.TimeFormat timeFormat, TimeGroup timeGroup);

    /**
     * Each range query is scoped by both orgId and projectId. The Group type differs per method,
     * so groups cannot be swapped between calls.
     */
    v_2 getProjectTimeRange(int orgId, int projectId, ClosedRange dateRange, ProjectSegmentSummary.Group group);

    /**
     * Takes fillDates besides the range, as listProjectTimeSummary does.
     */
    v_2 getProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange dateRange, ProjectSegmentOverTime.Group group);

    v_2 getProjectTimeBreaks(int orgId, int projectId, ClosedRange dateRange, ProjectMilesTravelOverTime.Group group);

    v_2 getProjectTimeEnd(int orgId, int projectId, ClosedRange dateRange, ProjectWorkTravelOverTime.Group group);

    v_2 getProjectTimeStart(int orgId, int projectId, ClosedRange dateRange, ProjectMilesSummary.Group group);

    v_2 getProjectTimeTotals(int orgId, int projectId, ClosedRange dateRange, ProjectSegmentSummary.Group group);

    v_2 listProjectTimeStart(int orgId, int projectId, ClosedRange dateRange, ProjectMilesSummary.Group group);

    v_2 listProjectTimeSummary(int orgId, int projectId, boolean fillDates, ClosedRange dateRange, ProjectSegmentOverTime.Group group);
}
