/*
 * Holds the immutable state of the project report form: the chosen date range, report type, time
 * format and time grouping, plus the outcome of the last report request.
 */
package projects.report.presentation

import app.activity.ProjectReportResult
import app.activity.ReportType
import app.activity.TimeGroup
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2.ProjectSummaryStateArgs

data class ProjectReportState(
    val orgId: Int,
    val projectId: Int,
    val range: ReportType.DateSelection? = null,
    val report: ReportType? = null,
    val timeFormat: ReportType.TimeFormat = ReportType.TimeFormat.Decimal,
    val timeGroup: TimeGroup? = null,
    val reportRequest: StatefulModel<ProjectReportResult> = EmptyItemModel
) : UiState {
    /**
     * Sets only the organization and project ids, so range, report and time group start unset and
     * reportRequest starts empty.
     */
    constructor(args: ProjectSummaryStateArgs) : this(args.orgId, args.projectId)
}
