/*
 * Shows a date-time picker for choosing an allocation start date, bounded by the time entry held
 * in the parent fragment's view model state. The picker is registered in the component registry
 * when the view is created. Pressing next looks the picker up again and checks its selected date
 * against breaks and existing allocation start dates. A clash shows an alert; otherwise the date
 * goes to selectStartDate, while toolbar navigation calls resetState instead.
 */
package com.elvotec.crew.features.allocations.presentation.create

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AllocationsFragmentStartDatePickerBinding
import app.common.CommonDialogs
import app.common.clicks
import app.common.navigationClicks
import app.dialog2.ConfirmDialogBuilder
import allocations.TimeEntryUpdate
import timber.log.Timber as Logger2
import java.util.Date
import obronix.CreateObroNixViewModel

class StartDatePickerFragment :
    BaseFragment<AllocationsFragmentStartDatePickerBinding>(AllocationsFragmentStartDatePickerBinding::inflate) {

    /**
     * Scoped to the parent fragment, so the state read here and the selection made here are shared
     * with it.
     */
    private val viewModel: CreateObroNixViewModel by parentFragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = nonNullState(viewModel)
        val timeEntryUpdate = state.mode
        // With no allocations yet, the maximum equals startDate, so only the entry's start can be
        // picked. The initial selection prefers a start date already in state; an UpdateTimeCard
        // with allocations instead defaults to its endDate.
        componentRegistry.addComponent(
            DateTimePickerViewHolder(
                binding = binding.dateTimePicker,
                config = DateTimePickerViewHolder.DateTimePickerConfig(
                    minDateTime = timeEntryUpdate.startDate,
                    maxDateTime = if (timeEntryUpdate.allocations.isEmpty()) timeEntryUpdate.startDate else timeEntryUpdate.endDate,
                    selectedDateTime = when {
                        state.startDate != null -> state.startDate
                        timeEntryUpdate is TimeEntryUpdate.UpdateTimeCard -> if (timeEntryUpdate.allocations.isNotEmpty()) timeEntryUpdate.endDate else timeEntryUpdate.startDate
                        else -> timeEntryUpdate.startDate
                    },
                    timeZone = timeEntryUpdate.timeZone,
                    minutesStep = timeEntryUpdate.timeRounding
                )
            )
        )
        disposables += binding.toolbar.navigationClicks().subscribe {
            viewModel.resetState()
        }
        // The picker is fetched from the registry rather than held in a field, so a missing one
        // either throws (strict registry) or is logged and the click does nothing.
        disposables += binding.nextButton.clicks().subscribe {
            val registry = componentRegistry
            val componentClass = DateTimePickerViewHolder::class
            // A missing component only throws in strict mode, otherwise it is logged and the click ignored
            val component = try {
                requireNotNull(registry.components[componentClass] as? DateTimePickerViewHolder) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Logger2.tag("ComponentRegistry").d(e)
                null
            }
            if (component != null) {
                component.selectedDateTime.observe()
            }
        }
    }

    /**
     * Runs on the current state with the picked date as the receiver. The break check comes first,
     * so a date that both overlaps a break and repeats a start date shows only the break message.
     * Only breaks that are not paid and overlap when given Duration2.ZERO count.
     */
    private fun Date.observe() = withState(viewModel) { state ->
        val overlappingBreak =
            state.mode.breaks.takeIf { it.any() }?.firstOrNull { it.overlaps(this, app.cache2.Duration2.ZERO) && !it.isPaid }
        when {
            overlappingBreak != null -> showAlert(R.string.create_cost_allocation_error_paid_break_overlap)
            // Compares Date values with equals, so only a start at the same millisecond is a
            // duplicate.
            state.mode.allocations.any { it.startDate == this } -> showAlert(R.string.create_cost_allocation_error_duplicate_start_date)
            else -> viewModel.selectStartDate(this)
        }
    }

    /**
     * Returns null and logs instead of showing when there is no activity, no view or the activity
     * is finishing. Reading viewLifecycleOwner throws without a view, which runCatching turns into
     * null.
     */
    private fun Fragment.showAlert(@StringRes message: Int): Dialog? {
        val context = activity
        if (context == null) {
            CommonDialogs.logDialogError("Calling showAlert on fragment not attached to activity")
            return null
        }
        val lifecycleOwner = runCatching {
            // will throw if Fragment's view has been destroyed
            viewLifecycleOwner
        }.getOrNull()
        if (lifecycleOwner == null) {
            CommonDialogs.logDialogError("Calling showAlert when fragment has no view")
            return null
        }
        if (context.isFinishing) {
            CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
            return null
        }
        val dialog = ConfirmDialogBuilder(context).apply {
            setMessage(message)
            setNegativeActionWithDefault(R.string.ok)
        }.create()
        dialog.show()
        CommonDialogs.showDialog(context, lifecycleOwner, dialog, null)
        return dialog
    }

    /**
     * Empty, so state changes do not redraw the screen; state is read only at view creation and on
     * each click.
     */
    override fun invalidate() {}
}
