/*
 * Text input field that adds a validation error pass. After either base bind variant, a non-null
 * validationError makes the value container show validationMessageRes. The error value only
 * switches the display on, while subclasses choose the message.
 */
package app.forms

import app.auth.model.TextInputFieldModel
import app.common.updateError
import com.elvotec.crew.databinding.CoreItemTextInputFieldBinding
import com.airbnb.epoxy.EpoxyModel
import viewbinding.BindingHolder

abstract class ValidatedInputModel(
    private val itemLayout: Int,
    private val style: Int
) : TextInputFieldModel(
    itemLayout,
    style,
    false
) {
    @set:JvmName("updateValidationError")
    var validationError: ValidationErrorType? = null

    abstract val validationMessageRes: Int

    /**
     * Exposes the inherited forceUpdate flag under this name.
     */
    fun isInvalidateText() = forceUpdate

    private fun updateValueContainer(holder: BindingHolder) {
        // Only whether the error is null matters here; its type is not read, and the message
        // always comes from validationMessageRes.
        if (validationError != null) {
            val valueContainer = (holder.binding as CoreItemTextInputFieldBinding).valueContainer
            // The second argument is false for rows with an info icon.
            valueContainer.updateError(validationMessageRes, !hasInfoIcon())
        }
    }

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        updateValueContainer(holder)
    }

    /**
     * Epoxy's diff-aware bind overload also runs the error pass, so partial rebinds show the error
     * too.
     */
    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        updateValueContainer(holder)
    }
}
