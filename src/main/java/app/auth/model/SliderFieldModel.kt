/*
 * Binds a labelled slider for a value limited to min..max. The value is clamped, shown through
 * formatValue, and mapped to a slider position via sliderTransform's blendRed. User moves are
 * mapped back through blendGreen and snapped to step before they reach onChanged.
 */
package app.auth.model

import android.content.Context
import com.google.android.material.slider.Slider
import databinding.CoreItemSliderFieldBinding
import io.reactivex.rxjava3.disposables.Disposable
import viewbinding.BindingHolder
import viewbinding.BindingModel
import kotlin.math.abs

abstract class SliderFieldModel(
    private val min: Float,
    private val max: Float,
    private val step: Float,
    private val sliderTransform: ChannelBlender
) : BindingModel<CoreItemSliderFieldBinding>(CoreItemSliderFieldBinding::bind, R.layout.core_item_slider_field) {
    lateinit var onChanged: (Float) -> Unit

    open var value: Float = 0f

    /**
     * Receives the clamped value, not the raw one.
     */
    abstract fun formatValue(context: Context, value: Float): String

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSliderFieldBinding

        // Clamps into range: with min 0 and max 10, a value of 12 shows as 10 and -3 shows as 0.
        val clampedValue = maxOf(min, minOf(value, max))
        binding.labelView.text = formatValue(holder.context, clampedValue)
        val sliderValue = toSliderValue(clampedValue)
        // Skips the write when the slider already sits within 0.01 of the target, so float
        // rounding does not reset it.
        if (abs(binding.slider.value - sliderValue) > 0.01) {
            binding.slider.value = sliderValue
        }

        binding.slider.addOnChangeListener { _, newValue, _ ->
            onChanged(snapSliderValue(newValue))
        }

        val slider = binding.slider
        holder.subscriptions.remove(
            Disposable.fromAction { finishTracking(slider) }
        )
    }

    private fun toSliderValue(value: Float): Float =
        sliderTransform.blendRed(value, min, max)

    // Maps the slider position back to a value and snaps it to the step size, if any.
    private fun snapSliderValue(value: Float): Float {
        val sliderValue = sliderTransform.blendGreen(value, min, max)
        return if (step > 0f) {
            // For example, step 0.5 maps 2.3 to 2.5, because 2.3 / 0.5 = 4.6 rounds to 5.
            kotlin.math.round(sliderValue / step) * step
        } else sliderValue
    }

    private fun finishTracking(slider: Slider) {
        slider.clearOnChangeListeners()
    }

    companion object {
        /** What the slider's change listener ([SliderChangeListener]) hands each change to. */
        @JvmStatic
        fun handleSliderChange(model: SliderFieldModel, slider: Slider, value: Float, fromUser: Boolean) {
            model.onChanged(model.snapSliderValue(value))
        }
    }
}
