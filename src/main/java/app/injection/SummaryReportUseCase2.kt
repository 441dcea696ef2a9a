package app.injection

import app.activity.ProjectSegmentSummary
import java.util.Date
import project.api.ProjectTimeApi

/** A project's summary chart in hours. */
class SummaryReportUseCase2(private val api: ProjectTimeApi) : ListLoaderFactory {
    @Suppress("UNCHECKED_CAST")
    override fun create(orgId: Int, projectId: Int, dateRange: ClosedRange<*>, group: ProjectSegmentSummary.SummaryGroup) =
        api.getProjectTimeStart(orgId, projectId, dateRange as ClosedRange<Date>, group)
}
