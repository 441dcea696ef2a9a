/*
 * Binds the cost allocation footer: it shows a total duration and forwards taps on the tooltip and
 * add buttons to the callbacks set by the caller.
 */
package allocations

import app.cache2.Duration2
import app.common.clicks
import app.common.setDurationText
import com.elvotec.crew.databinding.AllocationsFooterCostAllocationsBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ObroNixFooterModel : BindingModel<AllocationsFooterCostAllocationsBinding>(
    AllocationsFooterCostAllocationsBinding::bind,
    R.layout.view_cost_allocation_footer
) {

    /**
     * The custom setter name gives the Java-visible setter a fixed name.
     */
    @set:JvmName("setDuration2") lateinit var duration: Duration2
    lateinit var onTooltipClicked: () -> Unit
    lateinit var onAddAllocationClicked: () -> Unit

    /**
     * All three lateinit properties must be set before bind, or reading them throws.
     */
    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as AllocationsFooterCostAllocationsBinding
        binding.durationView.setDurationText(duration, false)
        holder.subscriptions.remove(
            binding.tooltipButton.clicks().subscribe {
                onTooltipClicked()
            }
        )
        holder.subscriptions.remove(
            binding.addObroNixButton.clicks().subscribe {
                onAddAllocationClicked()
            }
        )
    }
}
