/*
 * Shows a date-time picker for the start of a project or cost-code switch during clock-in,
 * configured from the selector view model's mode and startTime. The limits, initial value, time
 * zone and minute step all come from the confirmation's time card, or from now and the device zone
 * when there is none. onViewCreated registers the picker in stateHolder, and the Next handler
 * later looks it up there. The chosen time is rejected with an alert if it starts inside an unpaid
 * break or equals an existing allocation's start. Otherwise it is written to the shared view model
 * and the fragment pops back.
 */
package com.elvotec.crew.features.clock.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockInCostAllocationsStartDatePickerBinding
import common.bindDialogToLifecycle
import app.common.clicks
import app.common.logDialogError
import app.common.navigationClicks
import java.util.Date
import java.util.TimeZone
import timber.log.Timber
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import app.cache2.Duration2 as Duration
import app.dialog2.ConfirmDialogBuilder

class ClockInObroNixStartDatePickerFragment :
    BaseFragment<ClockInCostAllocationsStartDatePickerBinding>(ClockInCostAllocationsStartDatePickerBinding::inflate) {

    /**
     * Scoped to the parent fragment, so the date passed to setDate here is visible to the parent
     * after popBackStack.
     */
    private val viewModel: ClockInObroNixSelectorViewModel by parentFragmentViewModel()

    /**
     * Left empty because the picker is configured once from a state snapshot in onViewCreated, so
     * later state changes don't reconfigure it.
     */
    override fun invalidate() = Unit

    /**
     * Only the two switch confirmations carry allocations; any other mode yields an empty list,
     * which skips the same-start check in dispatchDateSelection.
     */
    private fun getSelectedItems(mode: ClockConfirmation?): List<ObroNix> = when (mode) {
        is ClockConfirmation.SwitchCostCodeConfirmation -> mode.allocations
        is ClockConfirmation.SwitchProjectConfirmation -> mode.allocations
        else -> emptyList()
    }

    private fun getAllocationList(mode: ClockConfirmation): List<TimeCardBreak> {
        return getAllocation(mode)?.breaks ?: emptyList()
    }

    /**
     * Prefers the card's statusEndDate, then the current minute in the card's zone (or the device
     * zone when there is no card).
     */
    private fun getInitialDate(mode: ClockConfirmation): Date =
        getAllocation(mode)?.statusEndDate ?: TimeCard.getCurrentMinute(getTimeZone(mode))

    /**
     * Without a time card this is the moment of the call.
     */
    private fun getDefaultDate(mode: ClockConfirmation): Date = getAllocation(mode)?.startDate ?: Date()

    private fun getAllocation(mode: ClockConfirmation?): TimeCard? = when (mode) {
        is ClockConfirmation.SwitchCostCodeConfirmation -> mode.timeCard
        is ClockConfirmation.SwitchProjectConfirmation -> mode.timeCard
        else -> null
    }

    /**
     * The time rounding becomes the picker's minutes step; modes without one get Duration.zero().
     */
    private fun getSelectorFilter(mode: ClockConfirmation?): Duration = when (mode) {
        is ClockConfirmation.SwitchProjectConfirmation -> mode.timeRounding
        is ClockConfirmation.SwitchCostCodeConfirmation -> mode.timeRounding
        else -> Duration.zero()
    }

    private fun getTimeZone(mode: ClockConfirmation): TimeZone = getAllocation(mode)?.timeZone ?: TimeZone.getDefault()

    // Shows a message dialog bound to the view lifecycle; skipped when the fragment cannot host one
    private fun showAlert(message: Int, negativeButton: Int): Dialog? {
        val hostActivity = activity
        if (hostActivity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return null
        }
        // viewLifecycleOwner throws when the fragment has no view, so runCatching turns that case
        // into null.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return null
        }
        if (hostActivity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return null
        }
        val builder = ConfirmDialogBuilder(hostActivity)
        builder.setMessage(message)
        builder.setNegativeAction(negativeButton)
        val dialog = builder.create()
        dialog.show()
        bindDialogToLifecycle(hostActivity, lifecycleOwner, dialog, null)
        return dialog
    }

    private fun dispatchDateSelection(date: Date) {
        withState(viewModel) { state ->
            val mode = state.mode
            val timeCardBreaks = getAllocationList(mode)
            // Any break that startsWithin the chosen date and is not paid blocks the selection;
            // the picker stays open after the alert.
            if (timeCardBreaks.isNotEmpty() &&
                timeCardBreaks.find { it.startsWithin(date) && !it.isPaid } != null
            ) {
                showAlert(
                    message = R.string.timecard_add_paid_break,
                    negativeButton = R.string.common_act_ok,
                )
                return@withState
            } else {
                val obroNixList = getSelectedItems(mode)
                // Exact Date equality: with an allocation starting at 09:00, picking 09:00 shows
                // the alert, while 09:15 is accepted.
                if (obroNixList.isEmpty() || obroNixList.find { it.startDate == date } == null) {
                    viewModel.setDate(date)
                    // Runs only after setDate, so the parent reads the new date when it resumes.
                    parentFragmentManager.popBackStack()
                } else {
                    showAlert(
                        message = R.string.clock_error_cost_allocation_same_selected,
                        negativeButton = R.string.common_act_ok,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A one-time snapshot; the picker config below is not refreshed afterwards.
        val state = currentState(viewModel)
        val mode = state.mode
        // Update the datetime picker
        stateHolder.addComponent(
            DateTimePickerViewHolder(
                binding.dateTimePicker,
                DateTimePickerViewHolder.DateTimePickerConfig(
                    minDateTime = getDefaultDate(mode),
                    selectedDateTime = state.startTime ?: (
                        if (getSelectedItems(mode).isEmpty()) {
                            // An earlier startTime wins; otherwise, with no allocations, selection
                            // starts at the card's startDate.
                            getDefaultDate(mode)
                        } else {
                            getInitialDate(mode)
                        }
                        ),
                    maxDateTime = if (getSelectedItems(mode).isNotEmpty()) {
                        // With allocations, the range runs from startDate to statusEndDate (or the
                        // current minute). Without allocations, min and max are both
                        // getDefaultDate, so only that instant can be picked.
                        getInitialDate(mode)
                    } else {
                        getDefaultDate(mode)
                    },
                    timeZone = getTimeZone(mode),
                    minutesStep = getSelectorFilter(mode)
                )
            )
        )

        disposables.add(binding.toolbar.navigationClicks().subscribe {
            // Leaves without calling setDate, so the view model keeps its previous start time.
            parentFragmentManager.popBackStack()
        })

        disposables.add(binding.nextButton.clicks().subscribe {
            val registry = stateHolder
            val componentClass = DateTimePickerViewHolder::class
            // If the picker is missing, a strict registry rethrows the error; otherwise it is
            // logged and the click does nothing.
            val picker = try {
                requireNotNull(registry.components[componentClass] as? DateTimePickerViewHolder) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Timber.tag("ComponentRegistry").d(e)
                null
            }
            picker?.let { dispatchDateSelection(it.getSelectedDateTime()) }
        })
    }
}
