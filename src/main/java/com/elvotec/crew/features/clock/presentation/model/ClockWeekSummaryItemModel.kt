/*
 * Epoxy list item that inflates clock_item_week_summary and binds one TimeSummaryItemContent into
 * a label and a duration view. Durations of zero are drawn at half opacity.
 */
package com.elvotec.crew.features.clock.presentation.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockItemWeekSummaryBinding
import app.common.setDurationText
import timecard.ui.TimeSummaryItemContent

/**
 * Epoxy model for a week summary item showing a label and its duration.
 */
@EpoxyModelClass
abstract class ClockWeekSummaryItemModel : ListItemModel<ClockItemWeekSummaryBinding>(
    ClockItemWeekSummaryBinding::bind,
    R.layout.clock_item_week_summary
) {

    /**
     * Must be assigned before bind runs, because reading an unset lateinit throws.
     */
    @EpoxyAttribute
    lateinit var content: TimeSummaryItemContent

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        // The cast assumes the holder's binding comes from the layout given to the constructor.
        val binding = holder.binding as ClockItemWeekSummaryBinding

        binding.secondText.setText(content.labelId)
        binding.timeDurationView.setDurationText(content.duration, false)
        // Zero durations are shown dimmed
        binding.timeDurationView.alpha =
            if (content.duration.isZero()) 0.5f else 1.0f
    }

}
