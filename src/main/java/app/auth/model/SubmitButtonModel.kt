/*
 * Epoxy row for a single submit button whose text resource, enabled state and click callback are
 * set on the model and pushed to the button on each bind.
 */
package app.auth.model

import androidx.annotation.StringRes
import app.common.clicks
import app.ui.binding.CoreItemSubmitButtonBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_submit_button)
abstract class SubmitButtonModel
    : BindingModel<CoreItemSubmitButtonBinding>(CoreItemSubmitButtonBinding::bind, R.layout.core_item_submit_button) {

    // bind reads this value, setEnabled4 writes it, and isEnabled reports it.
    @EpoxyAttribute
    private var enabled: Boolean = true

    open fun isEnabled(): Boolean = enabled

    fun setEnabled4(enabled: Boolean) {
        this.enabled = enabled
    }

    @EpoxyAttribute
    @StringRes
    open var buttonTextRes: Int = R.string.button_submit

    // DoNotHash keeps this lambda out of Epoxy's diffing, and the setter's JVM name is
    // setOnClickListener2.
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmName("setOnClickListener2")
    lateinit var onClickListener: () -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSubmitButtonBinding
        binding.submitButton.setText(buttonTextRes)
        binding.submitButton.isEnabled = enabled
        holder.subscriptions += binding.submitButton.clicks().subscribe { onClickListener() }
    }
}
