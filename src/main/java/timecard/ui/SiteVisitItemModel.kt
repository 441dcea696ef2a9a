/*
 * Shows one site visit as a start-to-end time range in timeZone and passes the visit to callback
 * when the row is tapped. All three fields must be set before bind.
 */
package timecard.ui

import app.common.clicks
import app.common.formatTime
import app.timecard9.Activity2.Visit
import app.ui.binding.TimecardsItemActivitySegmentClusterBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel
import java.util.TimeZone

abstract class SiteVisitItemModel: BindingModel<TimecardsItemActivitySegmentClusterBinding>(TimecardsItemActivitySegmentClusterBinding::bind, R.layout.timecards_item_activity_segment_cluster) {

  @set:JvmName("setSiteVisit2") lateinit var siteVisit: Visit
  @set:JvmName("setTimeZone2") lateinit var timeZone: TimeZone
  @set:JvmName("setCallback2") lateinit var callback: (Visit) -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as TimecardsItemActivitySegmentClusterBinding

    val start = siteVisit.startDate.formatTime(timeZone)
    val end = siteVisit.endDate.formatTime(timeZone)

    // Both ends are formatted in the same timeZone and joined with a dash.
    binding.textView.text = "$start - $end"

    holder.subscriptions.add(binding.root.clicks()
      .subscribe {
        callback.invoke(siteVisit)
      }
    )
  }
}
