package app.injection

import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectWorkTravelOverTime
import java.util.Date
import project.api.ProjectTimeApi

// The miles page's four charts of a project in a date range (TravelSummaryViewModel).

/** Miles and travel time in total. */
class GroupedTimeUseCase(private val api: ProjectTimeApi) {
    operator fun invoke(orgId: Int, projectId: Int, startDate: Date, endDate: Date, group: ProjectMilesSummary.MilesSummaryGroup) =
        api.getProjectTimeRange(orgId, projectId, startDate..endDate, group)
}

/** Work time against travel time in total. */
class DateRangeGroupReportUseCase(private val api: ProjectTimeApi) {
    operator fun invoke(orgId: Int, projectId: Int, startDate: Date, endDate: Date, group: ProjectMilesSummary.MilesSummaryGroup) =
        api.getProjectTimeTotals(orgId, projectId, startDate..endDate, group)
}

/** Miles and travel time over time. */
class GroupedReportUseCase(private val api: ProjectTimeApi) {
    operator fun invoke(orgId: Int, projectId: Int, startDate: Date, endDate: Date, group: ProjectMilesTravelOverTime.ReportGroup) =
        api.getProjectTimeEnd(orgId, projectId, startDate..endDate, group)
}

/** Work time against travel time over time. */
class DateRangeGroupUseCase(private val api: ProjectTimeApi) {
    operator fun invoke(orgId: Int, projectId: Int, startDate: Date, endDate: Date, group: ProjectWorkTravelOverTime.Group) =
        api.getProjectTimeBreaks(orgId, projectId, startDate..endDate, group)
}
