/*
 * Renders one activity segment as a list row. Epoxy binds it to crew_marker_info_segment, and bind
 * fills an icon, a tint and three text lines from activitySegment. Both attributes are lateinit
 * and must be set before bind, and only the caption uses timeZone.
 */
package app.crew.marker

import app.route.map.getIconRes
import app.route.map.getTintList
import app.timecard9.Activity2
import app.ui.binding.CrewMarkerInfoSegmentBinding
import app.ui.text.setActivityDetail
import app.ui.text.setActivitySummary
import app.ui.text.setActivityTitle
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_segment)
abstract class ActivitySegmentModel : ListItemModel<CrewMarkerInfoSegmentBinding>(CrewMarkerInfoSegmentBinding::bind, R.layout.crew_marker_info_segment) {
    @EpoxyAttribute
    lateinit var activitySegment: Activity2
    
    @EpoxyAttribute
    lateinit var timeZone: TimeZone

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoSegmentBinding
        binding.icon.apply {
            // The icon resource and its tint both come from the same segment.
            binding.icon.setImageResource(activitySegment.getIconRes())
            imageTintList = activitySegment.getTintList(context)
        }
        binding.infoCaptionTextView.setActivitySummary(activitySegment, timeZone)
        binding.infoTitleTextView.setActivityTitle(activitySegment)
        binding.infoSubtitleTextView.setActivityDetail(activitySegment)
    }
}
