/*
 * Base row for time-tracking fields: subclasses only provide valueText, and bind lays out the
 * label, the value with its fallback resource, an end icon and an automation info button. Every
 * tap goes through the one callback, which gets this model and a flag that is true for the
 * automation button and false for the row. The negated isEditable flag is passed to both text
 * setters.
 */
package timecard.ui

import android.content.Context
import androidx.annotation.StringRes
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
abstract class TimeTrackingItemModel(
  @StringRes private val labelResId: Int,
  @StringRes private val valueResId: Int = 0,
  private val highlighted: Boolean = false
) : ListItemModel<TimecardsItemTimeTrackingBinding>(TimecardsItemTimeTrackingBinding::bind, R.layout.timecards_item_time_tracking) {

  /**
   * When true the row shows a warning icon and gets no row-tap subscription.
   */
  @EpoxyAttribute @set:JvmName("markSelected") var hasInvalidValue: Boolean = false
  @EpoxyAttribute @set:JvmName("markAutomated") var hasAutomation: Boolean = false
  @EpoxyAttribute @set:JvmName("markEditable") var isEditable: Boolean = false

  @EpoxyAttribute
  @set:JvmName("setCallback2") lateinit var callback: (TimeTrackingItemModel, Boolean) -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemTimeTrackingBinding

    binding.labelView.setTextFromRes(labelResId, !isEditable)
    binding.valueView.setTextOrFallback(valueText(holder.context), valueResId, !isEditable)
    // A warning beats the chevron: invalid and highlighted together still give ic_alert_warning;
    // neither gives 0, which hides the icon.
    val iconRes = when {
      hasInvalidValue -> R.drawable.ic_alert_warning
      highlighted -> R.drawable.ic_chevron_right
      else -> 0
    }
    if (iconRes != 0) {
      binding.endIcon.isVisible = true
      binding.endIcon.setImageResource(iconRes)
    } else {
      binding.endIcon.isVisible = false
    }
    binding.automationInfoButton.isVisible = hasAutomation
    val subscriptions = holder.subscriptions
    // Invalid rows get no click subscription and are set non-clickable.
    if (!hasInvalidValue) {
      subscriptions.add(binding.root.clicks().subscribe { callback(this, false) })
    } else {
      binding.root.isClickable = false
    }

    if (hasAutomation) {
      subscriptions.add(binding.automationInfoButton.clicks().subscribe { callback(this, true) })
    }
  }

  protected abstract fun valueText(context: Context): String?
}
