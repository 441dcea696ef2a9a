package com.elvotec.crew.features.scheduling.presentation.model

import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemTaskRecurringDayOfMonthBinding
import dates.nextDay
import dates.startOfDay
import java.util.Date

abstract class DayOfMonthRowModel : ListItemModel<SchedulingItemTaskRecurringDayOfMonthBinding>(SchedulingItemTaskRecurringDayOfMonthBinding::bind, R.layout.scheduling_item_task_recurring_day_of_month) {
    /**
     * Defaults to the moment the model is created. Each bind reads it again, so set it before
     * binding.
     */
    var date: Date = Date()

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding) {
            calendar.M2(date.startOfDay(), date.nextDay())
                .c(date)
                .b(true)
        }
    }
}
