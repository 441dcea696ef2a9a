/*
 * Binds the request summary row: a pluralized day count, and the total duration written in
 * hours-and-minutes words. totalDuration must be set before bind, while days defaults to zero.
 */
package app.timeoff.ui

import app.common.formatHoursMinutesWords
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsItemRequestSummaryBinding
import app.cache2.Duration2 as Duration

/**
 *  A view binding model for request item summary field.
 *  - Include Days and HOURS
 **/
abstract class RequestSummaryItemModel : ListItemModel<TimeoffsItemRequestSummaryBinding>(
    TimeoffsItemRequestSummaryBinding::bind,
    R.layout.timeoffs_item_request_summary,
) {
    open var days: Int = 0
    lateinit var totalDuration: Duration

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as TimeoffsItemRequestSummaryBinding) {
            // days is both the plural selector and the shown number, so 1 picks the singular form.
            countText.text = holder.context.resources.getQuantityString(R.plurals.days, days, days)
            valueText.text = totalDuration.formatHoursMinutesWords(holder.context, true)
        }
    }
}
