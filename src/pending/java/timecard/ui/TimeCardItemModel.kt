package timecard.ui

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.elvotec.crew.R
import app.common.clicks
import app.common.formatDateTime
import app.common.formatTime
import common.setDurationText
import common.setOptionalText
import databinding.TimecardsItemTimeCardBinding
import viewbinding.BindingHolder
import epoxy.ListItemModel
import app.timecard9.Alert
import app.timecard9.TimeCard
import app.timecard10.TimeCardViews

@EpoxyModelClass
abstract class TimeCardItemModel : ListItemModel<TimecardsItemTimeCardBinding>(TimecardsItemTimeCardBinding::bind, R.layout.timecards_item_time_card) {
  lateinit var timeCard: TimeCard
  @EpoxyAttribute open var statusVisible = false
  @EpoxyAttribute open var photoVisible = false
  lateinit var onClicked: (TimeCard) -> Unit

  override fun bind(holder: BindingHolder) {
    // Clears what an earlier bind left on this holder, so a recycled row does not keep an old
    // click subscription.
    holder.dispose()
    (holder.binding as TimecardsItemTimeCardBinding).run {
      val dateTime = timeCard.startDate.formatDateTime(timeCard.timeZone, showYear = true)
      dateView.text = dateTime.dateInfo
      timeZoneView.setOptionalText(dateTime.timeZoneInfo)

      nameView.text = timeCard.worker.profile.name
      val status = timeCard.status
      // Only summarized cards have an end date and a total. Other cards hide these as INVISIBLE,
      // which keeps the row's layout space.
      if (status is TimeCard.Summarized) {
        durationView.visibility = View.VISIBLE
        endTimeView.visibility = View.VISIBLE
        endTimeLabel.visibility = View.VISIBLE
        durationView.setDurationText(status.timeSummary.total())
        endTimeView.text = status.endDate.formatTime(timeCard.timeZone)
      } else {
        durationView.visibility = View.INVISIBLE
        endTimeView.visibility = View.INVISIBLE
        endTimeLabel.visibility = View.INVISIBLE
      }
      timeRangeView.text = timeCard.startDate.formatTime(timeCard.timeZone)
      breakDurationView.setDurationText(timeCard.timeRangeValue)
      // A zero value is dimmed to half opacity instead of being hidden.
      breakDurationView.alpha = if (timeCard.timeRangeValue.isZero()) 0.5f else 1f
      if (photoVisible) {
        val photoUrl = timeCard.worker.profile.photoUrl
        if (!photoUrl.isNullOrEmpty()) {
          employeePhotoView.visibility = View.VISIBLE
          holder.requestManager.load(photoUrl).apply(RequestOptions.t0()).into(employeePhotoView)
        } else {
          employeePhotoView.visibility = View.GONE
          // Clears the load so a recycled row does not show the previous worker's photo.
          holder.requestManager.clear(employeePhotoView)
        }
        // The photo takes the duration column's place and overrides the VISIBLE set above for
        // summarized cards.
        durationView.visibility = View.INVISIBLE
      } else {
        employeePhotoView.visibility = View.GONE
      }
      statusView.visibility = if (statusVisible) View.VISIBLE else View.GONE
      if (statusVisible) {
        TimeCardViews.applyStatusStyle(statusView, timeCard.status)
      }
      val alerts = timeCard.alerts
      // The type tag is shown only when there are no alerts. Otherwise the alert icons replace it.
      if (alerts.isEmpty()) {
        alertsContainer.visibility = View.GONE
        typeView.visibility = View.VISIBLE
        TimeCardViews.applyTypeStyle(typeView, timeCard.type)
      } else {
        alertsContainer.visibility = View.VISIBLE
        typeView.visibility = View.GONE
        alertClockLateView.visibility = if (alerts.contains(Alert.ClockStartedLate)) View.VISIBLE else View.GONE
        // Clock-in and clock-out driving alerts share one icon. The outside-work-site alerts below
        // do the same.
        alertDrivingView.visibility = if (alerts.any { it == Alert.ClockedInWhileDriving || it == Alert.ClockedOutWhileDriving }) View.VISIBLE else View.GONE
        alertOutsideSiteView.visibility = if (alerts.any { it == Alert.ClockedInOutsideWorkSite || it == Alert.ClockedOutOutsideWorkSite }) View.VISIBLE else View.GONE
        alertUnexpectedSignOff.visibility = if (alerts.contains(Alert.SignOffUnexpectedAnswers)) View.VISIBLE else View.GONE
      }
      // The click reports the timeCard held when this bind ran.
      holder.subscriptions += root.clicks().subscribe { onClicked(timeCard) }
    }
  }
}
