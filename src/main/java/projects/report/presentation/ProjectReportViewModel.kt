/*
 * Drives the project report form. Each change handler copies the state with the new choice and
 * clears that field's validation error from reportRequest. submit checks that the date range,
 * report type and time group are set. Missing fields become one validation failure stored in
 * reportRequest; otherwise the export use case runs through execute and its result replaces
 * reportRequest.
 */
package projects.report.presentation

import app.activity.ProjectReportResult
import app.activity.ReportType
import app.activity.TimeGroup
import app.auth.model.StatefulModel
import app.auth.model.withoutError
import app.injection.ReportExportUseCase
import app.navigation.Navigator
import app.projects.ui.ProjectReportRequirement
import app.projects.ui.ProjectReportRequirement.DateRangeRequired
import app.projects.ui.ProjectReportRequirement.ReportTypeRequired
import app.projects.ui.ProjectReportRequirement.TimeGroupRequired
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.failure
import com.elvotec.core.presentation.model.FormValidationError

class ProjectReportViewModel(
    initialState: ProjectReportState,
    private val requestProjectReport: ReportExportUseCase,
    private val navigator: Navigator
) : BaseViewModel<ProjectReportState>(initialState) {

    companion object : AbstractViewModelFactory(ProjectReportViewModel::class)

    override val store: Navigator get() = navigator

    /**
     * Works on a snapshot of the current state; submit changes state only through the validation
     * or the request result.
     */
    fun submit() = withState { validateAndRequest(it) }

    fun onDateRangeChanged(range: ReportType.DateSelection?) = setState { withDateRange(range) }

    fun onReportTypeChanged(newType: ReportType) = setState { withReportType(newType) }

    fun onTimeFormatChanged(newFormat: ReportType.TimeFormat) =
        setState { withTimeFormat(newFormat) }

    fun onTimeGroupChanged(newTimeGroup: TimeGroup) = setState { withTimeGroup(newTimeGroup) }

    private fun validateAndRequest(state: ProjectReportState) {

        // setOfNotNull drops the nulls, so with only the range set, errors holds
        // ReportTypeRequired and TimeGroupRequired.
        val errors = setOfNotNull(
            if (state.range == null) DateRangeRequired else null,
            if (state.report == null) ReportTypeRequired else null,
            if (state.timeGroup == null) TimeGroupRequired else null,
        )

        if (errors.isNotEmpty()) {
            // Reports every missing field at once, and returning skips the request.
            setState { withValidationErrors(errors) }
            return
        }

        // The checkNotNull calls cannot fail here, since an empty error set means all three fields
        // of this snapshot are non-null; they only narrow the types.
        execute(requestProjectReport(
            state.orgId, state.projectId, checkNotNull(state.report), checkNotNull(state.range), state.timeFormat,
            checkNotNull(state.timeGroup)
        )) { withResult(it) }
    }

    private fun ProjectReportState.withValidationErrors(
        errors: Set<ProjectReportRequirement>
    ) = copy(reportRequest = FormValidationError(errors).failure())


    private fun ProjectReportState.withResult(
        result: StatefulModel<ProjectReportResult>
    ) = copy(reportRequest = result)

    /**
     * Clears only DateRangeRequired, so other pending errors stay until their own fields are set.
     */
    private fun ProjectReportState.withDateRange(
        range: ReportType.DateSelection?
    ) = copy(
        range = range,
        reportRequest = reportRequest.withoutError(DateRangeRequired)
    )

    private fun ProjectReportState.withReportType(
        newType: ReportType
    ) = copy(
        report = newType,
        reportRequest = reportRequest.withoutError(ReportTypeRequired)
    )

    /**
     * Time format always has a value, so there is no matching error to clear.
     */
    private fun ProjectReportState.withTimeFormat(
        newFormat: ReportType.TimeFormat
    ) = copy(timeFormat = newFormat)

    private fun ProjectReportState.withTimeGroup(
        newTimeGroup: TimeGroup
    ) = copy(
        timeGroup = newTimeGroup,
        reportRequest = reportRequest.withoutError(TimeGroupRequired)
    )
}
