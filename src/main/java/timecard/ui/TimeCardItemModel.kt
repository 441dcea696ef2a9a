/*
 * Epoxy list row that renders one TimeCard. It shows the start date and zone, the worker name, the
 * end time and duration for summarized cards, and timeRangeValue in the break view. It can also
 * show a worker photo and a status badge, plus either a type badge or alert icons. Only
 * isStatusVisible and isPhotoVisible are Epoxy attributes. timeCard and onClicked are plain
 * lateinit fields and must be assigned before bind runs. Each bind disposes the holder, then
 * registers one click subscription that passes the bound card to onClicked.
 */
package timecard.ui

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.elvotec.crew.R
import app.common.clicks
import app.common.formatDateTime
import app.common.formatTime
import app.common.setDurationText
import app.common.setTextOrHide as setOptionalText
import app.ui.binding.TimecardsItemTimeCardBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import app.timecard9.Alert
import app.timecard9.TimeCard
import app.timecard10.applyStatusStyle
import app.timecard10.applyTypeStyle

@EpoxyModelClass
abstract class TimeCardItemModel : ListItemModel<TimecardsItemTimeCardBinding>(TimecardsItemTimeCardBinding::bind, R.layout.timecards_item_time_card) {
  /**
   * Not an Epoxy attribute, so changing only the card does not alter the model's hash.
   */
  @set:JvmSynthetic lateinit var timeCard: TimeCard
  @EpoxyAttribute open var isStatusVisible = false
  @EpoxyAttribute open var isPhotoVisible = false
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException when the row is
   * clicked.
   */
  lateinit var onClicked: (TimeCard) -> Unit

  override fun bind(holder: BindingHolder) {
    // The holder is disposed before holder.subscriptions gets a new click subscription on this
    // bind.
    holder.dispose()
    (holder.binding as TimecardsItemTimeCardBinding).run {
      val dateTime = timeCard.startDate.formatDateTime(timeCard.timeZone, showYear = true)
      dateView.text = dateTime.dateTime
      timeZoneView.setOptionalText(dateTime.zone)

      nameView.text = timeCard.worker.personalDetails.fullName
      val status = timeCard.status
      // Only a Summarized status has an endDate and a timeSummary, so the end-time views depend on
      // this branch.
      if (status is TimeCard.Summarized) {
        durationView.visibility = View.VISIBLE
        endTimeView.visibility = View.VISIBLE
        endTimeLabel.visibility = View.VISIBLE
        durationView.setDurationText(status.timeSummary.total())
        endTimeView.text = status.endDate.formatTime(timeCard.timeZone)
      } else {
        // INVISIBLE rather than GONE keeps these views' space, so the row layout stays the same
        // size for cards that are not summarized.
        durationView.visibility = View.INVISIBLE
        endTimeView.visibility = View.INVISIBLE
        endTimeLabel.visibility = View.INVISIBLE
      }
      timeRangeView.text = timeCard.startDate.formatTime(timeCard.timeZone)
      breakDurationView.setDurationText(timeCard.timeRangeValue)
      // A zero timeRangeValue is still shown, but dimmed to half opacity.
      breakDurationView.alpha = if (timeCard.timeRangeValue.isZero()) 0.5f else 1f
      if (isPhotoVisible) {
        val photoUrl = timeCard.worker.personalDetails.photoUrl
        if (!photoUrl.isNullOrEmpty()) {
          employeePhotoView.visibility = View.VISIBLE
          // Glide circle-crops the photo into the view through the holder's request manager.
          holder.requestManager.load(photoUrl).apply(RequestOptions.circleCropTransform()).into(employeePhotoView)
        } else {
          employeePhotoView.visibility = View.GONE
          // Clearing the request stops a recycled view from finishing an earlier load for another
          // worker.
          holder.requestManager.clear(employeePhotoView)
        }
        // In photo mode the duration is hidden even for a Summarized card, because this runs after
        // the status branch.
        durationView.visibility = View.INVISIBLE
      } else {
        employeePhotoView.visibility = View.GONE
      }
      statusView.visibility = if (isStatusVisible) View.VISIBLE else View.GONE
      if (isStatusVisible) {
        statusView.applyStatusStyle(timeCard.status)
      }
      val alerts = timeCard.alerts
      // With no alerts the type badge shows; otherwise the type badge is hidden and one icon is
      // shown per alert group. For example, alerts {ClockedOutWhileDriving} show only
      // alertDrivingView.
      if (alerts.isEmpty()) {
        alertsContainer.visibility = View.GONE
        typeView.visibility = View.VISIBLE
        typeView.applyTypeStyle(timeCard.type)
      } else {
        alertsContainer.visibility = View.VISIBLE
        typeView.visibility = View.GONE
        alertClockLateView.visibility = if (alerts.contains(Alert.ClockStartedLate)) View.VISIBLE else View.GONE
        // Both the clock-in and clock-out driving alerts map to this single icon; the outside-site
        // icon below works the same way.
        alertDrivingView.visibility = if (alerts.any { it == Alert.ClockedInWhileDriving || it == Alert.ClockedOutWhileDriving }) View.VISIBLE else View.GONE
        alertOutsideSiteView.visibility = if (alerts.any { it == Alert.ClockedInOutsideWorkSite || it == Alert.ClockedOutOutsideWorkSite }) View.VISIBLE else View.GONE
        alertUnexpectedSignOff.visibility = if (alerts.contains(Alert.SignOffUnexpectedAnswers)) View.VISIBLE else View.GONE
      }
      holder.subscriptions += root.clicks().subscribe { onClicked(timeCard) }
    }
  }
}
