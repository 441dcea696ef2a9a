package com.elvotec.crew.timecards.presentation.time

import account.Employee
import app.access.Feature
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.TimecardsFragmentTimeTrackingBinding
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import com.elvotec.crew.timecards.domain.model.hasClockOut
import app.timecard10.TimeCardState
import com.elvotec.crew.timecards.presentation.TimeCardViewModel
import com.elvotec.crew.timecards.presentation.automation.MultipleAutomationInformationBottomSheet
import com.elvotec.crew.timecards.presentation.model.AutomaticTimeTrackingItem
import com.elvotec.crew.timecards.presentation.model.TimeCardBreakDateTimesItem
import timecard.ui.TimeCardBreakDateTimesItemModel
import com.elvotec.crew.timecards.presentation.model.TimeTrackingAllocationsItem
import timecard.ui.TimeTrackingAllocationsItemModel
import com.elvotec.crew.timecards.presentation.model.TimeTrackingApproverItem
import timecard.ui.TimeTrackingApproverItemModel
import com.elvotec.crew.timecards.presentation.model.TimeTrackingEndDateItem
import timecard.ui.TimeTrackingEndDateItemModel
import timecard.ui.TimeTrackingItemModel
import com.elvotec.crew.timecards.presentation.model.TimeTrackingPhotoClockInItem
import com.elvotec.crew.timecards.presentation.model.TimeTrackingStartDateItem
import timecard.ui.TimeTrackingStartDateItemModel
import com.elvotec.crew.timecards.presentation.model.TimeTrackingWorkFormSubmissionInfoItem
import timecard.ui.TimecardValidationError
import com.elvotec.crew.timecards.presentation.modelId
import features.requireFeatureAccess
import app.timecards.alerts.TimeApproverPicker
import app.auth.model.AddNewItemModel
import app.auth.model.FailResult
import app.auth.model.SectionHeaderModel
import shared.containsError
import shared.hasValidationError
import timber.log.Timber
import timeutils.Duration
import timeutils.durationUntil
import timeutils.plusDuration
import timeutils.startOfDay
import uikit.AlertBuilder
import uiutils.bindToLifecycle
import uiutils.clicks
import uiutils.formatDate
import uiutils.formatDuration
import app.common.logDialogError
import uiutils.onModelBuilt
import app.common.showDateTimePicker
import uiutils.toDisplayText
import java.util.Date
import java.util.TimeZone

class TimeTrackingFragment : BaseFragment<TimecardsFragmentTimeTrackingBinding>(TimecardsFragmentTimeTrackingBinding::inflate) {

    /**
     * Implemented by the parent fragment. It is notified after changes are submitted, and not when
     * validation stops the save.
     */
    interface TimeCardSaveListener {
        fun onSaveRequested()
    }

    /**
     * The view model is shared with the parent fragment, which also receives the save callback.
     */
    private val viewModel: TimeCardViewModel by parentFragmentViewModel()

    // Set after a date was picked so the next state update re-checks validation errors
    private var dateChanged: Boolean = false

    override fun invalidate() {
        withState(viewModel) { state ->
            val timeCard = state.timeCard ?: return@withState
            val resolvedTimeCard = state.resolvedTimeCard ?: return@withState
            val employee = state.employee
            // Without an employee the save button is hidden and the list is emptied with a builder
            // that adds nothing.
            if (employee == null) {
                val saveButton: View = binding().saveTimeCardButton
                saveButton.visibility = View.GONE
                binding().recyclerView.withModels { }
                return@withState
            }

            val timeZoneVisible = state.showTimeZone
            // The builder block below resets dateChanged to false, so its value is read here
            // first; the validation re-check after the list build still sees the flag from before
            // the reset.
            val recheckValidation = dateChanged
            binding().recyclerView.withModels {
                if (state.isAutomaticTracking) {
                    add(AutomaticTimeTrackingItem(2131951909).apply {
                        id("timeCardClockProjectTimeAutomaticSummary")
                        onInfoClicked { showInfoDialog() }
                    })
                } else if (state.isClockedIn || timeCard.status != TimeCard.Status.Open) {
                    add(TimeTrackingAllocationsItem().apply {
                        id("timeTrackingAllocationsItem")
                        allocations(resolvedTimeCard.allocations)
                        hasError(state.timeCardRequest.containsError(TimecardValidationError.AllocationsRequired))
                        onItemClicked(this@TimeTrackingFragment::onTimeItemClicked)
                    })
                }

                // The approver row, and below it the end date, appear only for editable cards or
                // when not clocked in.
                if (resolvedTimeCard.status is TimeCard.EditableStatus || !state.isClockedIn) {
                    add(TimeTrackingApproverItem().apply {
                        id("timeTrackingApproverItem")
                        approver(state.approver)
                        onItemClicked(this@TimeTrackingFragment::onTimeItemClicked)
                    })
                }

                add(TimeTrackingStartDateItem().apply {
                    id("timeTrackingStartDateItem")
                    date(resolvedTimeCard.startDate)
                    timeZone(resolvedTimeCard.timeZone)
                    showTimeZone(timeZoneVisible)
                    isAutomated(
                        resolvedTimeCard.details.isFirstBreakAutoGenerated() ||
                            resolvedTimeCard.details.isSecondBreakAutoGenerated()
                    )
                    onItemClicked(this@TimeTrackingFragment::onTimeItemClicked)
                })

                if (resolvedTimeCard.status is TimeCard.EditableStatus || !state.isClockedIn) {
                    add(TimeTrackingEndDateItem().apply {
                        id("timeTrackingEndDateItem")
                        date(resolvedTimeCard.statusEndDate)
                        timeZone(resolvedTimeCard.timeZone)
                        showTimeZone(timeZoneVisible)
                        isAutomated(
                            resolvedTimeCard.details.isAutoTrimClockOut() ||
                                resolvedTimeCard.details.isAutoClockOutLimit() ||
                                resolvedTimeCard.details.isAutoHoursLimit()
                        )
                        onItemClicked(this@TimeTrackingFragment::onTimeItemClicked)
                    })

                    val workFormSubmission = state.workFormSubmission
                    if (workFormSubmission != TimeCardState.WorkFormSubmission.None) {
                        add(TimeTrackingWorkFormSubmissionInfoItem().apply {
                            id("workFormSubmissionInfo")
                            submissionInfo(workFormSubmission)
                            onClicked { viewModel.openWorkFormSubmission() }
                        })
                    }
                }

                val clockInPhoto = resolvedTimeCard.clockInPhoto
                // The photo row needs the clock-in photo feature to be enabled. Its label depends
                // on whether the card has a clock-out.
                if (clockInPhoto != null && clockInPhoto.isEnabled) {
                    add(TimeTrackingPhotoClockInItem().apply {
                        id("timeTrackingPhotoClockInItem")
                        onClicked { viewModel.openClockInPhoto() }
                        hasPhoto(clockInPhoto.photo != null)
                        label(getString(if (timeCard.hasClockOut()) 2131953746 else 2131953766))
                    })
                }

                // The breaks section stays visible with no breaks when the card is editable or not
                // clocked in.
                if (resolvedTimeCard.breaks.isNotEmpty() ||
                    resolvedTimeCard.status is TimeCard.EditableStatus ||
                    !state.isClockedIn
                ) {
                    add(SectionHeaderModel().apply {
                        id("newTimeCardBreaksSection")
                        title(2131953715)
                    })

                    val hasZeroDurationBreak =
                        state.timeCardRequest.containsError(TimecardValidationError.InvalidZeroDurationBreak)
                    resolvedTimeCard.breaks.forEachIndexed { index, breakItem ->
                        add(TimeCardBreakDateTimesItem().apply {
                            id(breakItem.modelId())
                            timeZone(resolvedTimeCard.timeZone)
                            timeBreak(breakItem)
                            // Only breaks with zero duration are marked, and only while the
                            // request carries that error.
                            hasError(breakItem.duration.isZero && hasZeroDurationBreak)
                            // && binds tighter than ||. The first break uses the first-break flag
                            // and the second break uses the second-break flag. Later breaks are
                            // never marked as automated.
                            isAutomated(
                                index == 0 && resolvedTimeCard.details.isFirstBreakAutomated() ||
                                    index == 1 && resolvedTimeCard.details.isSecondBreakAutomated()
                            )
                            onAction(this@TimeTrackingFragment::onBreakItemAction)
                        })
                    }

                    // The add-break row is hidden once the card's break limit is reached.
                    if (!resolvedTimeCard.isBreakLimitReached) {
                        add(AddNewItemModel().apply {
                            id("addTimeCardBreakItem")
                            title(2131953661)
                            onClicked(this@TimeTrackingFragment::addTimeCardBreak)
                        })
                    }

                    // dateChanged is still set at this point. After a date edit that leaves a
                    // zero-duration break, the list scrolls to its end once the models are built,
                    // so the flagged break rows are in view.
                    if (dateChanged && hasZeroDurationBreak) {
                        onModelBuilt {
                            binding().recyclerView.scrollToPosition(Int.MAX_VALUE)
                        }
                    }
                }
                // Every list build clears the flag, so a date edit triggers the validation
                // re-check and the jump to the end of the list only once.
                dateChanged = false
            }

            if (recheckValidation) {
                showValidationErrors(state, true)
            }

            // Save is hidden for a card whose status is not editable when the card belongs to the
            // current employee or the employee has the Worker role. Other roles can still save
            // such a card.
            if (resolvedTimeCard.status !is TimeCard.EditableStatus &&
                (resolvedTimeCard.worker.id == employee.id || employee.role == Employee.Role.Worker)
            ) {
                val saveButton: View = binding().saveTimeCardButton
                saveButton.visibility = View.GONE
                return@withState
            }

            val saveButton = binding().saveTimeCardButton
            saveButton.visibility = View.VISIBLE
            // Enabled only when something changed and the shown card is the current one.
            saveButton.isEnabled = (state.hasUnsavedChanges || state.hasTimeChanges) && state.isCurrentTimeCardMatch
            when (timeCard.status) {
                is TimeCard.Status.Pending -> {
                    if (state.changeRequest != null && state.hasTimeChanges) {
                        saveButton.setText(2131953768)
                    } else if (state.hasTimeChanges) {
                        saveButton.setText(2131953680)
                    } else {
                        saveButton.setText(2131953366)
                    }
                }

                is TimeCard.Status.Approved, is TimeCard.Status.Locked -> saveButton.setText(2131953366)

                TimeCard.Status.Open -> {
                    if (state.hasPendingClockOut) {
                        saveButton.setText(2131951957)
                    } else if (state.isClockedIn) {
                        saveButton.setText(2131953524)
                    } else {
                        saveButton.setText(2131953366)
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever the request has any validation error, even one no branch below
     * handles, and callers then stop. Only the first matching branch runs, so the order of the
     * branches sets which error is shown.
     */
    private fun showValidationErrors(state: TimeCardState, onSaveClicked: Boolean): Boolean {
        if (state.timeCardRequest.hasValidationError()) {
            with(state.timeCardRequest) {
                when {
                    containsError(TimecardValidationError.StartTimeShouldBeBeforeEndTime) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.StartTimeShouldBeBeforeEndTime)
                        showAlert {
                            setMessage(2131953759)
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.StartTimeShouldBeAfterClockInTime) -> {
                        // With no resolved card the message falls back to the current date.
                        val startDate: Date = state.resolvedTimeCard?.startDate ?: Date()
                        // Midnight of the start date plus firstLimit. A firstLimit of 6 hours
                        // gives 06:00 on that day. With no rule settings the result is midnight.
                        val validStartDate: Date = startDate.startOfDay()
                            .plusDuration(state.ruleSettings?.firstLimit ?: Duration.zero())

                        viewModel.onStartTimeChangedMarker(TimecardValidationError.StartTimeShouldBeAfterClockInTime)
                        showAlert {
                            val zone = state.resolvedTimeCard?.timeZone ?: TimeZone.getDefault()
                            setMessage(getString(2131953757, formatDate(validStartDate, zone)))
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry) -> {
                        val entryDate: Date = state.resolvedTimeCard?.details?.entryGeofence?.entryDate ?: Date()

                        viewModel.onStartTimeChangedMarker(TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry)
                        showAlert {
                            val zone = state.resolvedTimeCard?.timeZone ?: TimeZone.getDefault()
                            setMessage(getString(2131953758, formatDate(entryDate, zone)))
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.EndTimeShouldBeAfterStartTime) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.EndTimeShouldBeAfterStartTime)
                        showAlert {
                            setMessage(2131953754)
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.BreaksShouldBeWithinTimeRange) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.BreaksShouldBeWithinTimeRange)
                        showAlert {
                            setMessage(2131953752)
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.InvalidOverlappingBreaks) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.InvalidOverlappingBreaks)
                        showAlert {
                            setMessage(2131953755)
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak)
                        showAlert {
                            setMessage(2131953756)
                            cancelButton(2131952968)
                        }
                    }

                    containsError(TimecardValidationError.EndTimeShouldBeAfterLastBreak) -> {
                        viewModel.onStartTimeChangedMarker(TimecardValidationError.EndTimeShouldBeAfterLastBreak)
                        showAlert {
                            setMessage(2131953753)
                            cancelButton(2131952968)
                        }
                    }

                    // The allocations prompt appears only when AllocationsRequired is the single
                    // error in a FailResult whose error is a FormValidationError. If other errors
                    // come with it, this branch is skipped.
                    this is FailResult<*> && (this.error as? FormValidationError)?.let {
                        it.results.contains(TimecardValidationError.AllocationsRequired) && it.results.size == 1
                    } == true -> {
                        showAlert {
                            title(2131952861)
                            setMessage(2131952860)
                            positiveButton(2131951657) { viewModel.openAllocations() }
                        }
                        viewModel.onSubmitAllocations()
                    }

                    // Reached only from saveTimeCard, which passes false. The re-check after a
                    // date edit passes true and leaves any scrolling to the list builder.
                    !onSaveClicked -> {
                        binding().recyclerView.scrollToPosition(Int.MAX_VALUE)
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The approver lookup in onTimeItemClicked expects this component to be registered.
        componentRegistry.add(TimeApproverPicker(this) { viewModel.updateApprover(it) })

        disposables.add(
            clicks(binding().saveTimeCardButton)
                .subscribe { saveTimeCard() }
        )
    }

    private fun saveTimeCard() {
        // Any validation error stops the save. Nothing is submitted and the parent is not
        // notified.
        if (showValidationErrors(currentState(viewModel), false)) return
        // Set before submitting so the state update caused by the submit runs the validation
        // re-check in invalidate.
        dateChanged = true
        viewModel.submitChanges(false)
        (parentFragment as? TimeCardSaveListener)?.onSaveRequested()
    }

    // Shows a dialog only while the fragment has an activity, a view and the activity is not finishing
    private inline fun showAlert(configure: AlertBuilder.() -> Unit): AlertDialog? {
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return null
        }
        // viewLifecycleOwner throws when the fragment has no view, so the failure is turned into
        // null here.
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
        bindToLifecycle(activity, lifecycleOwner, dialog, null)
        return dialog
    }

    private fun showInfoDialog(): AlertDialog? = showAlert {
        title(2131951904)
        setMessage(2131951902)
        cancelButton(2131952968)
        setPositiveButton(2131952634) { _, _ -> }
    }

    fun addTimeCardBreak() {
        val state = currentState(viewModel)
        val timeCard = state.timeCard ?: return

        // Edits are refused when the shown card is not the current one. Only Approved and Locked
        // get a message; other statuses show the title alone.
        if (!state.isCurrentTimeCardMatch) {
            showAlert {
                title(2131953732)
                when (timeCard.status) {
                    is TimeCard.Status.Approved -> setMessage(2131953731)
                    is TimeCard.Status.Locked -> setMessage(2131953733)
                    else -> Unit
                }
                cancelButton(2131952969)
            }
            return
        }

        val resolved = state.resolvedTimeCard ?: return
        state.employee ?: return

        // Falls back to Open when the card has no status.
        val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open

        val statusDate = resolved.getStatusDateFor(status)
        val now = resolved.currentMinute
        val openEnd = resolved.endOrNow

        // While the card is open, a break that is ongoing at the current minute has its end edited
        // instead of a new break being added.
        if (status == TimeCard.Status.Open) {
            // An ongoing break is ended instead of adding a new one
            val ongoingBreak = resolved.breaks.firstOrNull { it.isOngoingAt(now) }
            if (ongoingBreak != null) {
                onBreakItemAction(ongoingBreak, TimeCardBreakDateTimesItemModel.Action.EndDateClicked)
                return
            }
        }

        showDateTimePicker(statusDate, now, openEnd, resolved.timeZone, TimeCardBreak.defaultTimeIncrement()) { date ->
            dateChanged = true
            // A new break starts with zero duration. Its end is set through EndDateClicked.
            viewModel.editBreak(TimeBreakEdit.Add(date, Duration.zero()))
        }
    }

    private fun onBreakItemAction(timeBreak: TimeCardBreak, action: TimeCardBreakDateTimesItemModel.Action) {
        val state = currentState(viewModel)
        val timeCard = state.timeCard ?: return

        if (!state.isCurrentTimeCardMatch) {
            showAlert {
                title(2131953732)
                when (timeCard.status) {
                    is TimeCard.Status.Approved -> setMessage(2131953731)
                    is TimeCard.Status.Locked -> setMessage(2131953733)
                    else -> Unit
                }
                cancelButton(2131952969)
            }
            return
        }

        val resolved = state.resolvedTimeCard ?: return
        state.employee ?: return

        val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open

        when (action) {
            TimeCardBreakDateTimesItemModel.Action.StartDateClicked -> {
                showDateTimePicker(
                    resolved.getStatusDateFor(status),
                    resolved.currentMinute,
                    timeBreak.start,
                    resolved.timeZone,
                    TimeCardBreak.defaultTimeIncrement()
                ) { date ->
                    dateChanged = true
                    viewModel.editBreak(TimeBreakEdit.Update(timeBreak, date))
                }
            }

            TimeCardBreakDateTimesItemModel.Action.EndDateClicked -> {
                val maxDate = resolved.currentMinute
                // A zero-duration break has no real end yet, so the picker preselects the time its
                // planned duration would give.
                val selectedDate = if (timeBreak.duration.isZero) {
                    resolved.dateAfter(timeBreak.plannedDuration)
                } else {
                    timeBreak.end
                }
                showDateTimePicker(
                    resolved.getStatusDateFor(status),
                    maxDate,
                    selectedDate,
                    resolved.timeZone,
                    TimeCardBreak.defaultTimeIncrement()
                ) { date ->
                    dateChanged = true
                    // The new duration runs from the break start to the picked time. A start of
                    // 12:00 and a pick of 12:30 give 30 minutes.
                    viewModel.editBreak(TimeBreakEdit.Update(timeBreak, timeBreak.start.durationUntil(date)), true)
                }
            }

            TimeCardBreakDateTimesItemModel.Action.DeleteClicked -> {
                viewModel.editBreak(TimeBreakEdit.Remove(timeBreak))
            }

            TimeCardBreakDateTimesItemModel.Action.AutomationInfoClicked -> {
                // indexOf returns -1 for a break no longer in the list, and that fails the range
                // check below.
                val index = resolved.breaks.indexOf(timeBreak)
                // Automation info exists only for the first two breaks
                if (index >= 0 && index < 2) {
                    val sinceStart = resolved.startDate.durationUntil(timeBreak.start)
                    // Time worked before the second break leaves out the first break. With a start
                    // of 08:00, a second break at 14:00 and a 30-minute first break, the worked
                    // time is 5h 30m.
                    val workedBefore = if (index == 1) sinceStart.minus(resolved.breaks[0].duration) else sinceStart
                    val breakText = timeBreak.duration.toDisplayText(requireContext())
                    val workedText = workedBefore.toDisplayText(requireContext())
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

    private fun onTimeItemClicked(item: TimeTrackingItemModel, showAutomationInfo: Boolean) {
        if (showAutomationInfo) {
            showTimeItemInfo(item)
            return
        }

        if (item is TimeTrackingAllocationsItemModel) {
            // Allocations are gated only by feature access. The current-card check below applies
            // to the other items.
            requireFeatureAccess(Feature.MANUAL_PROJECT_TIME_RULES) { viewModel.openAllocations() }
        } else {
            val state = currentState(viewModel)
            val timeCard = state.timeCard ?: return

            if (!state.isCurrentTimeCardMatch) {
                showAlert {
                    title(2131953732)
                    when (timeCard.status) {
                        is TimeCard.Status.Approved -> setMessage(2131953731)
                        is TimeCard.Status.Locked -> setMessage(2131953733)
                        else -> Unit
                    }
                    cancelButton(2131952969)
                }
                return
            }

            val resolved = state.resolvedTimeCard ?: return
            val employee = state.employee ?: return
            val organization = employee.organization
            val status = currentState(viewModel).timeCard?.status ?: TimeCard.Status.Open
            // Set before any picker or the approver dialog opens, so the next state update
            // re-checks validation.
            dateChanged = true

            if (item is TimeTrackingApproverItemModel) {
                val registry = componentRegistry
                val componentClass = TimeApproverPicker::class
                var approverPicker: TimeApproverPicker? = null
                // A missing picker throws only when the registry is strict. Otherwise the error is
                // logged, approverPicker stays null, and the tap does nothing.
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
                approverPicker?.show(organization, resolved.approver.id)
            } else if (item is TimeTrackingEndDateItemModel) {
                showDateTimePicker(
                    resolved.minEndDateFor(status),
                    resolved.currentMinute,
                    resolved.statusEndDate ?: resolved.currentMinute,
                    resolved.timeZone,
                    organization.timeIncrement
                ) { viewModel.updateEndDate(it) }
            } else if (item is TimeTrackingStartDateItemModel) {
                showDateTimePicker(
                    resolved.getStatusDateFor(status),
                    resolved.maxStartDate,
                    resolved.startDate,
                    resolved.timeZone,
                    organization.timeIncrement
                ) { viewModel.updateStartDate(it) }
            }
        }
    }

    private fun showTimeItemInfo(item: TimeTrackingItemModel) {
        val state = currentState(viewModel)
        // Uses the unresolved card when no resolved card exists.
        val resolved = state.resolvedTimeCard ?: state.timeCard ?: return

        if (item is TimeTrackingStartDateItemModel) {
            // The case where both flags are set is checked first, because each single-flag branch
            // would also match it.
            if (resolved.details.isFirstBreakAutoGenerated() && resolved.details.isSecondBreakAutoGenerated()) {
                val startDate = formatDate(resolved.startDate, resolved.timeZone)
                // Without a geofence entry the start date is shown in its place.
                val entryDate = resolved.details.entryGeofence?.entryDate?.let { formatDate(it, resolved.timeZone) }
                    ?: startDate

                MultipleAutomationInformationBottomSheet.show(
                    childFragmentManager, entryDate.toString(), startDate.toString()
                )
            } else if (resolved.details.isFirstBreakAutoGenerated()) {
                val startDate = formatDate(resolved.startDate, resolved.timeZone)
                val entryDate = resolved.details.entryGeofence?.entryDate?.let { formatDate(it, resolved.timeZone) }
                    ?: startDate

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953691, startDate),
                    getString(2131953690, entryDate),
                    getString(2131952141)
                )
            } else if (resolved.details.isSecondBreakAutoGenerated()) {
                val startDate = formatDate(resolved.startDate, resolved.timeZone)

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953700, startDate),
                    getString(2131953699, startDate),
                    getString(2131952143)
                )
            }
        } else if (item is TimeTrackingEndDateItemModel) {
            if (resolved.details.isAutoTrimClockOut()) {
                val autoTimeDate = resolved.statusEndDate?.let { formatDate(it, resolved.timeZone) }

                TimeAutomationInfoDialog.show(
                    childFragmentManager,
                    getString(2131953694, autoTimeDate),
                    getString(2131953693, autoTimeDate),
                    getString(2131952142)
                )
            } else if (resolved.details.isAutoHoursLimit()) {
                val autoDate = resolved.statusEndDate?.let { formatDate(it, resolved.timeZone) }

                // No dialog is shown when the card has no end date.
                if (autoDate != null) {
                    TimeAutomationInfoDialog.show(
                        childFragmentManager,
                        getString(2131953703, autoDate),
                        getString(2131953702, autoDate),
                        getString(2131952144)
                    )
                }
            } else if (resolved.details.isAutoClockOutLimit()) {
                val autoDate = resolved.statusEndDate?.let { formatDate(it, resolved.timeZone) }

                if (autoDate != null) {
                    val durationText = resolved.getDuration().formatDuration(requireActivity())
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
