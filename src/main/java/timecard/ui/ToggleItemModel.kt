/*
 * Binds the punch-type row on the shared time-tracking layout, with a fixed label and value text
 * that has a fallback resource. The automation button is always hidden, and the chevron and the
 * row tap are shown together, only when isShowEndIcon is true.
 */
package timecard.ui

import androidx.core.view.isVisible
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.TimecardsItemTimeTrackingBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class ToggleItemModel : ListItemModel<TimecardsItemTimeTrackingBinding>(TimecardsItemTimeTrackingBinding::bind, R.layout.timecards_item_time_tracking) {

  @EpoxyAttribute var value: String = ""
  @EpoxyAttribute var onClick: () -> Unit = {}
  @EpoxyAttribute var isShowEndIcon: Boolean = false

  override fun bind(holder: BindingHolder) {
        val binding = holder.binding as TimecardsItemTimeTrackingBinding
    holder.dispose()

    binding.labelView.setTextFromRes(R.string.timecards__punchtype, true)
    binding.valueView.setTextOrFallback(value, R.string.common__dont_allow_fallback, true)

    binding.automationInfoButton.isVisible = false
    binding.endIcon.isVisible = isShowEndIcon
    // Without the end icon no click subscription is made, so onClick is not called.
    if (isShowEndIcon) {
      binding.endIcon.setImageResource(R.drawable.ic_chevron_right)
      holder.subscriptions.add(binding.root.clicks().subscribe { onClick() })
    }
  }
}
