/*
 * Binds a time-off request card from a LeaveRequest. It shows the worker's name and circle-cropped
 * photo, the start-to-end date range, and the start date's time zone. It also shows the leave
 * policy name, the duration in hours-and-minutes words and a status style. Both timeOff and
 * onClicked must be set before bind, and a row tap hands the same LeaveRequest to onClicked.
 */
package app.timeoff.ui

import androidx.core.view.isVisible
import app.common.clicks
import app.common.formatDateRange
import app.common.formatDateTime
import app.common.formatHoursMinutesWords
import app.common.setTextOrHide
import app.schedule2.LeaveRequest
import com.bumptech.glide.request.RequestOptions
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsItemTimeOffBinding
import timeoff.ui.applyStatusStyle
import java.util.TimeZone

/**
 * A view binding model for a time off card list item.
 */
abstract class TimeOffItemModel :
    ListItemModel<TimeoffsItemTimeOffBinding>(TimeoffsItemTimeOffBinding::bind, R.layout.timeoffs_item_time_off) {
    @set:JvmSynthetic lateinit var timeOff: LeaveRequest
    lateinit var onClicked: (LeaveRequest) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as TimeoffsItemTimeOffBinding) {
            employeePhotoView.isVisible = true
            subtitleText.text = timeOff.worker.displayName
            // The date range is formatted in UTC, not the device's default zone.
            valueText.text = (timeOff.startDate..timeOff.endDate).formatDateRange(
                TimeZone.getTimeZone("UTC"),
            )
            // Only the start date is used to get the zone text.
            timeZoneView.setTextOrHide(
                timeOff.startDate.formatDateTime().zone,
            )
            footerText.text = timeOff.leavePolicy.name
            titleText.text = timeOff.duration.formatHoursMinutesWords(holder.context)
            statusView.applyStatusStyle(timeOff.status)
            employeePhotoView.isVisible = true
            holder.requestManager.load(timeOff.worker.photoUrl).apply(
                RequestOptions.circleCropTransform(),
            ).into(employeePhotoView)
            // The subscription is added after holder.dispose() has run at the top of bind.
            holder.subscriptions += root.clicks().subscribe {
                onClicked(timeOff)
            }
        }
    }
}
