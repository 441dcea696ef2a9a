/*
 * Renders one break as a row with a start time, an end time, a delete button and an optional
 * automation info button, and reports taps to the caller. All lateinit fields must be set before
 * bind. Bind formats the dates in timeZone and subscribes the clicks of each of the four controls
 * to the one callback, tagging each tap with a BreakAction so the caller can tell the controls
 * apart.
 */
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

  @set:JvmName("setTimeCardBreak2") lateinit var timeCardBreak: TimeCardBreak
  open var isEndDateEnabled = false
  open var isAutomationInfoVisible = false
  @set:JvmName("setTimeZone2") lateinit var timeZone: TimeZone
  @set:JvmName("setCallback2") lateinit var callback: (TimeCardBreak, BreakAction) -> Unit

  enum class BreakAction {
    StartDateClicked, EndDateClicked, DeleteClicked, AutomationInfoClicked
  }

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemBreakDateTimesBinding

    binding.startDateView.text = timeCardBreak.startDate.formatTime(timeZone)
    binding.endDateView.setTextOrFallback(
      if (timeCardBreak.duration.isZero()) null else {
        timeCardBreak.endDate.formatTime(timeZone)
      },
      R.string.commonTimecards_hint_selectTime, keepState = !isEndDateEnabled)
    // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
    binding.automationInfoButton.visibility = if (isAutomationInfoVisible) View.VISIBLE else View.GONE

    holder.subscriptions.run {
      add(binding.startDateView.clicks()
        .subscribe {
          callback.invoke(timeCardBreak, BreakAction.StartDateClicked)
        }
      )
      add(binding.endDateView.clicks()
        .subscribe {
          callback.invoke(timeCardBreak, BreakAction.EndDateClicked)
        }
      )
      add(binding.deleteButton.clicks()
        .subscribe {
          callback.invoke(timeCardBreak, BreakAction.DeleteClicked)
        }
      )
      add(binding.automationInfoButton.clicks()
        .subscribe {
          callback.invoke(timeCardBreak, BreakAction.AutomationInfoClicked)
        }
      )
    }
  }
}
