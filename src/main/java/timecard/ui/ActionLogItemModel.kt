/*
 * Binds one log action string into the log action row layout; action must be set before bind,
 * because reading an unset lateinit throws.
 */
package timecard.ui

import app.ui.binding.TimecardsItemLogActionBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ActionLogItemModel: BindingModel<TimecardsItemLogActionBinding>(TimecardsItemLogActionBinding::bind, R.layout.timecards_item_log_action) {

  @set:JvmName("setAction2") lateinit var action: String

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemLogActionBinding
    binding.text.text = action
  }
}
