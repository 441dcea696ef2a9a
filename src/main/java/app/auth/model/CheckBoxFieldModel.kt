/*
 * Binds a labelled check box row with a tooltip button. It pushes the model's checked state into
 * the view and sends user toggles and tooltip taps to the callbacks set on the model.
 */
package app.auth.model

import androidx.annotation.StringRes
import app.common.bindChecked
import app.common.clicks
import databinding.CoreItemCheckBoxFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class CheckBoxFieldModel(
    @StringRes private val labelRes: Int
) : BindingModel<CoreItemCheckBoxFieldBinding>(CoreItemCheckBoxFieldBinding::bind, R.layout.core_item_check_box_field) {
    /**
     * Must be assigned before the first user toggle, since reading an unassigned lateinit throws.
     */
    lateinit var onChanged: (Boolean) -> Unit
    lateinit var onTooltipClicked: () -> Unit
    open var checked: Boolean = false

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemCheckBoxFieldBinding
        binding.checkBox.setText(labelRes)
        // Writing only when the state differs avoids re-setting the view to a state it already
        // shows.
        if (binding.checkBox.isChecked != checked) {
            binding.checkBox.isChecked = checked
        }
        holder.subscriptions.remove(
            binding.checkBox.bindChecked().subscribe { checked -> onChanged(checked) }
        )
        holder.subscriptions.remove(
            binding.tooltipButton.clicks().subscribe { onTooltipClicked() }
        )
    }
}
