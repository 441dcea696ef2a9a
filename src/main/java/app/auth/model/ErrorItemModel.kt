/*
 * Epoxy row that shows an error's message and forwards taps on its retry button to a
 * caller-supplied callback, wiring both on each bind.
 */
package app.auth.model

import app.cache2.ErrorDetails
import app.common.clicks
import app.ui.binding.CoreItemErrorBinding
import com.elvotec.crew.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_error)
abstract class ErrorItemModel
    : BindingModel<CoreItemErrorBinding>(CoreItemErrorBinding::bind, R.layout.core_item_error) {
    @EpoxyAttribute
    lateinit var errorDetails: ErrorDetails

    // DoNotHash keeps this lambda out of Epoxy's equals and hashCode, so a new lambda instance
    // alone does not mark the row as changed.
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onRetry: (() -> Unit)

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemErrorBinding
        binding.labelView.text = errorDetails.message
        holder.subscriptions += binding.retryButton.clicks().subscribe { onRetry() }
    }
}
