/*
 * Renders a clock-in or clock-out row in the shared details layout. bind shows the login icon and
 * a label: the time of date in timeZone in bold, then the string for the clock type. All three
 * attributes are lateinit, so each must be set before bind, or bind throws.
 */
package app.crew.marker

import androidx.annotation.StringRes
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.common.formatTime
import app.ui.binding.CrewMarkerInfoDetailsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import java.util.Date
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_details)
abstract class ClockModel : ListItemModel<CrewMarkerInfoDetailsBinding>(CrewMarkerInfoDetailsBinding::bind, R.layout.crew_marker_info_details) {
    @EpoxyAttribute
    lateinit var date: Date

    @EpoxyAttribute
    lateinit var timeZone: TimeZone

    @EpoxyAttribute
    lateinit var clockInfoType: ClockInfoType


    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoDetailsBinding
        binding.icon.setImageResource(R.drawable.ic_login_vector)
        binding.label.text = buildSpannedString {
            bold {
                append(date.formatTime(timeZone))
            }
            // The type's string is appended outside the bold span after a space, so only the time
            // is bold: a bold formatted time, then " " and the clock_in or clock_out text.
            append(" ${holder.context.getString((clockInfoType.titleStringId))}")
        }
    }

    enum class ClockInfoType(@StringRes val titleStringId: Int) {
        ClockIn(R.string.clock_in),
        ClockOut(R.string.clock_out)
    }
}
