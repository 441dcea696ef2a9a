/*
 * Binds the same check box row layout as CheckBoxFieldModel, but with free text instead of a
 * string resource. It hides the tooltip button and sends user toggles to valueChangeListener.
 */
package app.auth.model

import androidx.core.view.isInvisible
import app.common.bindChecked
import databinding.CoreItemCheckBoxFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class TextCheckBoxFieldModel : BindingModel<CoreItemCheckBoxFieldBinding>(
    CoreItemCheckBoxFieldBinding::bind, R.layout.core_item_check_box_field
) {
    lateinit var valueChangeListener: (Boolean) -> Unit

    open var text: String = ""
    open var isChecked: Boolean = false

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemCheckBoxFieldBinding
        binding.checkBox.text = text
        // The button is made invisible rather than gone, so it still takes its space in the row.
        binding.tooltipButton.isInvisible = true
        if (binding.checkBox.isChecked != isChecked)
            binding.checkBox.isChecked = this.isChecked
        holder.subscriptions.remove(
            binding.checkBox.bindChecked().subscribe { checked -> valueChangeListener(checked) }
        )
    }
}
