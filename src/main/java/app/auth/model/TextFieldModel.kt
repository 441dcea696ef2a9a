package app.auth.model

import app.common.textChanges
import app.ui.binding.CoreItemTextFieldBinding
import com.elvotec.crew.R
import viewbinding.BindingHolder
import viewbinding.ListItemModel

/**
 * A one-line text field row: shows [text] (capped at [maxLength] when above zero), marks an invalid
 * value with an error and reports every edit to [onChange].
 */
abstract class TextFieldModel(private val hintRes: Int) :
    ListItemModel<CoreItemTextFieldBinding>(CoreItemTextFieldBinding::bind, R.layout.core_item_text_field) {

    @JvmField var text: String? = null
    open var maxLength: Int = 0
    private var invalid: Boolean = false
    fun hasInvalidValue() = invalid
    fun setHasInvalidValue(value: Boolean) { invalid = value }
    open var isInvalidateText: Boolean = false
    @JvmField var onChange: ((String) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val field = (holder.binding as CoreItemTextFieldBinding).inputField
        field.setHint(hintRes)
        if (field.text.toString() != (text ?: "")) field.setText(text)
        if (maxLength > 0) field.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))
        field.error = if (invalid) field.context.getString(R.string.field_required) else null
        holder.subscriptions.add(field.textChanges().subscribe { onChange?.invoke(it) })
    }
}
