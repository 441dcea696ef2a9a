/*
 * Epoxy row model that binds a text input with a hint, optional helper text, error styling, a
 * length limit and a trimmed-text callback. Both bind overloads go through bindFields, and they
 * differ only in whether the stored text is pushed into the EditText. readOnly drives both
 * hasInfoIcon and hasInvalidValue, and the info-icon state decides the flag handed to updateError.
 */
package app.auth.model

import android.text.InputFilter
import app.common.addInputFilter
import app.common.trimmedTextChanges
import app.common.updateError
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemTextInputFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class TextInputFieldModel(
        private val hintResId: Int,
        private val inputType: Int,
        private val showHelperText: Boolean
)  : BindingModel<CoreItemTextInputFieldBinding>(CoreItemTextInputFieldBinding::bind, R.layout.core_item_text_input_field) , HasInfoIcon {

    open var maxLength: Int = 0
    open var readOnly: Boolean = false
    /**
     * Java callers set this through updateText. text and onChanged are lateinit, so each must be
     * assigned before it is first read, or Kotlin throws.
     */
    @set:JvmName("updateText")
    lateinit var text: String
    var forceUpdate: Boolean = false

    fun hasInvalidValue() = readOnly
    @set:JvmName("updateOnChanged")
    lateinit var onChanged: (String) -> Unit

    override fun bind(holder: BindingHolder) {
        bindFields(holder, true)
    }

    /**
     * Rebinding over another TextInputFieldModel leaves the EditText content alone unless
     * forceUpdate is set, so the current content is not overwritten on each rebind.
     */
    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        bindFields(
                holder = holder,
                textHasChanged = previouslyBoundModel !is TextInputFieldModel
        )
    }

    private fun bindFields(holder: BindingHolder, textHasChanged: Boolean) {
        holder.dispose()
        val binding: CoreItemTextInputFieldBinding = holder.binding as CoreItemTextInputFieldBinding
        binding.valueInput.addInputFilter()
        binding.valueContainer.setHint(hintResId)
        binding.valueContainer.helperText = if (showHelperText) holder.context.getString(R.string.enterPasswordStrengthHint) else null
        binding.valueContainer.updateError(inputType, !hasInfoIcon())
        binding.valueContainer.counterMaxLength = maxLength
        binding.valueContainer.isCounterEnabled = maxLength > 0
        // Any earlier LengthFilter is dropped first so repeated binds do not stack limits. A
        // maxLength of 20 gives one LengthFilter(20) and a counter, while 0 leaves no length limit
        // and no counter.
        binding.valueInput.filters = if (maxLength > 0) {
            binding.valueInput.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            binding.valueInput.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        }

        if (textHasChanged || forceUpdate) {
            binding.valueInput.setText(text)
        }

        holder.subscriptions.remove(
                binding.valueInput
                        .trimmedTextChanges()
                        .subscribe { newText ->
                            onChanged(newText)
                        }
        )
    }

    override fun hasInfoIcon(): Boolean {
        return readOnly
    }
}
