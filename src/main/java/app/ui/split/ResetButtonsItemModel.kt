package app.ui.split

import app.common.clicks
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.ClockObroNixSuggestionResetButtonsItemBinding

/**
 * Epoxy model for the Reset Time and Remove All buttons.
 *
 * @property onResetTime Emits when the user taps Reset Time.
 * @property onRemoveAll Emits when the user taps Remove All.
 *
 * @see ClockObroNixSuggestionResetButtonsItemBinding
 */
@EpoxyModelClass
abstract class ResetButtonsItemModel :
    ListItemModel<ClockObroNixSuggestionResetButtonsItemBinding>(
        ClockObroNixSuggestionResetButtonsItemBinding::bind,
        2131558487,
    ) {
    /**
     * Both callbacks are lateinit and read only at tap time, so a missing one throws on tap rather
     * than at bind.
     */
    @EpoxyAttribute lateinit var onResetTime: () -> Unit
    @EpoxyAttribute lateinit var onRemoveAll: () -> Unit

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        holder.dispose()
        // The cast assumes the holder was built with this model's binding; a holder from another
        // layout throws ClassCastException.
        val b = holder.binding as ClockObroNixSuggestionResetButtonsItemBinding
        holder.subscriptions.remove(
            b.resetTimeButton.clicks().subscribe { onResetTime() }
        )
        holder.subscriptions.remove(
            b.removeAllButton.clicks().subscribe { onRemoveAll() }
        )
    }
}
