package app.ui.split

import android.view.View
import app.common.clicks
import app.common.getThemeColor
import app.rx.RxActions
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.ClockCostAlocationSuggestionPercentageSliderItemBinding

/**
 * Epoxy model for a percentage slider row.
 *
 * @property enabled Whether the slider is shown; also selects the colour of the value text.
 * @property onChanged Receives the slider value whenever it changes.
 * @property onExpand Receives [value] when the user taps the value or label text.
 *
 * @see ClockCostAlocationSuggestionPercentageSliderItemBinding
 */
@EpoxyModelClass
abstract class PercentageSliderItemModel :
    ListItemModel<ClockCostAlocationSuggestionPercentageSliderItemBinding>(
        ClockCostAlocationSuggestionPercentageSliderItemBinding::bind,
        2131558489,
    ) {
    @EpoxyAttribute @set:JvmName("setLabel2") var label: String? = null
    @EpoxyAttribute open var value: Int = 0
    @EpoxyAttribute open var percent: Float = 0f
    @EpoxyAttribute @get:JvmName("isEnabled") var enabled: Boolean = false
    /**
     * Both callbacks are lateinit and read only when a change or tap fires, so an unset one throws
     * then, not at bind.
     */
    @EpoxyAttribute lateinit var onChanged: (Float) -> Unit
    @EpoxyAttribute lateinit var onExpand: (index: Int) -> Unit

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        holder.dispose()
        val b = holder.binding as ClockCostAlocationSuggestionPercentageSliderItemBinding

        b.slider.run {
            // The slider gets the float percent, while the value text below uses toInt, so 33.7
            // shows as 33.
            this.value = this@PercentageSliderItemModel.percent
            // When disabled only the slider is hidden; label and value text still show.
            visibility = if (enabled) View.VISIBLE else View.GONE
        }

        b.label.text = label

        // Theme colour attributes for the enabled and the disabled state
        val attr = if (enabled) 2130968893 else 2130968854
        b.value.setTextColor(holder.context.getThemeColor(attr))
        b.value.text = holder.context.getString(2131951828, percent.toInt())

        // A listener is added on every bind; the clearing action registered below is what removes
        // them.
        b.slider.addOnChangeListener { _, sliderValue, _ ->
            onChanged(sliderValue)
        }

        holder.subscriptions.remove(
            b.value.clicks()
                .mergeWith(b.label.clicks())
                .subscribe { onExpand(value) }
        )
        holder.subscriptions.remove(
            io.reactivex.rxjava3.disposables.Disposable.fromAction {
                b.slider.clearOnChangeListeners()
            }
        )
    }

    companion object {
        /** What the slider's change listener ([PercentageSliderListener]) hands each change to. */
        @JvmStatic
        fun dispatchSliderChange(model: PercentageSliderItemModel, slider: com.google.android.material.slider.Slider, value: Float, fromUser: Boolean) {
            model.onChanged(value)
        }
    }
}
