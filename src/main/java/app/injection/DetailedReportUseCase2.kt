package app.injection

import app.activity.ProjectSegmentOverTime
import java.util.Date
import project.api.ProjectTimeApi

/** A project's hours over time. */
class DetailedReportUseCase2(private val api: ProjectTimeApi) : LoaderFactory {
    @Suppress("UNCHECKED_CAST")
    override fun create(orgId: Int, projectId: Int, includeDetails: Boolean, dateRange: ClosedRange<*>, group: ProjectSegmentOverTime.SegmentGroup) =
        api.listProjectTimeSummary(orgId, projectId, includeDetails, dateRange as ClosedRange<Date>, group)
}
