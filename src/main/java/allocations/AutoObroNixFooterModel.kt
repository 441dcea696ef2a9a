/*
 * Epoxy footer row for a list of automatic cost allocations. It shows a total duration and
 * forwards taps on a tooltip button and on a delete-all button to callbacks supplied as model
 * attributes. All three attributes are lateinit, so each must be set before bind runs, or reading
 * it throws.
 */
package allocations

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.databinding.AllocationsFooterAutoCostAllocationsBinding
import app.common.clicks
import app.common.setDurationText
import app.cache2.Duration2
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
public abstract class AutoObroNixFooterModel : BindingModel<AllocationsFooterAutoCostAllocationsBinding>(
    AllocationsFooterAutoCostAllocationsBinding::bind,
    2131558436, // layout resource
) {
    @EpoxyAttribute
    @set:JvmName("setDuration2") public lateinit var duration: Duration2

    @EpoxyAttribute
    public lateinit var onDeleteAllClicked: () -> Unit

    @EpoxyAttribute
    public lateinit var onTooltipClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        // Runs before the new click subscriptions below are added to the holder.
        holder.dispose()

        val binding = holder.binding as AllocationsFooterAutoCostAllocationsBinding

        binding.durationView.setDurationText(duration, false)

        val subscriptions = holder.subscriptions

        subscriptions += binding.tooltipButton.clicks().subscribe {
            onTooltipClicked()
        }

        subscriptions += binding.deleteAllButton.clicks().subscribe {
            onDeleteAllClicked()
        }
    }
}
