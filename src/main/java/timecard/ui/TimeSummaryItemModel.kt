/*
 * Binds one summary row from a TimeSummaryItemContent, showing its label resource and its
 * duration.
 */
package timecard.ui

import app.common.setDurationText
import app.ui.binding.TimecardsItemTimeSummaryBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class TimeSummaryItemModel : ListItemModel<TimecardsItemTimeSummaryBinding>(TimecardsItemTimeSummaryBinding::bind, R.layout.timecards_item_time_summary) {
  @EpoxyAttribute
  @set:JvmSynthetic lateinit var content: TimeSummaryItemContent

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemTimeSummaryBinding

    binding.labelView.setText(content.labelId)
    binding.timeDurationView.setDurationText(content.duration, false)
    // A zero duration is drawn at half opacity; any other duration stays fully opaque.
    binding.timeDurationView.alpha = if (content.duration.isZero()) 0.5F else 1F
  }
}
