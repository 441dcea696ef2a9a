/*
 * Shows a dialog with an hours picker and a minutes picker that cannot go above a maximum
 * duration, and passes the chosen total, in minutes, to the callback given at construction.
 * showDurationPicker first checks that the fragment has an activity and a view, and that the
 * activity is not finishing; if any check fails it logs an error and returns. Otherwise it sets up
 * both pickers, links them through a value-change listener, and connects the OK action to the
 * callback.
 */
package app.allocation.ui

import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import app.R
import app.cache2.Duration2 as Duration
import app.common.logDialogError
import app.common.CommonDialogs.showDialog
import app.dialog2.ChoiceMarker
import app.dialog2.ConfirmDialogBuilder
import app.ui.binding.NumberPickerBinding

class DurationPickerDialog(
    private val fragment: Fragment,
    private val onDurationSelected: (Duration) -> Unit
) : ChoiceMarker {

    fun showDurationPicker(currentDuration: Duration, maxDuration: Duration) {
        val maxMinutes = maxDuration.inWholeMinutes.toInt()
        val defaultMinutes = currentDuration.inWholeMinutes.toInt()

        // A 150-minute maximum gives maxHours 2 and maxSubHourMinutes 30, so the minutes picker
        // stops at 30 only while the hours picker shows 2.
        val maxHours = maxMinutes / 60
        val maxSubHourMinutes = maxMinutes % 60

        val activity = fragment.activity ?: run {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }

        // viewLifecycleOwner throws when the fragment has no view, so the exception becomes null
        // and is handled the same way as a missing view.
        val fragmentView = try {
            fragment.viewLifecycleOwner
        } catch (_: Throwable) { null } ?: run {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }
        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        val builder = ConfirmDialogBuilder(activity)
        builder.setTitle(R.string.enter_number_of_time)

        val inflater = LayoutInflater.from(builder.context)
        val numberPickerView = NumberPickerBinding.bind(inflater.inflate(R.layout.number_pickers, null))

        numberPickerView.firstPicker.apply {
            minValue = 0
            maxValue = maxHours
            value = defaultMinutes / 60
            isEnabled = (maxHours > 0)
        }
        numberPickerView.secondPicker.apply {
            // A starting value under an hour puts the hours picker at 0, so a minimum of 1 keeps
            // the dialog from opening on a zero total.
            minValue = if (defaultMinutes < 60) 1 else 0
            maxValue = if (numberPickerView.firstPicker.value == maxHours) maxSubHourMinutes else 59
            value = defaultMinutes % 60
        }

        builder.setView(numberPickerView.root)

        // Called on each hour change, it resets the minutes range for the new hour: the top is
        // maxSubHourMinutes on the last hour and 59 on any other, and the bottom is 1 at hour 0.
        fun updateSecondPickerMaxValue(picker: NumberPicker, oldVal: Int, newVal: Int) {
            numberPickerView.secondPicker.maxValue =
                if (newVal != maxHours) 59 else maxSubHourMinutes
            // To avoid selecting "0 minutes", pick 1 when hours is at the lowest value (0)
            numberPickerView.secondPicker.minValue =
                if (newVal == 0) 1 else 0
        }
        numberPickerView.firstPicker.setOnValueChangedListener(::updateSecondPickerMaxValue)

        builder.setNegativeActionWithDefault(2131951796)
        builder.setPositiveAction(R.string.ok) {
            val picker = numberPickerView
            // For example, 1 hour and 15 minutes gives 75 minutes.
            val totalMin = picker.firstPicker.value * 60 + picker.secondPicker.value
            onDurationSelected(Duration.minutes(totalMin.toLong()))
        }

        val dialog = builder.create()
        dialog.show()
        showDialog(activity, fragmentView, dialog, null)
    }
}
