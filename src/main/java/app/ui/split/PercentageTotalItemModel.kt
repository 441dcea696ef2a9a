/*
 * Shows the total percentage row with an info button. bind writes the percent text and forwards
 * each info-button tap to onInfoClicked.
 */
package app.ui.split

import app.common.clicks
import app.common.setTextOrFallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.ClockCostAlocationSuggestionPercentageTotalItemBinding

/**
 * Epoxy model for showing the total percent distribution and an info button.
 *
 * @property onInfoClicked Emits whenever the info button is tapped.
 *
 * @see ClockCostAlocationSuggestionPercentageTotalItemBinding
 */
@EpoxyModelClass
abstract class PercentageTotalItemModel :
    ListItemModel<ClockCostAlocationSuggestionPercentageTotalItemBinding>(
        ClockCostAlocationSuggestionPercentageTotalItemBinding::bind,
        2131558490,
    ) {
    /**
     * Defaults to 100, so the flag passed to setTextOrFallback is true unless another percent is
     * set.
     */
    @EpoxyAttribute open var percent: Int = 100
    /**
     * Read only when the button is tapped, so it must be assigned before the first tap.
     */
    @EpoxyAttribute open lateinit var onInfoClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val b = holder.binding as ClockCostAlocationSuggestionPercentageTotalItemBinding
        // The third argument is true only for exactly 100: 100 gives true, 99 or 101 give false.
        b.value.setTextOrFallback(
            "$percent%",
            2131952032,
            percent == 100,
        )
        holder.subscriptions.remove(
            b.infoButton.clicks().subscribe { onInfoClicked() }
        )
    }
}
