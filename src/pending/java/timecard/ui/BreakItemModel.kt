package timecard.ui

import android.view.View
import app.common.clicks
import app.common.formatTime
import app.common.setTextOrFallback
import app.timecard9.TimeCardBreak
import app.ui.binding.TimecardsItemBreakDateTimesBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class BreakItemModel : BindingModel<TimecardsItemBreakDateTimesBinding>(TimecardsItemBreakDateTimesBinding::bind, R.layout.timecards_item_break_date_times) {

  lateinit var timeCardBreak: TimeCardBreak
  /**
   * When false, the end field is drawn as empty with the select-time hint.
   */
  open var endDateEnabled = false
  open var automationInfoVisible = false
  lateinit var timeZone: TimeZone
  lateinit var onAction: (TimeCardBreak, BreakAction) -> Unit

  enum class BreakAction {
    StartDateClicked, EndDateClicked, DeleteClicked, AutomationInfoClicked
  }

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = binding(holder)

    binding.startDateView.text = timeCardBreak.startDate.formatTime(timeZone)
    // An ongoing break has no end yet, so the hint replaces the time.
    binding.endDateView.setTextOrFallback(
      if (timeCardBreak.duration.isOngoing()) null else {
        timeCardBreak.endDate.formatTime(timeZone)
      },
      R.string.commonTimecards_hint_selectTime, isEmpty = !endDateEnabled)
    // Gone rather than invisible, so the button takes no space when hidden.
    binding.automationInfoButton.visibility = if (automationInfoVisible) View.VISIBLE else View.GONE

    // Every tap reports the break bound here together with which control was used, so one callback
    // serves all four controls.
    holder.subscriptions.run {
      removeSubscription(binding.startDateView.clicks()
        .subscribe {
          onAction.invoke(timeCardBreak, BreakAction.StartDateClicked)
        }
      )
      removeSubscription(binding.endDateView.clicks()
        .subscribe {
          onAction.invoke(timeCardBreak, BreakAction.EndDateClicked)
        }
      )
      removeSubscription(binding.deleteButton.clicks()
        .subscribe {
          onAction.invoke(timeCardBreak, BreakAction.DeleteClicked)
        }
      )
      removeSubscription(binding.automationInfoButton.clicks()
        .subscribe {
          onAction.invoke(timeCardBreak, BreakAction.AutomationInfoClicked)
        }
      )
    }
  }
}
