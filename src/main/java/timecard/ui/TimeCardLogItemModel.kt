/*
 * Shows one time card log entry: its creation date and time as the header, then a nested list with
 * one row per action plus an optional reason row.
 */
package timecard.ui

import app.common.formatDateTime
import app.timecard9.TimeCardLog
import app.ui.binding.TimecardsItemLogBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class TimeCardLogItemModel: BindingModel<TimecardsItemLogBinding>(TimecardsItemLogBinding::bind, R.layout.timecards_item_log) {

  open var logId = 0
  open var index = 0
  @set:JvmName("setTimeCardLog2") lateinit var timeCardLog: TimeCardLog
  @set:JvmName("setTimeZone2") lateinit var timeZone: TimeZone

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemLogBinding
    binding.emptyText.text = timeCardLog.createdDate.formatDateTime(timeZone)

    binding.recyclerView.withModels {
      timeCardLog.actions.forEachIndexed { actionIndex, actionText ->
        LogActionItemModel().apply {
          // Ids combine logId, index and the action position, so rows stay distinct across logs,
          // and within one log even when action texts repeat.
          id("logActionItem-$logId-$index-$actionIndex")
          setAction(actionText)
        }.addTo(this)
      }
      timeCardLog.reason?.let {
        // A null or blank reason adds no row.
        if (it.isNotBlank()) {
          LogActionItemModel().apply {
            id("logEntryReason-$logId-$index")
            setAction(holder.context.getString(R.string.commonTimecards_text_reasonOption, it))
          }.addTo(this)
        }
      }
    }
  }
}
