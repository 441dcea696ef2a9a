/*
 * Binds a drop-down button list item that shows the chosen date range, or the any_date string when
 * no range is set, and reports taps through a callback.
 */
package app.projects.ui

import app.common.formatDateRange
import app.common.clicks
import app.ui.binding.CoreItemDropDownButtonBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import java.util.Date
import kotlin.ranges.ClosedRange

abstract class DateRangeItemModel : ListItemModel<CoreItemDropDownButtonBinding>(CoreItemDropDownButtonBinding::bind, R.layout.core_item_drop_down_button) {

    var dateRange: ClosedRange<Date>? = null

    /**
     * Must be assigned before the button is tapped; the click subscription invokes it, and an
     * unset lateinit throws at that point.
     */
    lateinit var onClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemDropDownButtonBinding
        val button = binding.actionButton
        button.text = dateRange?.formatDateRange() ?: holder.context.getString(R.string.any_date)
        holder.subscriptions.add(button.clicks().subscribe { onClicked() })
    }
}
