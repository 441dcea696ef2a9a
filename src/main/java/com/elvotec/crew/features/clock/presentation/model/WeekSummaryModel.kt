/*
 * Epoxy header item that inflates clock_header_week_summary and shows the start and end dates of a
 * WeekSummary as one range string.
 */
package com.elvotec.crew.features.clock.presentation.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockHeaderWeekSummaryBinding
import app.common.formatDateTime
import weeksummary.WeekSummary

/**
 * Epoxy model showing the date range of a week summary.
 */
@EpoxyModelClass
abstract class WeekSummaryModel : ListItemModel<ClockHeaderWeekSummaryBinding>(
    ClockHeaderWeekSummaryBinding::bind,
    R.layout.clock_header_week_summary
) {

    /**
     * Must be assigned before bind runs, because reading an unset lateinit throws.
     */
    @EpoxyAttribute
    lateinit var weekSummary: WeekSummary

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as ClockHeaderWeekSummaryBinding
        // Both dates are formatted in the summary's own time zone with the same flag and joined as
        // "start - end".
        binding.valueView.text = StringBuilder().apply {
            append(weekSummary.startDate.formatDateTime(weekSummary.timeZone, false))
            append(" - ")
            append(weekSummary.endDate.formatDateTime(weekSummary.timeZone, false))
        }.toString()
    }
}
