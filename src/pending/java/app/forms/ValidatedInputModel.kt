package app.forms

import app.auth.model.TextInputFieldModel
import app.common.updateError
import app.ui.binding.TextInputBinding
import com.airbnb.epoxy.EpoxyModel
import viewbinding.BindingHolder

abstract class ValidatedInputModel(
    private val itemLayout: Int,
    private val style: Int
) : TextInputFieldModel(
    inputLayout = itemLayout,
    inputStyle = style,
    false
) {
    var validator: ValidationErrorType? = null

    abstract val maxLength: Int

    private fun updateValueContainer(holder: BindingHolder) {
        // Error styling is applied only when a validator is set.
        if (validator != null) {
            val valueContainer = (holder.binding as TextInputBinding).valueContainer
            // Helper text is hidden while the info icon shows.
            valueContainer.updateError(maxLength, showHelper = !hasInfoIcon())
        }
    }

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        updateValueContainer(holder)
    }

    /**
     * The partial rebind with a previous model reapplies the error state as well.
     */
    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        updateValueContainer(holder)
    }
}
