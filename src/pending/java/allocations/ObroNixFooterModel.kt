package allocations

import app.cache2.Duration2
import app.common.clicks
import app.common.setDurationText
import com.elvotec.crew.databinding.AllocationsFooterCostAllocationsBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

internal abstract class ObroNixFooterModel : BindingModel<AllocationsFooterCostAllocationsBinding>(
    bindViewMethod = AllocationsFooterCostAllocationsBinding::bind,
    layoutId = R.layout.view_cost_allocation_footer
) {

    lateinit var duration: Duration2
    lateinit var onTooltipClicked: () -> Unit
    lateinit var onAddAllocationClicked: () -> Unit

    override fun bind(holder: BindingHolder<AllocationsFooterCostAllocationsBinding>) {
        // Called before subscribing so both handlers are attached fresh on every bind of a reused
        // holder.
        holder.dispose()
        val binding = holder.binding
        binding.durationView.setDurationText(duration, false)
        holder.subscriptions.removeSubscription(
            binding.tooltipButton.clicks().subscribe {
                onTooltipClicked()
            }
        )
        holder.subscriptions.removeSubscription(
            binding.addObroNixButton.clicks().subscribe {
                onAddAllocationClicked()
            }
        )
    }
}
