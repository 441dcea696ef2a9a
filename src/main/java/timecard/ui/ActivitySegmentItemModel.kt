/*
 * Binds one activity segment of a trip into a list row: start and end times formatted in timeZone,
 * the duration, summary and subtitle text, and an icon tinted per segment. A selection flag, set
 * through setSelectedState rather than as an Epoxy attribute, controls a tinted indicator. Taps on
 * the row and on the help button are passed to onClicked and onInfoClicked with the bound segment.
 */
package timecard.ui

import androidx.core.view.isVisible
import app.common.clicks
import app.common.formatTime as formatDate
import app.common.setDurationText
import app.route.map.getIconRes
import app.route.map.getSubtitle
import app.route.map.getSummary
import app.route.map.getTintList
import app.timecard9.Activity2 as ActivitySegment
import app.ui.binding.TimecardsItemActivitySegmentBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import java.util.TimeZone

@EpoxyModelClass
abstract class ActivitySegmentItemModel : ListItemModel<TimecardsItemActivitySegmentBinding>(TimecardsItemActivitySegmentBinding::bind, R.layout.timecards_item_activity_segment) {
  @EpoxyAttribute @set:JvmName("setActivitySegment2") lateinit var activitySegment: ActivitySegment
  @EpoxyAttribute @set:JvmName("setTimeZone2") lateinit var timeZone: TimeZone
  @EpoxyAttribute lateinit var onClicked: (ActivitySegment) -> Unit
  @EpoxyAttribute lateinit var onInfoClicked: (ActivitySegment) -> Unit

  private var selected = false

  open val isSelected: Boolean
    get() = selected

  fun setSelectedState(value: Boolean) {
    selected = value
  }

  override fun bind(holder: BindingHolder) {
    // dispose runs before the click subscriptions below are added, so each bind adds them afresh
    // to holder.subscriptions.
    holder.dispose()
    val binding = holder.binding as TimecardsItemActivitySegmentBinding

    binding.footerText.setText(activitySegment.startDate.formatDate(timeZone))
    binding.dateText.setText(activitySegment.endDate.formatDate(timeZone))
    binding.durationView.setDurationText(activitySegment.duration)

    binding.titleText.setText(activitySegment.getSummary(holder.context))
    binding.statusText.setText(activitySegment.getSubtitle(holder.context))

    binding.selectedIndicator.isVisible = isSelected
    // One tint list serves both the thumbnail and, when selected, the indicator, so the two share
    // the segment's colour.
    val tint = activitySegment.getTintList(holder.context)
    if (isSelected) binding.selectedIndicator.backgroundTintList = tint
    binding.thumbnailImage.setImageResource(activitySegment.getIconRes())
    binding.thumbnailImage.imageTintList = tint
    // Only NoSignal and LowAccuracy segments show the help button; every other segment type hides
    // it.
    binding.helpButton.isVisible = activitySegment is ActivitySegment.NoSignal || activitySegment is ActivitySegment.LowAccuracy

    holder.subscriptions.apply {
      add(binding.root.clicks().subscribe { onClicked(activitySegment) })
      add(binding.helpButton.clicks().subscribe { onInfoClicked(activitySegment) })
    }
  }
}
