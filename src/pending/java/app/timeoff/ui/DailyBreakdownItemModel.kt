package app.timeoff.ui

import app.common.clicks
import app.common.formatDateRange
import app.common.formatDuration
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsItemDailyBreakdownFieldBinding
import duration.Duration
import java.util.Date

/**
 * A view binding model for a daily breakdown field.
 */
abstract class DailyBreakdownItemModel : ListItemModel<TimeoffsItemDailyBreakdownFieldBinding>(
    TimeoffsItemDailyBreakdownFieldBinding::bind,
    R.layout.timeoffs_item_daily_breakdown_field,
) {
    lateinit var dateRange: ClosedRange<Date>

    /**
     * Not shown in the row; only handed back to onClicked.
     */
    open var dailyHour: Int = 0
    lateinit var dateRangeDailyHour: DateRangeDailyHours
    open var breakdownVisible: Boolean = true

    lateinit var onClicked: (Int, DateRangeDailyHours) -> Unit
    open var unit: Duration = Duration.ZERO

    /**
     * valueText shows unit, not dailyHour or dateRangeDailyHour.
     */
    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as TimeoffsItemDailyBreakdownFieldBinding) {
            valueText.text = unit.formatDuration(
                holder.context,
                precise = true,
            )
            titleText.text = dateRange.formatDateRange()

            // When false, no click subscription is added, so tapping the row does nothing.
            if (breakdownVisible) {
                holder.subscriptions += root.clicks().subscribe {
                    // Both values are passed back exactly as assigned to this model.
                    onClicked(dailyHour, dateRangeDailyHour)
                }
            }
        }
    }
}
