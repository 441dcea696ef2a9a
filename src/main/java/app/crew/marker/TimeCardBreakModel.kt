/*
 * Renders a break row in the shared details layout: a pause icon and a label built from the
 * break's start time in timeZone and its duration. Both attributes are lateinit and must be set
 * before bind.
 */
package app.crew.marker

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.timecard9.TimeCardBreak
import app.common.formatDuration
import app.common.formatTime
import app.ui.binding.CrewMarkerInfoDetailsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_details)
abstract class TimeCardBreakModel : ListItemModel<CrewMarkerInfoDetailsBinding>(CrewMarkerInfoDetailsBinding::bind, R.layout.crew_marker_info_details) {
    @EpoxyAttribute
    lateinit var timeCardBreak: TimeCardBreak

    @EpoxyAttribute
    lateinit var timeZone: TimeZone

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoDetailsBinding
        binding.icon.setImageResource(R.drawable.ic_pause_vector)

        val label = binding.label
        label.text = buildSpannedString {
            // The start time, a bullet separator and the duration all sit inside one bold span.
            // Only the trailing break_ string is plain, so the label reads as a bold "start •
            // duration" followed by that string.
            bold {
                append(timeCardBreak.startDate.formatTime(timeZone))
                append(" \u2022 ")
                append(timeCardBreak.duration.formatDuration(
                    holder.context,
                    true
                ))
            }
            append(" ${holder.context.getString(R.string.break_)}")
        }
    }
}
