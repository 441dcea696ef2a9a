/*
 * Binds a number picker, with a plural value text and an optional label, and reports each change
 * through onValueChanged. The text and the picker use count, minValue and maxValue as they stand
 * at bind time. Nothing here writes the new value back into count.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TaskRecurringIntervalCountPickerBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class NumberPickerModel : BindingModel<TaskRecurringIntervalCountPickerBinding>(TaskRecurringIntervalCountPickerBinding::bind, R.layout.task_recurring_interval_count_picker) {

    @PluralsRes var pluralRes: Int? = null
    @StringRes var labelRes: Int? = null
    var count: Int = 0
    var minValue: Int = 0
    var maxValue: Int = 0
    var onValueChanged: ((Int) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as TaskRecurringIntervalCountPickerBinding) {

            // count selects the plural form; a null pluralRes sets the text to null.
            value.text = pluralRes?.let { holder.context.resources.getQuantityString(it, count) }
            // The label is hidden when labelRes is null.
            label.isVisible = labelRes != null
            label.text = labelRes?.let { label.context.getString(it) }

            // NumberPicker clamps the value to the current range, so the range is set first
            picker.minValue = minValue
            picker.maxValue = maxValue
            picker.value = count

            // Replaces any earlier listener; onValueChanged is read at change time, so while it is
            // null changes are ignored.
            picker.setOnValueChangedListener { _, _, newValue -> onValueChanged?.invoke(newValue) }

        }
    }
}
