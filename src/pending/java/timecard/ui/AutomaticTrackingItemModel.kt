package timecard.ui

import androidx.annotation.StringRes
import app.common.clicks
import app.common.setLabelRes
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

  override fun bind(holder: BindingHolder<TimecardsItemTimeTrackingAutomaticBinding>) {
    holder.dispose()
    val binding = holder.binding

    binding.labelView.setLabelRes(labelResId)

    // Taps on the whole row and on the automatic project time label both call onClick.
    holder.subscriptions.removeSubscription(
      binding.root.clicks()
        .V(binding.automaticProjectTimeLabel.clicks())
        .subscribe { onClick() }
    )
  }
}
