/*
 * Epoxy row that describes one break overlapping an allocation. It builds a localized message from
 * the break's start time, formatted in the supplied time zone, and from the break's length in
 * whole minutes.
 */
package allocations

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.databinding.AllocationsItemBreakOverlapInfoBinding
import app.common.formatTimestamp
import app.timecard9.TimeCardBreak
import java.util.TimeZone
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
public abstract class BreakOverlapInfoModel : BindingModel<AllocationsItemBreakOverlapInfoBinding>(
    AllocationsItemBreakOverlapInfoBinding::bind,
    2131558446, // layout resource
) {
    @EpoxyAttribute
    @set:JvmName("setTimeCardBreak2") public lateinit var timeCardBreak: TimeCardBreak

    @EpoxyAttribute
    @set:JvmName("setTimeZone2") public lateinit var timeZone: TimeZone

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        val binding = holder.binding as AllocationsItemBreakOverlapInfoBinding

        val startTime = timeCardBreak.startDate.formatTimestamp(timeZone)
        // inWholeMinutes truncates, so a break of 14 minutes 50 seconds is shown as 14.
        val durationMinutes = timeCardBreak.duration.inWholeMinutes

        // The start time and the minutes fill the string's two format arguments, in that order.
        binding.text.text = holder.context.getString(
            2131951661, // overlap message string resource
            startTime,
            durationMinutes
        )
    }
}
