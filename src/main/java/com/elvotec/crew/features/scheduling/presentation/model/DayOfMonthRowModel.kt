/*
 * Binds a display-only calendar whose range covers just the day of the stored date, from
 * startOfDay to nextDay, with that date selected. The date defaults to the moment the model is
 * created.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemTaskRecurringDayOfMonthBinding
import app.cache2.nextDay
import app.cache2.startOfDay
import java.util.Date

abstract class DayOfMonthRowModel : ListItemModel<SchedulingItemTaskRecurringDayOfMonthBinding>(SchedulingItemTaskRecurringDayOfMonthBinding::bind, R.layout.scheduling_item_task_recurring_day_of_month) {
    var date: Date = Date()

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as SchedulingItemTaskRecurringDayOfMonthBinding) {
            calendar.init(date.startOfDay(), date.nextDay())
                .withSelectedDate(date)
                .displayOnly(true)
        }
    }
}
