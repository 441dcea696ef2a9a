/*
 * Renders a time-off request form from TimeOffFormViewModel state and sends every user action back
 * to that view model. onCreate subscribes once to the create and update request results and to the
 * overlap flag, and shows errors, a success snackbar or an alert. onViewCreated wires swipe
 * deletion in create mode, registers the date-range chooser, and binds the toolbar, save button
 * and scroll behaviour. Each state change reaches renderState through invalidate, which rebuilds
 * all Epoxy rows. A field click either opens a popup or asks the view model to load missing data,
 * and a date pick returns through the chooser callback into updateDateRange.
 */
package com.elvotec.crew.timeoffs.presentation.form

import app.access.Employee
import app.access.EmployeeInfoLite
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.timeoffs.presentation.component.DateRangeHourChooser
import com.elvotec.crew.timeoffs.presentation.component.DateRangeHourDialog
import common.bindDialogToLifecycle as attachDialog
import app.common.bindScrollToBottom
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showPopupList
import app.dialog2.ConfirmDialogBuilder
import app.auth.model.AddNewItemModel
import app.auth.model.ErrorLabelItemModel
import app.auth.model.LoadingState
import app.auth.model.SectionHeaderModel
import app.auth.model.SuccessResult
import app.auth.model.containsError
import com.elvotec.crew.databinding.TimeoffsRequestFormBinding
import app.cache2.Duration2 as Duration
import app.cache2.endOfDay
import app.cache2.startOfDay
import timeoff.ui.addFieldsByRoleOrdinal
import timeoff.ui.addRoleSpecificFields
import timeoff.ui.setToolbarTitle
import java.util.Date
import kotlin.ranges.ClosedRange
import app.schedule2.LeavePolicy
import app.timeoff.ui.EmployeeValueFieldItem
import app.timeoff.ui.DailyBreakdownItemModel
import app.timeoff.ui.DailyBreakdownFieldModel
import app.timeoff.ui.DateRangeDailyHours
import app.timeoff.ui.TeamMemberField
import app.timeoff.ui.EmployeeGroupsFieldItem
import app.timeoff.ui.LeaveTypeFieldModel
import app.timeoff.ui.NotesFieldModel
import app.timeoff.ui.SummaryItemModel
import app.timeoff.ui.ValidationError
import viewbinding.SwipeDeleteCallback
import timber.log.Timber

class TimeOffRequestFormFragment : BaseFragment<TimeoffsRequestFormBinding>(TimeoffsRequestFormBinding::inflate) {

    /**
     * Scoped to this fragment through Mavericks, so the form state lives as long as the fragment
     * does.
     */
    private val viewModel: TimeOffFormViewModel by fragmentViewModel()

    /**
     * Mavericks calls this on every state change, and the whole form is redrawn from that one
     * snapshot.
     */
    override fun invalidate() = withState(viewModel) { state: TimeOffRequestFormState ->
        renderState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These subscriptions are made in onCreate with UniqueOnly keys, so a value already
        // handled is not delivered again when the view is recreated.
        viewModel.onAsync(
            TimeOffRequestFormState::createTimeOffRequest,
            UniqueOnly("createTimeOffRequest"),
            onFail = { error: Throwable ->
                if (error !is FormValidationError) {
                    // Validation failures are skipped here because renderState flags them inline
                    // through containsError; any other error goes to handleError with a retry that
                    // submits again.
                    handleError(error) { viewModel.submit() }
                }
            },
        )
        viewModel.onAsync(
            TimeOffRequestFormState::updateTimeOffRequest,
            UniqueOnly("updateTimeOffRequest"),
            onFail = { error: Throwable ->
                if (error !is FormValidationError) handleError(error) { viewModel.submit() }
            },
            onSuccess = {
                Snackbar.make(binding.saveButton, R.string.shift_update_success, Snackbar.LENGTH_LONG).show()
            },
        )
        // Fires when the state reports overlapping dates and shows a one-button alert.
        viewModel.onEach(TimeOffRequestFormState::hasOverlapDates, UniqueOnly("hasOverlapDates")) { hasOverlapDates: Boolean ->
            if (hasOverlapDates) {
                val fragment: Fragment = this@TimeOffRequestFormFragment
                val activity: Activity? = fragment.activity
                // Each guard only logs and skips the dialog, because a dialog cannot be shown
                // without an activity, a live view or a running activity.
                if (activity == null) {
                    logDialogError("Calling showAlert on fragment not attached to activity")
                } else {
                    // The view may already be gone, in which case there is no lifecycle to bind the dialog to
                    val lifecycleOwner: LifecycleOwner? = runCatching { fragment.viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logDialogError("Calling showAlert when fragment has no view")
                    } else if (activity.isFinishing) {
                        logDialogError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(activity)
                        builder.setTitle(R.string.gen_error_title)
                        builder.setMessage(R.string.time_off_request_overlap_hint)
                        builder.setPositiveButton(R.string.action_ok, null)
                        val dialog: Dialog = builder.create()
                        dialog.show()
                        // Called after show() with the view lifecycle owner found above.
                        attachDialog(activity, lifecycleOwner, dialog, null)
                    }
                }
                // This runs whether or not the dialog could be shown, so a failed guard still
                // leads to resetErrors.
                viewModel.resetErrors()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the state synchronously; only create mode lets breakdown rows be swiped, and edit
        // mode rows stay fixed.
        if (currentState(viewModel).mode is TimeOffRequestFormState.Mode.CreateMode) {
            val formListView: EpoxyRecyclerView = binding.formListView
            // The always-true predicate lets every target row be swiped, and a left swipe removes
            // the item at its position.
            val callback = SwipeDeleteCallback(
                formListView.context,
                { true },
                { item: DailyBreakdownItemModel -> viewModel.removeItem(item.position) },
            )
            EpoxyTouchHelper
                .initSwiping(formListView)
                .left()
                .withTarget(DailyBreakdownItemModel::class.java)
                .andCallbacks(callback)
        }
        // showDateRangeDialog looks the chooser up by class in this registry, so it must be added
        // here before any date dialog can open.
        stateHolder.addComponent(
            DateRangeHourChooser(this) { dateRange: ClosedRange<Date>, duration: Duration ->
                onDateRangeAndDurationPicked(dateRange, duration)
            },
        )
        // Each subscription is stored in disposables so it ends along with the fragment's
        // disposables.
        binding.toolbar.navigationClicks().subscribe { viewModel.onNavigationClicked() }.let(disposables::add)
        binding.saveButton.clicks().subscribe { viewModel.submit() }.let(disposables::add)
        binding.formListView.bindScrollToBottom().let(disposables::add)
        // Called last, after every click stream and component above has been wired.
        viewModel.bindPendingActions()
    }

    /**
     * Hides the keyboard, then dispatches on the field type. Leave-type and approver clicks first
     * check that their data has loaded; if not, they start loading and return without a popup, so
     * the user has to tap again once the data arrives.
     */
    private fun onFieldClicked(field: Any, view: Any?) = withState(viewModel) { state: TimeOffRequestFormState ->
        hideFragmentKeyboard()
        when (field) {
            is TeamMemberField -> viewModel.openEmployeeSelection()
            is EmployeeGroupsFieldItem -> viewModel.openDetails()
            is LeaveTypeFieldModel -> {
                // Any result other than SuccessResult, such as still loading or failed, only
                // triggers observeLeavePolicies.
                if (state.leavePolicyRequest !is SuccessResult) {
                    viewModel.observeLeavePolicies()
                    return@withState
                }
                (view as View).showPopupList(
                    state.leavePolicies,
                    state.pendingChanges.leavePolicy,
                    { leavePolicy: Any, _: Int, _: Context -> (leavePolicy as LeavePolicy).name },
                    onSelection = { viewModel.updateLeavePolicy(it as LeavePolicy) },
                )
            }
            is EmployeeValueFieldItem -> {
                // A null entry list means the approvers are not available yet; the list is built
                // again below for the popup.
                if (state.buildApproverEntries() == null) {
                    viewModel.observeApprovers()
                    return@withState
                }
                (view as View).showPopupList(
                    state.buildApproverEntries().orEmpty(),
                    state.resolvedEmployee,
                    { employeeInfo: Any, _: Int, _: Context -> (employeeInfo as EmployeeInfoLite).displayName },
                    onSelection = { viewModel.updateApprover(it as EmployeeInfoLite) },
                )
            }
            else -> Unit
        }
    }

    /**
     * The row index is stored before the dialog opens, so the picked range can be applied to that
     * breakdown row.
     */
    private fun onDateRangeDailyHourClicked(breakdownIndex: Int, item: DateRangeDailyHours) {
        viewModel.setBreakdownIndex(breakdownIndex)
        showDateRangeDialog(
            startDate = item.startDate,
            endDate = item.endDate,
            hoursPerDay = item.hoursPerDay,
        )
    }

    private fun onDateRangeAndDurationPicked(dateRange: ClosedRange<Date>, duration: Duration) {
        // Picks are dropped while utcTimeZone is null.
        if (currentState(viewModel).utcTimeZone == null) return
        // Copies the inclusive range into a new Date range before passing it on with the duration.
        viewModel.updateDateRange(dateRange.start..dateRange.endInclusive, duration)
    }

    /**
     * Opens the date-hour dialog through the registered chooser. When the chooser is missing, a
     * strict registry rethrows the error; otherwise it is logged under the ComponentRegistry tag
     * and nothing is shown.
     */
    private fun showDateRangeDialog(startDate: Date, endDate: Date? = null, hoursPerDay: Duration) = withState(viewModel) { state: TimeOffRequestFormState ->
        val registry = stateHolder
        val componentClass = DateRangeHourChooser::class
        val chooser: DateRangeHourChooser? = try {
            requireNotNull(registry.components[componentClass] as? DateRangeHourChooser) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Timber.tag("ComponentRegistry").e(e)
            null
        }
        if (chooser != null) {
            // The bounds are widened to the start of the first day and the end of the last day, so
            // both boundary days can be picked in full.
            val minDate = state.minDate.startOfDay()
            val maxDate = state.maxDate.endOfDay()
            chooser.show(
                DateRangeHourDialog.Config(minDate, maxDate, startDate, endDate, hoursPerDay, startDate),
            )
        }
    }

    /**
     * Rebuilds the loader, save button, toolbar and every form row from one state snapshot.
     */
    private fun renderState(state: TimeOffRequestFormState) {
        when {
            // The loader shows while either the create or the update request is loading, and the
            // keyboard is hidden so it does not cover the loader.
            state.createTimeOffRequest is LoadingState || state.updateTimeOffRequest is LoadingState -> {
                showLoader()
                hideFragmentKeyboard()
            }
            else -> hideLoader()
        }
        // The info button is hidden on every render.
        binding.infoButton.visibility = View.GONE
        val pendingChanges: TimeOffRequestFormState.PendingChanges = state.pendingChanges
        // Save is enabled only when pendingChanges.hasChanges() is true.
        binding.saveButton.isEnabled = pendingChanges.hasChanges()
        binding.toolbar.setToolbarTitle(state.mode)
        // withModels replaces all rows on each render, and the fixed ids let Epoxy match old rows
        // to new ones.
        binding.formListView.withModels {
            when (state.mode) {
                // The role-specific fields come first, then the leave type row, in both modes.
                TimeOffRequestFormState.Mode.CreateMode -> addRoleSpecificFields(state, ::onFieldClicked)
                is TimeOffRequestFormState.Mode.EditMode -> addFieldsByRoleOrdinal(state, ::onFieldClicked)
            }
            add(
                LeaveTypeFieldModel().apply {
                    id("typeOfLeave")
                    leavePolicy(pendingChanges.leavePolicy)
                    // The error flag comes only from the create request result, so the update flow
                    // does not highlight this field.
                    hasError(state.createTimeOffRequest.containsError(ValidationError.LeavePolicyRequired))
                    listen(::onFieldClicked)
                },
            )
            // The hint appears only when the employee and the organization are both present,
            // time-off management is off and no leave policies exist.
            when {
                state.currentEmployee != null && state.currentEmployee.organization != null
                        && state.currentEmployee.organization.isTimeOffManagementEnabled.not() && state.leavePolicies.isEmpty() -> {
                    add(
                        ErrorLabelItemModel(R.string.pay_rate_hint_1).apply {
                            id("noLeavePolicyInfo")
                        },
                    )
                }
            }
            // Dates, the add button and the summary are shown only after a leave policy is set.
            if (state.hasLeavePolicy) {
                add(
                    SectionHeaderModel().apply {
                        id("dates")
                        labelRes(R.string.request_hours_details)
                        infoRes(
                            when {
                                // Example: in create mode with zero breakdown rows the label reads
                                // Required; with one row, or in any edit mode, it reads Optional.
                                state.dateRangeDailyHours.isNotEmpty() || state.mode is TimeOffRequestFormState.Mode.EditMode -> R.string.optional
                                else -> R.string.required
                            },
                        )
                    },
                )
                state.dateRangeDailyHours.forEachIndexed { index: Int, dateRangeDailyHours: DateRangeDailyHours ->
                    add(
                        DailyBreakdownFieldModel().apply {
                            // The id is built from the start and end milliseconds, so a row keeps
                            // its identity when its index changes.
                            id("dates+${dateRangeDailyHours.startDate.time}+${dateRangeDailyHours.endDate.time}")
                            dateRange(dateRangeDailyHours.dateRange)
                            position(index)
                            numberOfHours(dateRangeDailyHours.totalHours)
                            dateRangeDailyHour(dateRangeDailyHours)
                            onChange(::onDateRangeDailyHourClicked)
                        },
                    )
                }
                add(
                    AddNewItemModel().apply {
                        id("addDailyBreakdownItem")
                        buttonTextRes(R.string.add_time)
                        // A new entry starts at the start of today, with no end date and the
                        // state's default hours per day; no breakdown index is set on this path.
                        onClick { showDateRangeDialog(startDate = Date().startOfDay(), hoursPerDay = state.hoursPerDay) }
                        // Highlighted only after a create attempt fails with
                        // DatesBreakdownRequired.
                        highlighted(state.createTimeOffRequest.containsError(ValidationError.DatesBreakdownRequired))
                    },
                )
            }
            // A null role or a worker gets a reason field. A manager gets a reason field when
            // isSelectionValid holds and manager notes otherwise, and every other role gets notes.
            // Reason and note write to separate pending fields.
            when (state.currentEmployee?.role) {
                null,
                Employee.EmployeeRole.Worker -> {
                    add(
                        SectionHeaderModel().apply {
                            id("reasonsSection")
                            labelRes(R.string.reason)
                        },
                    )
                    add(
                        NotesFieldModel().apply {
                            id("reasons")
                            text(pendingChanges.reason.orEmpty())
                            validator(viewModel::updateReason)
                            // Each text field is capped at 200 characters.
                            setMaxLength2(200)
                        },
                    )
                }
                Employee.EmployeeRole.Manager ->
                    if (state.isSelectionValid()) {
                        add(
                            SectionHeaderModel().apply {
                                id("reasonsSection")
                                labelRes(R.string.reason)
                            },
                        )
                        add(
                            NotesFieldModel().apply {
                                id("reasons")
                                text(pendingChanges.reason.orEmpty())
                                validator(viewModel::updateReason)
                                setMaxLength2(200)
                            },
                        )
                    } else {
                        add(
                            SectionHeaderModel().apply {
                                id("notesSection")
                                labelRes(R.string.manager_notes)
                            },
                        )
                        add(
                            NotesFieldModel().apply {
                                id("notes")
                                text(pendingChanges.note.orEmpty())
                                validator(viewModel::updateNote)
                                setMaxLength2(200)
                            },
                        )
                    }
                else -> {
                    add(
                        SectionHeaderModel().apply {
                            id("notesSection")
                            labelRes(R.string.manager_notes)
                        },
                    )
                    add(
                        NotesFieldModel().apply {
                            id("notes")
                            text(pendingChanges.note.orEmpty())
                            validator(viewModel::updateNote)
                            setMaxLength2(200)
                        },
                    )
                }
            }
            when {
                // The summary shows the number of day entries and the total duration taken from
                // the pending changes.
                state.hasLeavePolicy -> {
                    add(
                        SectionHeaderModel().apply {
                            id("summarySection")
                            labelRes(R.string.ot_title_summary)
                        },
                    )
                    add(
                        SummaryItemModel().apply {
                            id("requestSummary")
                            setCount(pendingChanges.countDayEntries())
                            setFieldType(pendingChanges.getTotalDuration())
                        },
                    )
                }
            }
        }
    }
}
