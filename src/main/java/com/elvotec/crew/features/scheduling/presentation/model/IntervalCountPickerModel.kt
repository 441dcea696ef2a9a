/*
 * Binds a number picker for a recurrence interval count and reports each value the user picks
 * through onCountChanged.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isVisible
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TaskRecurringIntervalCountPickerBinding

abstract class IntervalCountPickerModel : ListItemModel<TaskRecurringIntervalCountPickerBinding>(TaskRecurringIntervalCountPickerBinding::bind, R.layout.task_recurring_interval_count_picker){
    var onCountChanged: ((Int) -> Unit)? = null

    var count: Int = 1

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as TaskRecurringIntervalCountPickerBinding) {
            // The plural text is chosen by the count set at bind time. The listener below only
            // forwards the new value and does not refresh this text.
            this.value.text = holder.context.resources.getQuantityString(R.plurals.schedulingTaskBuilder_checkList_recurrence_count, count)

            label.isVisible = true
            label.setText(R.string.schedulingTaskBuilder_checkList_recurrence_interval)

            // The bounds are set before the value because NumberPicker clamps its value to the
            // current range. That range is fixed here at 1 to 52.
            picker.minValue = 1
            picker.maxValue = 52
            picker.value = count

            picker.setOnValueChangedListener { numberPicker, oldVal: Int, newVal: Int ->
                onCountChanged?.invoke(newVal)
            }
        }
    }
}
