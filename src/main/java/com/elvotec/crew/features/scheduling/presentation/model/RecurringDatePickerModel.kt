/*
 * Binds a CalendarView for picking the date a recurrence ends on. The calendar's lower bound comes
 * from minDate and its shown day from dateSelection, and each pick goes to dateChangeListener.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.widget.CalendarView
import app.cache2.withZone
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemTaskRecurringDatePickerBinding
import recurrence.RecurrenceEnd
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.Date

abstract class RecurringDatePickerModel : BindingModel<SchedulingItemTaskRecurringDatePickerBinding>(
        SchedulingItemTaskRecurringDatePickerBinding::bind,
        R.layout.scheduling_item_task_recurring_date_picker
) {

    var minDate = Date().withZone()

    /**
     * Starts on minDate, so by default the selected end date is the lower bound.
     */
    var dateSelection = RecurrenceEnd.OnDate(minDate)

    var dateChangeListener: ((RecurrenceEnd.OnDate) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with ((holder.binding as SchedulingItemTaskRecurringDatePickerBinding).calendar) {
            // Sets the calendar's own minDate from the model's field of the same name, converted
            // to milliseconds.
            minDate = this@RecurringDatePickerModel.minDate.time
            date = dateSelection.date.time
            setOnDateChangeListener(::onDateChanged)
        }
    }

    private fun onDateChanged(
            view: CalendarView,
            year: Int,
            month: Int,
            dayOfMonth: Int
    ) {
        // Date counts years from 1900, the calendar reports the full year
        val date = Date(year - 1900, month, dayOfMonth)
        // The listener gets a copy of dateSelection holding the new date. dateSelection itself
        // stays unchanged, so a rebind shows the old date unless the owner stores the new one.
        dateChangeListener?.invoke(dateSelection.copy(date))
    }
}
