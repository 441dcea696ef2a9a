/*
 * Binds one row of a per-day hours breakdown, with the formatted dateRange as the title and
 * numberOfHours as the value. When the row is enabled, a tap passes the stored position and
 * dateRangeDailyHour to onChange. Both dateRange and dateRangeDailyHour must be set before bind
 * runs.
 */
package app.timeoff.ui

import app.common.clicks
import app.common.formatDateRange
import app.common.formatDuration
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsItemDailyBreakdownFieldBinding
import app.cache2.Duration2 as Duration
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
     * Not shown in the row; only handed back to onChange.
     */
    open var position: Int = 0
    lateinit var dateRangeDailyHour: DateRangeDailyHours
    open var isEnabled: Boolean = true

    lateinit var onChange: (Int, DateRangeDailyHours) -> Unit
    open var numberOfHours: Duration = Duration.ZERO

    /**
     * valueText shows numberOfHours, not position or dateRangeDailyHour.
     */
    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as TimeoffsItemDailyBreakdownFieldBinding) {
            // Passing omitZeroParts = false asks formatDuration to keep zero parts, so the
            // Duration.ZERO default still produces text.
            valueText.text = numberOfHours.formatDuration(
                holder.context,
                omitZeroParts = false,
            )
            titleText.text = dateRange.formatDateRange()

            // When isEnabled is false, no click subscription is made, so onChange may stay unset.
            if (isEnabled) {
                holder.subscriptions += root.clicks().subscribe {
                    onChange(position, dateRangeDailyHour)
                }
            }
        }
    }
}
