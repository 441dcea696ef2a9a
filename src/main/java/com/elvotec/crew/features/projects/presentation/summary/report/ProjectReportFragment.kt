/*
 * Shows a form for configuring a project report (report type, a date range or all time, a time
 * grouping and an hour format) and sends it through the view model. On each state change,
 * invalidate rebuilds the form's rows from the view model's state. Field clicks go to
 * onReportFieldClicked, which opens either a popup list or the date range picker. The picker's
 * choice comes back through onDateRangeSelected, and every choice is written back to the view
 * model, which triggers the next rebuild. onCreate listens for the outcome of the report request:
 * success opens a confirmation dialog, and failures other than form validation go to handleError.
 * The picker must be registered in onViewCreated before a date-field click can find it.
 */
package com.elvotec.crew.features.projects.presentation.summary.report

import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.MaterialToolbar
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState as Loading
import app.auth.model.ValueFieldModel as ValueFieldItemModel
import app.auth.model.containsError as hasValidationError
import com.elvotec.core.presentation.model.sectionHeader
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import app.activity.ProjectReportResult
import app.activity.ReportType as ProjectReport
import app.activity.TimeGroup as ProjectTimeGroup
import common.bindDialogToLifecycle
import common.logWarnIfDebug as logAlertError
import app.common.navigationClicks
import app.common.showPopupList
import app.dialog2.ConfirmDialogBuilder
import java.util.Date
import app.chart.format.getDisplayModeLabel
import app.chart.format.getPeriodLabel
import app.chart.format.getTotalUnitLabel
import app.projects.ui.ProjectReportDateItemModel
import app.projects.ui.ProjectReportRequirement
import app.projects.ui.ProjectReportTimeFormatItemModel
import app.projects.ui.ProjectReportTimeGroupItemModel
import app.projects.ui.ProjectReportTypeItemModel
import reportfields.projectReportAllTime
import reportfields.projectReportDate
import reportfields.projectReportTimeGroupItem
import reportfields.projectReportTypeItem
import reportfields.reportTimeFormatItem
import projects.report.presentation.ProjectReportState
import projects.report.presentation.ProjectReportViewModel
import timber.log.Timber

/**
 * Form screen that inflates the shared form layout and renders every row into its list.
 */
class ProjectReportFragment : BaseFragment<CoreFragmentFormBinding>(
    CoreFragmentFormBinding::inflate
) {

    /**
     * The view model is scoped to this fragment, so each opening starts from its own screen's
     * arguments (its project) and its state outlives this fragment's view.
     */
    private val viewModel: ProjectReportViewModel by fragmentViewModel()

    /**
     * Rebuilds the whole form from one state snapshot. Each row has a fixed id, so the list keeps
     * the same rows in place between rebuilds.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.reportRequest is Loading) {
                showLoader()
            } else {
                hideLoader()
            }
            binding.contentListView.withModels {
                sectionHeader {
                    id("reportTypeSection")
                    labelRes(R.string.report_type_label)
                }
                projectReportTypeItem {
                    id("reportTypeField")
                    setType(state.report)
                    // The row is marked invalid only when the request's failure holds a
                    // ReportTypeRequired validation error. The date and time group rows follow the
                    // same pattern with their own requirements.
                    setHasInvalidValue(
                        state.reportRequest.hasValidationError(
                            ProjectReportRequirement.ReportTypeRequired
                        )
                    )
                    setListener { field, view -> onReportFieldClicked(field as ValueFieldItemModel, view as View) }
                }
                sectionHeader {
                    id("reportDateSection")
                    labelRes(R.string.date_label)
                }
                // The date field appears while the range is explicit dates or not chosen yet
                // (null). For example, when the range is Unbounded, this row is skipped and only
                // the checked all-time toggle remains.
                if (state.range is ProjectReport.DateSelection.Dates || state.range == null) {
                    projectReportDate {
                        id("reportDateField")
                        // The safe cast gives null when no range is chosen, so the field renders
                        // empty.
                        setRange(state.range as? ProjectReport.DateSelection.Dates)
                        setHasInvalidValue(
                            state.reportRequest.hasValidationError(
                                ProjectReportRequirement.DateRangeRequired
                            )
                        )
                        setOnRangeChanged { field, view -> onReportFieldClicked(field as ValueFieldItemModel, view as View) }
                    }
                }
                projectReportAllTime {
                    id("reportAllTimeField")
                    // The toggle is checked exactly when the range equals Unbounded.
                    isChecked(state.range == ProjectReport.DateSelection.Unbounded)
                    setOnClick { showAllTimeReportInfo() }
                    // Unchecking passes false, which clears the range to null, so the empty date
                    // field comes back on the next rebuild.
                    setOnCheckedChange { checked -> onAllTimeChanged(checked as Boolean) }
                }
                sectionHeader {
                    id("reportTimeGroupSection")
                    labelRes(R.string.project_report_time_group_title)
                }
                projectReportTimeGroupItem {
                    id("reportTimeGroupField")
                    setTimeGroup(state.timeGroup)
                    setHasInvalidValue(
                        state.reportRequest.hasValidationError(
                            ProjectReportRequirement.TimeGroupRequired
                        )
                    )
                    setListener { field, view -> onReportFieldClicked(field as ValueFieldItemModel, view as View) }
                }
                sectionHeader {
                    id("reportHourFormatSection")
                    labelRes(R.string.report_hour_format_label)
                }
                reportTimeFormatItem {
                    id("reportTimeFormatField")
                    setTimeFormat(state.timeFormat)
                    setListener { field, view -> onReportFieldClicked(field as ValueFieldItemModel, view as View) }
                }
                submitButton {
                    id("submitButton")
                    setLabelId(R.string.on_run_report_cta)
                    // Submitting only starts the request. Its result arrives through the onAsync
                    // listener set up in onCreate.
                    setOnClickListener { viewModel.submit() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with this key makes MvRx deliver a given request outcome once, not again each
        // time the subscription restarts.
        viewModel.onAsync(
            ProjectReportState::reportRequest,
            UniqueOnly("reportError"),
            onFail = { throwable ->
                if (throwable !is FormValidationError) {
                    handleError(throwable, viewModel::submit)
                }
            },
            onSuccess = { result ->
                val hostActivity = activity
                if (hostActivity == null) {
                    logAlertError("Calling showAlert on fragment not attached to activity")
                } else {
                    // viewLifecycleOwner throws when the fragment has no view, so runCatching
                    // turns that case into null.
                    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logAlertError("Calling showAlert when fragment has no view")
                    } else if (hostActivity.isFinishing) {
                        logAlertError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(hostActivity)
                        builder.setTitle(R.string.report_confirmation_title)
                        builder.setMessage((result as ProjectReportResult).message)
                        // Closing the confirmation resets the view model's state.
                        builder.setNegativeAction(R.string.close) { viewModel.resetState() }
                        val dialog = builder.create()
                        dialog.show()
                        // The dialog is handed to bindDialogToLifecycle together with the activity
                        // and the view's lifecycle owner.
                        bindDialogToLifecycle(hostActivity, lifecycleOwner, dialog, null)
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the picker in the component registry. Its callback routes the picked range to
        // onDateRangeSelected. The date-field branch in onReportFieldClicked looks this component
        // up by class.
        stateHolder.addComponent(
            DateRangePickerController(this) { range -> onDateRangeSelected(range) }
        )
        binding.toolbar.setTitle(R.string.report_screen_title)
        val toolbar: MaterialToolbar = binding.toolbar
        // The toolbar's navigation button resets the view model's state. The subscription is kept
        // in disposables.
        disposables += toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        }
    }

    private fun onDateRangeSelected(range: ClosedRange<Date>?) {
        // A null range is ignored, so the state keeps whatever range it had. A picked range is
        // stored as explicit dates.
        range?.let { viewModel.onDateRangeChanged(ProjectReport.DateSelection.Dates(it)) }
    }

    /**
     * Uses the same three guards as the success dialog. Returns the shown dialog, or null when a
     * guard stopped it.
     */
    private fun showAllTimeReportInfo(): AlertDialog? {
        val hostActivity = activity
        var dialog: AlertDialog? = null
        if (hostActivity == null) {
            logAlertError("Calling showAlert on fragment not attached to activity")
        } else {
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
            if (lifecycleOwner == null) {
                logAlertError("Calling showAlert when fragment has no view")
            } else if (hostActivity.isFinishing) {
                logAlertError("Calling showAlert when activity is finishing")
            } else {
                val builder = ConfirmDialogBuilder(hostActivity)
                builder.setMessage(R.string.project_report_all_time_info)
                builder.setNegativeAction(R.string.close)
                val created = builder.create()
                created.show()
                bindDialogToLifecycle(hostActivity, lifecycleOwner, created, null)
                dialog = created
            }
        }
        return dialog
    }

    private fun onAllTimeChanged(allTime: Boolean) {
        // Checked maps to Unbounded. Unchecked maps to null, meaning no range is chosen, rather
        // than restoring earlier dates.
        viewModel.onDateRangeChanged(if (allTime) ProjectReport.DateSelection.Unbounded else null)
    }

    private fun onReportFieldClicked(field: ValueFieldItemModel, view: View) {
        // Dispatches on the clicked row's model type. Each popup lists every value of its enum,
        // receives the current value from state, labels items with the matching formatter, and
        // writes the selection back through the view model.
        withState(viewModel) { state ->
            when (field) {
                is ProjectReportTypeItemModel -> view.showPopupList(
                    ProjectReport.values().toList(),
                    state.report,
                    { type, _, context -> (type as ProjectReport).getTotalUnitLabel(context) },
                    onSelection = { viewModel.onReportTypeChanged(it as ProjectReport) }
                )
                is ProjectReportDateItemModel -> {
                    // Look up the date range picker registered in onViewCreated
                    val registry = stateHolder
                    val componentClass = DateRangePickerController::class
                    // A missing picker makes requireNotNull throw. The catch then decides whether
                    // that failure propagates.
                    val picker: DateRangePickerController? = try {
                        requireNotNull(registry.components[componentClass] as? DateRangePickerController) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        // In strict mode the missing component is a hard error. Otherwise it is
                        // logged and the click does nothing.
                        if (registry.isStrict) {
                            throw e
                        }
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // picker stays null only when the lookup failed in non-strict mode.
                    if (picker != null) {
                        // Prefills the picker with the currently chosen dates. When the range is
                        // Unbounded or null, the cast gives null and both ends open empty.
                        val selection = state.range as? ProjectReport.DateSelection.Dates
                        // minDate is Date(0L), the Unix epoch, so the earliest selectable day is
                        // the start of 1970.
                        picker.show(
                            DateRangeDialog.Config(
                                minDate = Date(0L),
                                startDate = selection?.start,
                                endDate = selection?.endInclusive,
                            )
                        )
                    }
                }
                is ProjectReportTimeGroupItemModel -> view.showPopupList(
                    ProjectTimeGroup.values().toList(),
                    state.timeGroup,
                    { type, _, context -> (type as ProjectTimeGroup).getPeriodLabel(context) },
                    onSelection = { viewModel.onTimeGroupChanged(it as ProjectTimeGroup) }
                )
                is ProjectReportTimeFormatItemModel -> view.showPopupList(
                    ProjectReport.TimeFormat.values().toList(),
                    state.timeFormat,
                    { format, _, context -> (format as ProjectReport.TimeFormat).getDisplayModeLabel(context) },
                    onSelection = { viewModel.onTimeFormatChanged(it as ProjectReport.TimeFormat) }
                )
            }
        }
    }
}
