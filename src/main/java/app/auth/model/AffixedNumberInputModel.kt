/*
 * Binds one text input row whose hint, optional affixes, helper text and keyboard type come from
 * constructor arguments, while the shown text and the change callback are set on the model before
 * each bind. Entered text flows back through onChanged on each change, and hasInfoIcon both
 * answers the HasInfoIcon query and feeds the error state passed to updateError.
 */
package app.auth.model

import android.text.InputType
import androidx.annotation.StringRes
import app.common.addInputFilter
import app.common.textChanges
import app.common.updateError
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemAffixedNumberInputFieldBinding

abstract class AffixedNumberInputModel(
    @StringRes private val hintRes: Int,
    private val maxLength: Int,
    private val showHelper: Boolean,
    @StringRes private val prefixRes: Int?,
    @StringRes private val suffixRes: Int?,
    private val numericInput: Boolean
) : ListItemModel<CoreItemAffixedNumberInputFieldBinding>(CoreItemAffixedNumberInputFieldBinding::bind, R.layout.core_item_affixed_number_input_field),
    HasInfoIcon {
    var hasInfoIcon: Boolean = false

    override fun hasInfoIcon(): Boolean = hasInfoIcon

    lateinit var text: String
    lateinit var onChanged: (String) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        (holder.binding as CoreItemAffixedNumberInputFieldBinding).apply {
            valueInput.addInputFilter()
            valueContainer.setHint(hintRes)
            valueContainer.updateError(maxLength, !hasInfoIcon)
            valueContainer.setHelperText(if (showHelper) holder.context.getString(2131953021) else null)
            // Affixes are cleared first because the view may be reused from a row with other
            // affixes; a null resource then leaves the affix empty instead of keeping the old one.
            valueContainer.prefixText = null
            valueContainer.suffixText = null
            if (prefixRes != null) {
                valueContainer.prefixText = holder.context.getString(prefixRes)
            }
            if (suffixRes != null) {
                valueContainer.suffixText = holder.context.getString(suffixRes)
            }
            valueInput.setText(text)
            // Puts the cursor after the last character, so for text "12.5" the selection index is
            // 4.
            valueInput.setSelection(text.length)
            // numericInput true adds the decimal flag, allowing input such as 3.5; false limits
            // entry to whole numbers.
            valueInput.inputType = if (numericInput) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
            holder.subscriptions += valueInput.textChanges()
                .subscribe { onChanged(it) }
        }
    }
}
