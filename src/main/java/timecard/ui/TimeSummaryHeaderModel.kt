/*
 * Epoxy header row that shows the total duration of a TimeSummary and forwards taps on its root
 * view to onClicked. summary is a plain lateinit field, so it must be set before bind, and it does
 * not take part in Epoxy's diffing.
 */
package timecard.ui

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import app.common.clicks
import app.common.setDurationText
import app.ui.binding.TimecardsHeaderTimeSummayBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import app.timecard9.TimeSummary

@EpoxyModelClass
abstract class TimeSummaryHeaderModel : ListItemModel<TimecardsHeaderTimeSummayBinding>(TimecardsHeaderTimeSummayBinding::bind, R.layout.timecards_header_time_summay) {
  lateinit var summary: TimeSummary
  /**
   * DoNotHash keeps this lambda out of Epoxy's hash, so a new lambda instance alone does not count
   * as a model change.
   */
  @EpoxyAttribute(DoNotHash) lateinit  var onClicked: () -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    (holder.binding as TimecardsHeaderTimeSummayBinding).run {
      totalDurationView.setDurationText(summary.total(), false)
      // The holder was disposed just above, before this subscription is added.
      holder.subscriptions += root.clicks().subscribe { onClicked() }
    }
  }
}
