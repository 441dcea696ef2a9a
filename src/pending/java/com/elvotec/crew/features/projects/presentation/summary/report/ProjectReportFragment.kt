package com.elvotec.crew.features.projects.presentation.summary.report

import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.MaterialToolbar
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.model.Loading
import com.elvotec.core.presentation.model.ValueFieldItemModel
import com.elvotec.core.presentation.model.hasValidationError
import com.elvotec.core.presentation.model.sectionHeader
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import com.elvotec.crew.features.projects.domain.model.ProjectReport
import com.elvotec.crew.features.projects.domain.model.ProjectTimeGroup
import common.bindDialogToLifecycle
import common.logAlertError
import app.common.navigationClicks
import app.common.showPopupList
import app.dialog2.ConfirmDialogBuilder
import java.util.Date
import labels.getDisplayModeLabel
import labels.getPeriodLabel
import labels.getTotalUnitLabel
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
import timber.log.Timber

class ProjectReportFragment : BaseFragment<CoreFragmentFormBinding>(
    CoreFragmentFormBinding::inflate
) {

    /**
     * The view model is scoped to the activity, so its state outlives this fragment's view and is
     * shared with other fragments in that activity.
     */
    private val viewModel: ProjectReportViewModel by activityViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.reportRequest is Loading) {
                showLoader()
            } else {
                hideLoader()
            }
            binding.recyclerView.withModels {
                sectionHeader {
                    id("reportTypeSection")
                    titleId(R.string.report_type_label)
                }
                projectReportTypeItem {
                    id("reportTypeField")
                    type(state.report)
                    hasInvalidValue(
                        state.reportRequest.hasValidationError(
                            ProjectReportRequirement.ReportTypeRequired
                        )
                    )
                    listener { field, view -> onReportFieldClicked(field, view) }
                }
                sectionHeader {
                    id("reportDateSection")
                    titleId(R.string.date_label)
                }
                // The date field is hidden while all time is selected (Unbounded). It shows empty
                // when range is null and prefilled when a range is chosen.
                if (state.range is ProjectReport.DateSelection.DateRangeSelection || state.range == null) {
                    projectReportDate {
                        id("reportDateField")
                        // The safe cast yields null when range is null, which leaves the field
                        // empty.
                        range(state.range as? ProjectReport.DateSelection.DateRangeSelection)
                        hasInvalidValue(
                            state.reportRequest.hasValidationError(
                                ProjectReportRequirement.DateRangeRequired
                            )
                        )
                        listener { field, view -> onReportFieldClicked(field, view) }
                    }
                }
                projectReportAllTime {
                    id("reportAllTimeField")
                    checked(state.range == ProjectReport.DateSelection.Unbounded)
                    onClick { showAllTimeReportInfo() }
                    onCheckedChange { checked -> onAllTimeChanged(checked) }
                }
                sectionHeader {
                    id("reportTimeGroupSection")
                    titleId(R.string.project_report_time_group_title)
                }
                projectReportTimeGroupItem {
                    id("reportTimeGroupField")
                    timeGroup(state.timeGroup)
                    hasInvalidValue(
                        state.reportRequest.hasValidationError(
                            ProjectReportRequirement.TimeGroupRequired
                        )
                    )
                    listener { field, view -> onReportFieldClicked(field, view) }
                }
                sectionHeader {
                    id("reportHourFormatSection")
                    titleId(R.string.report_hour_format_label)
                }
                reportTimeFormatItem {
                    id("reportTimeFormatField")
                    timeFormat(state.timeFormat)
                    listener { field, view -> onReportFieldClicked(field, view) }
                }
                submitButton {
                    id("submitButton")
                    labelId(R.string.on_run_report_cta)
                    onClickListener { viewModel.submitRequest() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed id delivers each reportRequest result once, so a confirmation or
        // error is not shown again when the fragment resubscribes.
        viewModel.onAsync(
            ProjectReportState::reportRequest,
            UniqueOnly("reportError"),
            onFail = { throwable ->
                if (throwable !is FormValidationError) {
                    showError(throwable, reload = viewModel::submitRequest)
                }
            },
            onSuccess = { result ->
                val hostActivity = activity
                if (hostActivity == null) {
                    logAlertError("Calling showAlert on fragment not attached to activity")
                } else {
                    // viewLifecycleOwner throws when the fragment has no view, and this callback
                    // is registered in onCreate, so it can run before the view exists or after it
                    // is gone. runCatching turns that case into null.
                    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logAlertError("Calling showAlert when fragment has no view")
                    } else if (hostActivity.isFinishing) {
                        logAlertError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(hostActivity)
                        builder.title(R.string.report_confirmation_title)
                        builder.setMessage(result.message)
                        // Closing the dialog resets the view model state, so the same result is
                        // not kept after it is dismissed.
                        builder.negativeButton(R.string.close) { viewModel.resetState() }
                        val dialog = builder.create()
                        dialog.show()
                        // This ties the dialog to the host activity and view lifecycle, so it is
                        // not left showing once the view is gone.
                        bindDialogToLifecycle(hostActivity, lifecycleOwner, dialog, null)
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This registration must happen before a date field click, because onReportFieldClicked
        // looks the picker up in componentRegistry by class.
        componentRegistry.register(
            DateRangePickerController(this) { range -> onDateRangeSelected(range) }
        )
        binding.toolbar.setTitle(R.string.report_screen_title)
        val toolbar: MaterialToolbar = binding.toolbar
        // Toolbar navigation only resets the view model state. It does not pop the fragment
        // itself.
        subscriptions += toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        }
    }

    private fun onDateRangeSelected(range: ClosedRange<Date>?) {
        // A null range from the picker is ignored, so the current selection stays as it was.
        range?.let { viewModel.onDateRangeChanged(ProjectReport.DateSelection.DateRangeSelection(it)) }
    }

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
                builder.dismissButton(R.string.close)
                val created = builder.create()
                created.show()
                bindDialogToLifecycle(hostActivity, lifecycleOwner, created, null)
                dialog = created
            }
        }
        // This is null when the dialog could not be shown: no activity, no view, or the activity
        // is finishing.
        return dialog
    }

    private fun onAllTimeChanged(allTime: Boolean) {
        // Unchecking clears the selection to null rather than restoring an earlier range, so the
        // date field comes back empty and the user has to pick again.
        viewModel.onDateRangeChanged(if (allTime) ProjectReport.DateSelection.Unbounded else null)
    }

    private fun onReportFieldClicked(field: ValueFieldItemModel, view: View) {
        withState(viewModel) { state ->
            when (field) {
                is ProjectReportTypeItemModel -> view.showPopupList(
                    ProjectReport.values().toList(),
                    state.report,
                    { type, _, context -> type.getTotalUnitLabel(context) },
                    onSelected = viewModel::updateReportType
                )
                is ProjectReportDateItemModel -> {
                    // Look up the date range picker registered in onViewCreated
                    val registry = componentRegistry
                    val componentClass = DateRangePickerController::class
                    val picker: DateRangePickerController? = try {
                        requireNotNull(registry.components[componentClass] as? DateRangePickerController) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        // A strict registry rethrows a missing picker. Otherwise the failure is
                        // logged and the click does nothing.
                        if (registry.isStrict) {
                            throw e
                        }
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    if (picker != null) {
                        val selection = state.range as? ProjectReport.DateSelection.DateRangeSelection
                        // A minDate of Date(0L) is the epoch, which leaves past dates effectively
                        // unlimited. Start and end come from the current range and are null when
                        // none is chosen.
                        picker.show(
                            DateRangeDialog.Params(
                                minDate = Date(0L),
                                startDate = selection?.start,
                                endDate = selection?.end,
                                isCancelable = true
                            )
                        )
                    }
                }
                is ProjectReportTimeGroupItemModel -> view.showPopupList(
                    ProjectTimeGroup.values().toList(),
                    state.timeGroup,
                    { type, _, context -> type.getPeriodLabel(context) },
                    onSelected = viewModel::updateTimeGroup
                )
                is ProjectReportTimeFormatItemModel -> view.showPopupList(
                    ProjectReport.TimeFormat.values().toList(),
                    state.timeFormat,
                    { format, _, context -> format.getDisplayModeLabel(context) },
                    onSelected = viewModel::updateTimeFormat
                )
            }
        }
    }
}
