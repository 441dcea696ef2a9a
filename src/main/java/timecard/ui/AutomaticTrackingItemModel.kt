/*
 * Binds a time-tracking row for automatic tracking, with a label from a resource id fixed at
 * construction. Taps on the row and on the automatic project time label are merged into one
 * stream, so either one calls onClick.
 */
package timecard.ui

import androidx.annotation.StringRes
import app.common.clicks
import app.common.setTextFromRes
import app.ui.binding.TimecardsItemTimeTrackingAutomaticBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class AutomaticTrackingItemModel(
  @StringRes private val labelResId: Int,
) : ListItemModel<TimecardsItemTimeTrackingAutomaticBinding>(TimecardsItemTimeTrackingAutomaticBinding::bind, R.layout.timecards_item_time_tracking_automatic) {

  @EpoxyAttribute
  lateinit var onClick: () -> Unit

  override fun bind(holder: BindingHolder) {
        val binding = holder.binding as TimecardsItemTimeTrackingAutomaticBinding
    holder.dispose()

    binding.labelView.setTextFromRes(labelResId)

    // One subscription covers both click sources.
    holder.subscriptions.add(
      binding.root.clicks()
        .mergeWith(binding.automaticProjectTimeLabel.clicks())
        .subscribe { onClick() }
    )
  }
}
