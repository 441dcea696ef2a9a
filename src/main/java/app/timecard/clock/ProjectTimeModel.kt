/*
 * Binds the project-time row, showing how many projects are set or a not-set fallback. When
 * automaticProjectTime is on, the value and action button are hidden and an automatic label is
 * shown instead. All three clickable views feed one merged stream, whose handler picks
 * onAutomaticInfoClick or onClick from that flag.
 */
package app.timecard.clock

import android.view.View
import app.common.clicks
import app.common.setTextOrFallback
import app.ui.binding.ClockTimeCardItemProjectTimeBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ProjectTimeModel :
  BindingModel<ClockTimeCardItemProjectTimeBinding>(
      ClockTimeCardItemProjectTimeBinding::bind, R.layout.clock_time_card_item_project_time
  ) {

  open var count: Int = 0
  lateinit var onClick: () -> Unit
  lateinit var onAutomaticInfoClick: () -> Unit
  open var automaticProjectTime: Boolean = false
  open var interactive: Boolean = true

  override fun bind(holder: BindingHolder) {
    holder.reset()
    with(holder.binding as ClockTimeCardItemProjectTimeBinding) {
      // count serves as both the plural quantity and the format argument. The string is built even
      // for 0, but takeIf discards it, so 0 shows not_set.
      val countString =
        holder.context.resources.getQuantityString(R.plurals.project_count_subtitle, count, count)
      valueLabel.setTextOrFallback(
          text = countString.takeIf { count > 0 },
          fallbackRes = R.string.not_set,
          keepState = true
      )

      // The value label and action button always share visibility, and the automatic label takes
      // the opposite.
      valueLabel.visibility = if (!automaticProjectTime) View.VISIBLE else View.GONE
      actionButton.visibility = if (!automaticProjectTime) View.VISIBLE else View.GONE
      automaticProjectTimeLabel.visibility = if (automaticProjectTime) View.VISIBLE else View.GONE
      content.isEnabled = interactive
      automaticProjectTimeLabel.isEnabled = interactive
      actionButton.isEnabled = interactive

      // interactive only disables the views. The handler reads automaticProjectTime when the click
      // arrives.
      holder.subscriptions += content.clicks()
          .mergeWith(automaticProjectTimeLabel.clicks())
          .mergeWith(actionButton.clicks())
          .subscribe { if (automaticProjectTime) onAutomaticInfoClick() else onClick() }
    }
  }
}
