/*
 * Binds one break row of a time card, or an empty row for starting a break when timeCard is null.
 * Start and end times are formatted in timeZone and fall back to the add-break text. The delete
 * and add buttons swap visibility depending on whether a break exists. Clicks on the time fields
 * and delete go to onAction with the bound break, or to onStartBreak when there is none.
 */
package app.timecard.clock

import android.view.View
import app.common.clicks
import app.common.formatTime
import app.common.setTextOrFallback
import app.timecard9.TimeCardBreak
import app.ui.binding.ClockTimeCardItemBreakBinding
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BreakTimeModel :
  BindingModel<ClockTimeCardItemBreakBinding>(
      ClockTimeCardItemBreakBinding::bind, R.layout.clock_time_card_item_break
  ) {

  var timeCard: TimeCardBreak? = null
  @set:JvmSynthetic // setX is the generated model's builder setter
  lateinit var timeZone: TimeZone
  open val timesLocked: Boolean = false
  open val breakActive: Boolean = false
  open var controlsEnabled: Boolean = true
  lateinit var onAction: (TimeCardBreak, BreakTimeAction) -> Unit
  lateinit var onStartBreak: () -> Unit

  /**
   * Tells onAction which part of an existing break's row was tapped, delete included, so a single
   * callback handles all three.
   */
  enum class BreakTimeAction {
    StartDateClicked,
    EndDateClicked,
    DeleteClicked
  }

  override fun bind(holder: BindingHolder) {
    holder.reset()
    with(holder.binding as ClockTimeCardItemBreakBinding) {
      // timeZone is only read when a break with a startDate exists, because the safe call skips
      // formatTime's argument otherwise.
      startTimeValue.setTextOrFallback(
          timeCard?.startDate?.formatTime(timeZone), R.string.time_card_add_break,
          keepState = !timesLocked
      )
      // The end time shows only when the duration is non-zero. A zero or missing duration falls
      // back to the add-break text, just like a missing end date.
      endTimeValue.setTextOrFallback(
          timeCard?.duration
              ?.takeUnless { it.isZero }
              ?.run { timeCard?.endDate }
              ?.run { formatTime(timeZone) },
          R.string.time_card_add_break,
          keepState = !timesLocked
      )
      // Delete and add are mutually exclusive: exactly one of them is visible for any timeCard
      // value.
      deleteButton.visibility = if (timeCard != null) {
        View.VISIBLE
      } else {
        View.GONE
      }
      addButton.visibility = if (timeCard == null) {
        View.VISIBLE
      } else {
        View.GONE
      }
      // controlsEnabled gates all four controls together, whether or not a break is bound.
      startTimeValue.isEnabled = controlsEnabled
      endTimeValue.isEnabled = controlsEnabled
      deleteButton.isEnabled = controlsEnabled
      addButton.isEnabled = controlsEnabled

      // The break is captured at bind time; without one every action starts a new break.
      val breakItem = timeCard
      val onBreakAction: (BreakTimeAction) -> Unit = if (breakItem != null) {
        { action -> onAction(breakItem, action) }
      } else {
        { _ -> onStartBreak() }
      }

      holder.subscriptions += startTimeValue.clicks()
          .subscribe { onBreakAction(BreakTimeAction.StartDateClicked) }
      holder.subscriptions += endTimeValue.clicks()
          .subscribe { onBreakAction(BreakTimeAction.EndDateClicked) }
      holder.subscriptions += deleteButton.clicks()
          .subscribe { onBreakAction(BreakTimeAction.DeleteClicked) }
      // The add button calls onStartBreak directly, without going through onBreakAction.
      holder.subscriptions += addButton.clicks()
          .subscribe { onStartBreak() }
    }
  }
}
