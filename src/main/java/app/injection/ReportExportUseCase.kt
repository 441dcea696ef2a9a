package app.injection

import app.activity.ProjectReportResult
import app.activity.ReportType
import app.activity.TimeGroup
import io.reactivex.rxjava3.core.Single
import project.api.ProjectTimeApi

/** Asks the server to e-mail a project's report; gives the report's id and the server's message. */
class ReportExportUseCase(private val api: ProjectTimeApi) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        orgId: Int, projectId: Int, report: ReportType, range: ReportType.DateSelection, timeFormat: ReportType.TimeFormat, timeGroup: TimeGroup,
    ): Single<ProjectReportResult> = api.getProjectTimeByCrew(orgId, projectId, report, range, timeFormat, timeGroup) as Single<ProjectReportResult>
}
