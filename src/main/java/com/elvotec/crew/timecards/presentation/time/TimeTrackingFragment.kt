/*
 * Renders the time-tracking part of a time card screen as an Epoxy list of rows plus a save
 * button, rebuilt on each invalidate from the TimeCardState of a view model shared with the parent
 * fragment. The rows cover allocations, approver, start and end times, clock-in photo and breaks.
 * Row callbacks open date-time pickers, the approver picker or automation info dialogs, and each
 * edit goes back to the view model as an action, which yields a new state and another invalidate.
 * The dateChanged flag links the two halves: edits and saves set it, and the next invalidate reads
 * it to re-run showValidationErrors and to scroll to the breaks. Every editing path first checks
 * state.isCurrentTimeCardMatch and shows an alert instead of editing when it is false.
 */
package com.elvotec.crew.timecards.presentation.time

import app.access.Employee
import app.access.Feature
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.ui.binding.TimecardsFragmentTimeTrackingBinding
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import app.timecard10.TimeCardState
import app.timecard10.TimeCardDetailViewModel as TimeCardViewModel
import com.elvotec.crew.timecards.presentation.automation.MultipleAutomationInformationBottomSheet
import timecard.ui.AutomaticTrackingItemModel
import timecard.ui.BreakItemModel
import timecard.ui.SignOffSubmissionInfoModel
import timecard.ui.ToggleItemModel
import timecard.ui.TimeCardBreakDateTimesItemModel
import timecard.ui.TimeTrackingAllocationsItemModel
import timecard.ui.TimeTrackingApproverItemModel
import timecard.ui.TimeTrackingEndDateItemModel
import timecard.ui.TimeTrackingItemModel
import timecard.ui.TimeTrackingStartDateItemModel
import timecard.ui.TimecardValidationError
import app.access2.requireFeatureAccess
import app.timecards.alerts.TimeApproverPicker
import app.auth.model.AddNewItemModel
import app.auth.model.FailResult
import app.auth.model.SectionHeaderModel
import app.auth.model.containsError
import app.auth.model.hasValidationError
import timber.log.Timber
import app.cache2.Duration2 as Duration
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.cache2.startOfDay
import app.dialog2.ConfirmDialogBuilder as AlertBuilder
import app.common.showDialog
import app.common.clicks
import app.common.formatTime
import app.common.formatDuration
import app.common.logDialogError
import app.common.showDateTimePicker
import java.util.Date
import java.util.TimeZone

/**
 * Reads everything from the view model's state and writes nothing back directly; all changes go
 * through view model calls, so the list and the button only change on the next invalidate.
 */
class TimeTrackingFragment : BaseFragment<TimecardsFragmentTimeTrackingBinding>(TimecardsFragmentTimeTrackingBinding::inflate) {

    /**
     * Optional hook for the parent fragment: saveTimeCard calls it after submitChanges, but only
     * if the parent implements this interface.
     */
    interface TimeCardSaveListener {
        fun onSaveRequested()
    }

    /**
     * Resolved through Mavericks from the parent fragment, so this fragment and its parent see the
     * same TimeCardState instance and the same actions.
     */
    private val viewModel: TimeCardViewModel by parentFragmentViewModel()

    // Set after a date was picked so the next state update re-checks validation errors
    private var dateChanged: Boolean = false

    /**
     * Runs on each state change. It rebuilds the whole row list, optionally replays validation
     * alerts and then sets the save button's visibility, enabled state and label.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            val timeCard = state.timeCard ?: return@withState
            // timeCard holds the card's stored data, while resolvedTimeCard is what the rows
            // display; both must be present or this pass leaves the screen as it was.
            val resolvedTimeCard = state.resolvedTimeCard ?: return@withState
            val employee = state.currentEmployee
            // Without a current employee nothing is editable: the list is emptied and the save
            // button hidden.
            if (employee == null) {
                val saveButton: View = binding.saveTimeCardButton
                saveButton.visibility = View.GONE
                binding.recyclerView.withModels { }
                return@withState
            }

            // Copied before the build lambda, which clears the flag, so the validation check below
            // uses the value this pass started with.
            val recheckValidation = dateChanged
            // Epoxy rebuilds and diffs the rows from the ids given here, so each id must be unique
            // within one build.
            binding.recyclerView.withModels {
                // Automatic project time replaces the allocations row with an info row; tapping it
                // opens showInfoDialog.
                if (state.isAutomaticProjectTime()) {
                    object : AutomaticTrackingItemModel(2131951909) {}.apply {
                        id("timeCardClockProjectTimeAutomaticSummary")
                        onClick = { showInfoDialog() }
                    }.addTo(this)
                } else if (state.mode.isReadOnly || timeCard.status != TimeCard.Status.Open) {
                    TimeTrackingAllocationsItemModel()
                        .setItems(resolvedTimeCard.costAllocations)
                        .apply { isEditable = state.timeCardRequest.containsError(TimecardValidationError.AllocationsRequired) }
                        .setOnChange(this@TimeTrackingFragment::onTimeItemClicked)
                        .apply { id("timeTrackingAllocationsItem") }
                        .addTo(this)
                }

                // Shown unless the card is both Approved or Processed and in read-only mode; the
                // end date row below uses the same rule.
                if (resolvedTimeCard.status.isEditableStatus || !state.mode.isReadOnly) {
                    TimeTrackingApproverItemModel()
                        .setApprover(state.getEffectiveSettings())
                        .setCallback(this@TimeTrackingFragment::onTimeItemClicked)
                        .apply { id("timeTrackingApproverItem") }
                        .addTo(this)
                }

                // The start row is always present; hasAutomation marks it when either auto
                // clock-in flag is set, which is what makes showTimeItemInfo have something to
                // show.
                TimeTrackingStartDateItemModel()
                    .setDate(resolvedTimeCard.startDate)
                    .setTimeZone(resolvedTimeCard.timeZone)
                    .setCallback(this@TimeTrackingFragment::onTimeItemClicked)
                    .apply {
                        id("timeTrackingStartDateItem")
                        hasAutomation = resolvedTimeCard.details.isAutoClockIn ||
                            resolvedTimeCard.details.isAutoClockInLimit
                    }
                    .addTo(this)

                if (resolvedTimeCard.status.isEditableStatus || !state.mode.isReadOnly) {
                    TimeTrackingEndDateItemModel()
                        .setDate(resolvedTimeCard.statusEndDate)
                        .setTimeZone(resolvedTimeCard.timeZone)
                        .setCallback(this@TimeTrackingFragment::onTimeItemClicked)
                        .apply {
                            id("timeTrackingEndDateItem")
                            // Any of three clock-out automations marks the end row;
                            // showTimeItemInfo checks them in the order trim, hours limit,
                            // clock-out limit.
                            hasAutomation = resolvedTimeCard.details.isAutoTrimClockOut ||
                                resolvedTimeCard.details.isAutoClockOutLimit ||
                                resolvedTimeCard.details.isAutoHoursLimit
                        }
                        .addTo(this)

                    // The sign-off submission row sits inside the approver and end-date condition
                    // and is dropped entirely when the display state is Hidden.
                    val workFormSubmission = state.getViewState()
                    if (workFormSubmission != TimeCardState.DisplayState.Hidden) {
                        object : SignOffSubmissionInfoModel() {}.apply {
                            id("workFormSubmissionInfo")
                            this.state = workFormSubmission
                            onClicked = { viewModel.onApprovalActionClicked() }
                        }.addTo(this)
                    }
                }

                // Only shown when a clock-in photo is required. The end icon appears only if a
                // download URL exists, and the label depends on whether the stored card, not the
                // resolved one, has an end date.
                val clockInPhoto = resolvedTimeCard.clockInPhoto
                if (clockInPhoto != null && clockInPhoto.isClockInPhotoRequired) {
                    object : ToggleItemModel() {}.apply {
                        id("timeTrackingPhotoClockInItem")
                        onClick = { viewModel.onOpenTimeCardUrl() }
                        isShowEndIcon = clockInPhoto.downloadUrl != null
                        value = getString(if (timeCard.statusEndDate != null) 2131953746 else 2131953766)
                    }.addTo(this)
                }

                // The breaks section appears when breaks exist or under the same editable rule as
                // the approver row, so an empty editable card still gets the add-break button.
                if (resolvedTimeCard.breaks.isNotEmpty() ||
                    resolvedTimeCard.status.isEditableStatus ||
                    !state.mode.isReadOnly
                ) {
                    SectionHeaderModel().labelRes(2131953715).apply { id("newTimeCardBreaksSection") }.addTo(this)

                    // Read once for all breaks. A break is flagged only when its own duration is
                    // zero and the request carries the zero-duration error, so non-zero breaks
                    // stay unflagged.
                    val hasZeroDurationBreak =
                        state.timeCardRequest.containsError(TimecardValidationError.InvalidZeroDurationBreak)
                    resolvedTimeCard.breaks.forEachIndexed { index, breakItem ->
                        TimeCardBreakDateTimesItemModel()
                            .setTimeZone(resolvedTimeCard.timeZone)
                            .setTimeCardBreak(breakItem)
                            .setHasAutomation(breakItem.duration.isZero && hasZeroDurationBreak)
                            .setEditable(
                                index == 0 && resolvedTimeCard.details.isFirstBreakAutoGenerated ||
                                    index == 1 && resolvedTimeCard.details.isSecondBreakAutoGenerated
                            )
                            .setCallback(this@TimeTrackingFragment::onBreakItemAction)
                            .apply { id("timeCardBreak${breakItem.id}") }
                            .addTo(this)
                    }

                    // The add-break button is always the last model in the breaks section and
                    // calls addTimeCardBreak.
                    AddNewItemModel()
                        .key("addTimeCardBreakItem")
                        .buttonTextRes(2131953661)
                        .onClick(this@TimeTrackingFragment::addTimeCardBreak)
                        .addTo(this)

                    // After a date edit that left a zero-duration break error, the list scrolls to
                    // its last item once Epoxy finishes this build, so the offending breaks come
                    // into view.
                    if (dateChanged && hasZeroDurationBreak) {
                        addModelBuildListener {
                            binding.recyclerView.scrollToPosition((binding.recyclerView.adapter?.itemCount ?: 0) - 1)
                        }
                    }
                }
                // Cleared inside the build so one edit triggers the scroll and validation replay
                // only once.
                dateChanged = false
            }

            // True only when an edit or save happened before this state arrived; it replays the
            // first validation error left in the request, with onSaveClicked set to true.
            if (recheckValidation) {
                showValidationErrors(state, true)
            }

            // Approved or Processed cards hide the save button when the viewer is the card's own
            // worker or has the Worker role. Other roles keep it for cards in those statuses.
            if (!resolvedTimeCard.status.isEditableStatus &&
                (resolvedTimeCard.worker.id == employee.infoId || employee.role == Employee.EmployeeRole.Worker)
            ) {
                val saveButton: View = binding.saveTimeCardButton
                saveButton.visibility = View.GONE
                return@withState
            }

            val saveButton = binding.saveTimeCardButton
            saveButton.visibility = View.VISIBLE
            // Enabled only when something changed (hasUpdated or a pending update) and the loaded
            // card matches the current one, unless the mode is read-only.
            saveButton.isEnabled = (state.hasUpdated || state.hasPendingUpdate()) && (state.isCurrentTimeCardMatch || state.mode.isReadOnly)
            // The label is chosen per status. The fallback label used by Submitted and Open is
            // also the only label for Approved and Processed.
            when (timeCard.status) {
                is TimeCard.Status.Submitted -> {
                    // A pending update with a reason outranks one without, and both outrank the
                    // plain label.
                    if (state.pendingUpdate?.reason != null && state.hasPendingUpdate()) {
                        saveButton.setText(2131953768)
                    } else if (state.hasPendingUpdate()) {
                        saveButton.setText(2131953680)
                    } else {
                        saveButton.setText(2131953366)
                    }
                }

                is TimeCard.Status.Approved, is TimeCard.Status.Processed -> saveButton.setText(2131953366)

                TimeCard.Status.Open -> {
                    // Sign-off readiness is checked before read-only mode, so a ready card shows
                    // the sign-off label even when read-only.
                    if (state.isSignOffReady()) {
                        saveButton.setText(2131951957)
                    } else if (state.mode.isReadOnly) {
                        saveButton.setText(2131953524)
                    } else {
                        saveButton.setText(2131953366)
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever the request has any validation error, even if no branch below ends up
     * showing anything. saveTimeCard relies on that to stop before submitting. Only the first
     * matching error in the order below is handled per call.
     */
    private fun showValidationErrors(state: TimeCardState, onSaveClicked: Boolean): Boolean {
        if (state.timeCardRequest.hasValidationError()) {
            with(state.timeCardRequest) {
                when {
                    containsError(TimecardValidationError.StartTimeShouldBeBeforeEndTime) -> {
                        // Each message branch clears its error in the view model before alerting,
                        // so the next invalidate does not show the same alert again.
                        viewModel.clearValidation(TimecardValidationError.StartTimeShouldBeBeforeEndTime)
                        showAlert {
                            setMessage(2131953759)
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.StartTimeShouldBeAfterClockInTime) -> {
                        // Falls back to the current time when the card has no start date.
                        val startDate: Date = state.resolvedTimeCard?.startDate ?: Date()
                        // The earliest allowed start is midnight of the start day plus
                        // ruleSettings.firstLimit. For example, a start at 07:30 with a firstLimit
                        // of 8 hours gives 08:00, shown in the card's zone or the device zone.
                        val validStartDate: Date = startDate.startOfDay()
                            .plusDuration(state.ruleSettings?.firstLimit ?: Duration.zero())

                        viewModel.clearValidation(TimecardValidationError.StartTimeShouldBeAfterClockInTime)
                        showAlert {
                            val zone = state.resolvedTimeCard?.timeZone ?: TimeZone.getDefault()
                            setMessage(getString(2131953757, validStartDate.formatTime(zone)))
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry) -> {
                        // Uses the geofence entry time when known, otherwise the current time.
                        val entryDate: Date = state.resolvedTimeCard?.details?.entryGeofence?.entryDate ?: Date()

                        viewModel.clearValidation(TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry)
                        showAlert {
                            val zone = state.resolvedTimeCard?.timeZone ?: TimeZone.getDefault()
                            setMessage(getString(2131953758, entryDate.formatTime(zone)))
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.EndTimeShouldBeAfterStartTime) -> {
                        viewModel.clearValidation(TimecardValidationError.EndTimeShouldBeAfterStartTime)
                        showAlert {
                            setMessage(2131953754)
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.BreaksShouldBeWithinTimeRange) -> {
                        viewModel.clearValidation(TimecardValidationError.BreaksShouldBeWithinTimeRange)
                        showAlert {
                            setMessage(2131953752)
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.InvalidOverlappingBreaks) -> {
                        viewModel.clearValidation(TimecardValidationError.InvalidOverlappingBreaks)
                        showAlert {
                            setMessage(2131953755)
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak) -> {
                        viewModel.clearValidation(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak)
                        showAlert {
                            setMessage(2131953756)
                            setNegativeAction(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.EndTimeShouldBeAfterLastBreak) -> {
                        viewModel.clearValidation(TimecardValidationError.EndTimeShouldBeAfterLastBreak)
                        showAlert {
                            setMessage(2131953753)
                            setNegativeAction(2131952968)
                        }
                    }

                    // Matches only when allocations are the single failing check. With more errors
                    // present this branch is skipped and the others apply.
                    this is FailResult<*> && (this.error as? FormValidationError)?.let {
                        it.results.contains(TimecardValidationError.AllocationsRequired) && it.results.size == 1
                    } == true -> {
                        showAlert {
                            setTitle(2131952861)
                            setMessage(2131952860)
                            setPositiveButton(2131951657) { _, _ -> viewModel.openAllocations() }
                        }
                        // Unlike the other branches this one does not clear the error. It calls
                        // onSubmitAllocations right after showing the alert, without waiting for
                        // the button.
                        viewModel.onSubmitAllocations()
                    }

                    // Reached when none of the listed errors matched. With onSaveClicked false,
                    // which is how saveTimeCard calls it, the list scrolls to its last row; with
                    // true nothing happens.
                    !onSaveClicked -> {
                        binding.recyclerView.scrollToPosition((binding.recyclerView.adapter?.itemCount ?: 0) - 1)
                    }
                }
            }
            // Reports true even when the only handling was a scroll or nothing at all.
            return true
        } else {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the approver picker in stateHolder. onTimeItemClicked looks it up there later,
        // and a null selection is ignored.
        stateHolder.add(TimeApproverPicker(this) { if (it != null) viewModel.onApproverChanged(it) })

        // Added to disposables so the click subscription is released with the fragment's other
        // subscriptions.
        disposables.add(
            binding.saveTimeCardButton.clicks()
                .subscribe { saveTimeCard() }
        )
    }

    /**
     * Validates against the latest state before submitting; any validation error stops the save
     * after the alert or scroll.
     */
    private fun saveTimeCard() {
        if (showValidationErrors(currentState(viewModel), false)) return
        // Set so the invalidate that follows the submission re-checks validation with
        // onSaveClicked true.
        dateChanged = true
        viewModel.submitChanges(false)
        (parentFragment as? TimeCardSaveListener)?.onSaveRequested()
    }

    // Shows a dialog only while the fragment has an activity, a view and the activity is not finishing
    private inline fun showAlert(configure: AlertBuilder.() -> Unit): AlertDialog? {
        // Each guard logs through logDialogError and returns null instead of showing a dialog.
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return null
        }
        // viewLifecycleOwner throws when the fragment has no view, so runCatching turns that into
        // null.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return null
        }
        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return null
        }
        val builder = AlertBuilder(activity)
        builder.configure()
        val dialog = builder.create()
        dialog.show()
        // The dialog is shown first and then handed to showDialog together with the view lifecycle
        // owner.
        activity.showDialog(lifecycleOwner, dialog, null)
        return dialog
    }

    /**
     * The positive button does nothing beyond closing the dialog.
     */
    private fun showInfoDialog(): AlertDialog? = showAlert {
        setTitle(2131951904)
        setMessage(2131951902)
        setNegativeAction(2131952968)
        setPositiveButton(2131952634) { _, _ -> }
    }

    /**
     * Public entry for the add-break button. In Open cards it may end an ongoing break instead of
     * creating one; otherwise it opens a picker and creates a zero-length break at the chosen
     * time.
     */
    fun addTimeCardBreak() {
        val state = currentState(viewModel)
        val timeCard = state.timeCard ?: return

        // The same mismatch alert appears in onBreakItemAction and onTimeItemClicked. Only
        // Approved and Processed add a message; other statuses show the title alone.
        if (!state.isCurrentTimeCardMatch) {
            showAlert {
                setTitle(2131953732)
                when (timeCard.status) {
                    is TimeCard.Status.Approved -> setMessage(2131953731)
                    is TimeCard.Status.Processed -> setMessage(2131953733)
                    else -> Unit
                }
                setNegativeAction(2131952969)
            }
            return
        }

        // Needs both a resolved card and a current employee; without them the tap does nothing.
        val resolved = state.resolvedTimeCard ?: return
        state.currentEmployee ?: return

        // Re-reads the state and treats a missing card as Open.
        val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open

        val statusDate = resolved.statusDateFor(status)
        val now = resolved.currentMinute
        val openEnd = resolved.endOrNow

        // A zero-duration break that started at or before the current minute counts as ongoing.
        // For example, a break started at 12:10 with zero duration at 12:40 is ended through the
        // EndDateClicked picker rather than adding a new one.
        if (status == TimeCard.Status.Open) {
            // An ongoing break is ended instead of adding a new one
            val ongoingBreak = resolved.breaks.firstOrNull { it.duration.isZero && it.startDate <= now }
            if (ongoingBreak != null) {
                onBreakItemAction(ongoingBreak, BreakItemModel.BreakAction.EndDateClicked)
                return
            }
        }

        // Argument layout matches the EndDateClicked picker, where the second argument is maxDate
        // and the third selectedDate: here the current minute and the card's end, or now.
        showDateTimePicker(statusDate, now, openEnd, resolved.timeZone) { date ->
            dateChanged = true
            // New breaks start with zero duration, which is the same shape the ongoing-break check
            // above looks for.
            viewModel.onTimeCardAction(TimeBreakEdit.Create(date, Duration.zero()))
        }
    }

    /**
     * Handles the four break row actions. The card-match check runs first, so even delete and the
     * info action are blocked on a mismatched card.
     */
    private fun onBreakItemAction(timeBreak: TimeCardBreak, action: BreakItemModel.BreakAction) {
        val state = currentState(viewModel)
        val timeCard = state.timeCard ?: return

        if (!state.isCurrentTimeCardMatch) {
            showAlert {
                setTitle(2131953732)
                when (timeCard.status) {
                    is TimeCard.Status.Approved -> setMessage(2131953731)
                    is TimeCard.Status.Processed -> setMessage(2131953733)
                    else -> Unit
                }
                setNegativeAction(2131952969)
            }
            return
        }

        val resolved = state.resolvedTimeCard ?: return
        state.currentEmployee ?: return

        val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open

        // The two date actions set dateChanged inside the picker callback, so a cancelled picker
        // leaves the flag untouched.
        when (action) {
            // Changes only the start and keeps the old duration, so the whole break shifts with
            // its new start.
            BreakItemModel.BreakAction.StartDateClicked -> {
                showDateTimePicker(
                    resolved.statusDateFor(status),
                    resolved.currentMinute,
                    timeBreak.startDate,
                    resolved.timeZone
                ) { date ->
                    dateChanged = true
                    viewModel.onTimeCardAction(TimeBreakEdit.Update(timeBreak.id, date, timeBreak.duration))
                }
            }

            BreakItemModel.BreakAction.EndDateClicked -> {
                val maxDate = resolved.currentMinute
                // An ongoing zero-length break opens at the current minute; a finished one opens
                // at its own end.
                val selectedDate = if (timeBreak.duration.isZero) {
                    maxDate
                } else {
                    timeBreak.endDate
                }
                showDateTimePicker(
                    resolved.statusDateFor(status),
                    maxDate,
                    selectedDate,
                    resolved.timeZone
                ) { date ->
                    dateChanged = true
                    // The picked time becomes a duration from the unchanged start. For example,
                    // start 12:00 and pick 12:30 give 30 minutes; the extra true flag is passed
                    // only on this edit.
                    viewModel.onTimeCardAction(TimeBreakEdit.Update(timeBreak.id, timeBreak.startDate, timeBreak.startDate.durationUntil(date)), true)
                }
            }

            // Deletes right away, with no confirmation and no dateChanged, so validation is not
            // replayed afterwards.
            BreakItemModel.BreakAction.DeleteClicked -> {
                viewModel.onTimeCardAction(TimeBreakEdit.Delete(timeBreak))
            }

            BreakItemModel.BreakAction.AutomationInfoClicked -> {
                val index = resolved.breaks.indexOf(timeBreak)
                // Automation info exists only for the first two breaks
                if (index >= 0 && index < 2) {
                    // Time worked before the break runs from the card start to the break start,
                    // minus the first break's duration when this is the second break.
                    val sinceStart = resolved.startDate.durationUntil(timeBreak.startDate)
                    // For example, card start 08:00, first break 30 minutes, second break at
                    // 15:00: 7 hours since start minus 30 minutes gives 6 hours 30 minutes.
                    val workedBefore = if (index == 1) sinceStart.minus(resolved.breaks[0].duration) else sinceStart
                    val breakText = timeBreak.duration.formatDuration(requireContext())
                    val workedText = workedBefore.formatDuration(requireContext())
                    // The first and second breaks use different texts, but both take the break
                    // duration and the worked time.
                    val description = if (index == 0) {
                        getString(2131953685, breakText, workedText)
                    } else {
                        getString(2131953688, breakText, workedText)
                    }
                    TimeAutomationInfoDialog.show(
                        childFragmentManager,
                        getString(2131953686),
                        description,
                        getString(2131952153)
                    )
                }
            }
        }
    }

    /**
     * showAutomationInfo selects info mode; otherwise the tapped row decides between allocations,
     * the approver picker and the end or start pickers.
     */
    private fun onTimeItemClicked(item: TimeTrackingItemModel, showAutomationInfo: Boolean) {
        if (showAutomationInfo) {
            showTimeItemInfo(item)
            return
        }

        // Allocations skip the card-match check and open only through the
        // MANUAL_PROJECT_TIME_RULES feature gate.
        if (item is TimeTrackingAllocationsItemModel) {
            requireFeatureAccess(Feature.MANUAL_PROJECT_TIME_RULES) { viewModel.openAllocations() }
        } else {
            val state = currentState(viewModel)
            val timeCard = state.timeCard ?: return

            if (!state.isCurrentTimeCardMatch) {
                showAlert {
                    setTitle(2131953732)
                    when (timeCard.status) {
                        is TimeCard.Status.Approved -> setMessage(2131953731)
                        is TimeCard.Status.Processed -> setMessage(2131953733)
                        else -> Unit
                    }
                    setNegativeAction(2131952969)
                }
                return
            }

            val resolved = state.resolvedTimeCard ?: return
            val employee = state.currentEmployee ?: return
            val organization = employee.organization
            // As elsewhere, a missing stored card counts as Open when choosing the picker's lower
            // date.
            val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open
            // Set before any picker opens, including for the approver, so the flag is already true
            // when the picked value reaches the view model, even if the picker is dismissed.
            dateChanged = true

            if (item is TimeTrackingApproverItemModel) {
                // Looks up the picker registered in onViewCreated by its class. If it is missing,
                // a strict registry rethrows; otherwise the error is logged and the tap does
                // nothing.
                val registry = stateHolder
                val componentClass = TimeApproverPicker::class
                var approverPicker: TimeApproverPicker? = null
                try {
                    approverPicker = registry.components[componentClass] as? TimeApproverPicker
                        ?: throw IllegalArgumentException(
                            "A component of " + componentClass.simpleName + " type has not been added"
                        )
                } catch (e: Throwable) {
                    if (registry.isStrict) {
                        throw e
                    }
                    Timber.tag("ComponentRegistry").e(e)
                }
                // Starts from the organization of the current employee with the card's current
                // approver preselected.
                approverPicker?.selectApprover(organization, resolved.timeApprover.id)
            } else if (item is TimeTrackingEndDateItemModel) {
                // The end picker starts at the card start and opens on the existing end, or on the
                // current minute when the card has none.
                showDateTimePicker(
                    resolved.startDate,
                    resolved.currentMinute,
                    resolved.statusEndDate ?: resolved.currentMinute,
                    resolved.timeZone
                ) { viewModel.onEndTimeChanged(it) }
            } else if (item is TimeTrackingStartDateItemModel) {
                // The start picker runs from the status date to the end, or now, and opens on the
                // current start.
                showDateTimePicker(
                    resolved.statusDateFor(status),
                    resolved.statusEndDate ?: resolved.currentMinute,
                    resolved.startDate,
                    resolved.timeZone
                ) { viewModel.onStartTimeChanged(it) }
            }
        }
    }

    /**
     * Chooses a dialog from the automation flags. It falls back to the stored card when no
     * resolved card exists, and does nothing for rows other than start and end.
     */
    private fun showTimeItemInfo(item: TimeTrackingItemModel) {
        val state = currentState(viewModel)
        val resolved = state.resolvedTimeCard ?: state.timeCard ?: return

        if (item is TimeTrackingStartDateItemModel) {
            // With both clock-in automations the bottom sheet gets the geofence entry time and the
            // start time. The entry time falls back to the start time when there is no geofence
            // entry.
            if (resolved.details.isAutoClockIn && resolved.details.isAutoClockInLimit) {
                val startDate = resolved.startDate.formatTime(resolved.timeZone)
                val entryDate = resolved.details.entryGeofence?.entryDate?.let { it.formatTime(resolved.timeZone) }
                    ?: startDate

                MultipleAutomationInformationBottomSheet.show(
                    childFragmentManager, entryDate.toString(), startDate.toString()
                )
            } else if (resolved.details.isAutoClockIn) {
                // Same entry fallback as above, shown in a single dialog.
                val startDate = resolved.startDate.formatTime(resolved.timeZone)
                val entryDate = resolved.details.entryGeofence?.entryDate?.let { it.formatTime(resolved.timeZone) }
                    ?: startDate

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953691, startDate),
                    getString(2131953690, entryDate),
                    getString(2131952141)
                )
            } else if (resolved.details.isAutoClockInLimit) {
                // The limit-only case has no entry time, so the start time fills both texts.
                val startDate = resolved.startDate.formatTime(resolved.timeZone)

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953700, startDate),
                    getString(2131953699, startDate),
                    getString(2131952143)
                )
            }
        } else if (item is TimeTrackingEndDateItemModel) {
            // Trim takes precedence over both limits, and its dialog is shown even when the card
            // has no end date.
            if (resolved.details.isAutoTrimClockOut) {
                val autoTimeDate = resolved.statusEndDate?.let { it.formatTime(resolved.timeZone) }

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953694, autoTimeDate),
                    getString(2131953693, autoTimeDate),
                    getString(2131952142)
                )
            } else if (resolved.details.isAutoHoursLimit) {
                val autoDate = resolved.statusEndDate?.let { it.formatTime(resolved.timeZone) }

                // The hours-limit and clock-out-limit dialogs need an end date and are skipped
                // without one.
                if (autoDate != null) {
                    TimeAutomationInfoDialog.show(
                        childFragmentManager,
                        getString(2131953703, autoDate),
                        getString(2131953702, autoDate),
                        getString(2131952144)
                    )
                }
            } else if (resolved.details.isAutoClockOutLimit) {
                val autoDate = resolved.statusEndDate?.let { it.formatTime(resolved.timeZone) }

                if (autoDate != null) {
                    // Uses the card's timeRange formatted as a duration, next to the formatted end
                    // time.
                    val durationText = resolved.timeRange.formatDuration(requireActivity())
                    TimeAutomationInfoDialog.show(
                        childFragmentManager,
                        getString(2131953697, durationText),
                        getString(2131953695, autoDate),
                        getString(2131952145)
                    )
                }
            }
        }
    }
}

/**
 * Approved and processed cards are closed for edits; open and submitted ones can still change.
 */
private val TimeCard.Status.isEditableStatus: Boolean
    get() = this !is TimeCard.Status.Approved && this !is TimeCard.Status.Processed
