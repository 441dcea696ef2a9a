/*
 * Binds a NumberPicker for how many times a recurrence occurs, with an optional plural label. The
 * range defaults to 1..999, the starting value comes from count, and each change is passed to
 * onCountChanged as a copy of count with the new number.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.widget.NumberPicker
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TaskRecurringIntervalCountPickerBinding
import recurrence.RecurrenceEnd
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class RecurringIntervalPicker : BindingModel<TaskRecurringIntervalCountPickerBinding>(
        TaskRecurringIntervalCountPickerBinding::bind,
        R.layout.task_recurring_interval_count_picker
) {
    var countLabelRes: Int? = null

    var minValue = 1

    var maxValue = 999

    var count = RecurrenceEnd.AfterOccurrences(1)

    var onCountChanged: ((RecurrenceEnd.AfterOccurrences) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with (holder.binding as TaskRecurringIntervalCountPickerBinding) {
            // Copied to a local so the nullable var can be smart cast to Int.
            val countLabelRes = countLabelRes
            value.text = if (countLabelRes == null) {
                null
            } else {
                // No format arguments are passed, so the plural form is chosen by the count but no
                // number is inserted into the label.
                root.context.resources.getQuantityString(countLabelRes, count.occurrences)
            }

            picker.apply {
                minValue = this@RecurringIntervalPicker.minValue
                maxValue = this@RecurringIntervalPicker.maxValue
                // the range has to be set first, otherwise the value is clamped to the old one
                value = count.occurrences
                setOnValueChangedListener(::onCountPicked)
            }
        }
    }

    private fun onCountPicked(picker: NumberPicker, oldValue: Int, newValue: Int) {
        // count itself is not updated, so a rebind restores the old value unless the owner stores
        // the reported one.
        onCountChanged?.invoke(count.copy(newValue))
    }
}
