/*
 * Binds a break summary row: the duration in timeCard is shown formatted, or a placeholder when it
 * is missing or zero, and the add button takes its visibility, enabled state and click handling
 * from the other three properties. Every value is read from these open properties during bind.
 */
package app.timecard.clock

import android.view.View
import app.cache2.Duration2 as Duration
import app.common.clicks
import app.common.formatDuration
import app.common.setTextOrFallback
import app.ui.binding.ClockTimeCardBreakSummaryBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BreakSummaryModel :
  BindingModel<ClockTimeCardBreakSummaryBinding>(
      ClockTimeCardBreakSummaryBinding::bind, R.layout.clock_time_card_break_summary
  ) {

  open var timeCard: Duration? = null
  open var addButtonHidden: Boolean = false
  open var addEnabled: Boolean = true
  open lateinit var onAddBreakClick: () -> Unit

  override fun bind(holder: BindingHolder) {
    holder.reset()
    with(holder.binding as ClockTimeCardBreakSummaryBinding) {
      startTimeValue.text = timeCard?.formatDuration(holder.context)

      // A zero duration counts as missing, so a card with no break time shows
      // time_card_value_placeholder rather than a formatted zero.
      val displaySummary = timeCard?.takeUnless { it.isZero }
      val summaryTimeString = displaySummary?.formatDuration(holder.context)
      startTimeValue.setTextOrFallback(
          summaryTimeString, R.string.time_card_value_placeholder,
          keepState = true
      )

      // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does not
      // shift when it hides.
      addButton.visibility = if (addButtonHidden) View.INVISIBLE else View.VISIBLE
      addButton.isEnabled = addEnabled
      // onAddBreakClick is read when the click arrives, so it must be assigned by then or the
      // lateinit access throws.
      holder.subscriptions += addButton.clicks().subscribe {
        onAddBreakClick()
      }
    }
  }
}
