/*
 * Binds a timecard list row that shows a fixed label and the duration, dimmed to half opacity when
 * the duration is zero.
 */
package app.timesummary.model

import com.elvotec.crew.R
import app.cache2.Duration2 as Duration
import app.common.setDurationText
import app.ui.binding.TimecardsItemTimeSummaryBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class TimeSummaryModel : ListItemModel<TimecardsItemTimeSummaryBinding>(TimecardsItemTimeSummaryBinding::bind, R.layout.timecards_item_time_summary) {

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as TimecardsItemTimeSummaryBinding) {
            labelView.setText(R.string.timecards_view_time_summary_label)
            timeDurationView.setDurationText(duration, false)
            timeDurationView.alpha = if (duration.isZero()) 0.5f else 1f
        }
    }

    /**
     * Must be set before bind runs, because reading an unset lateinit property throws.
     */
    lateinit var duration: Duration
}
