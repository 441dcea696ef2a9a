/*
 * Binds a row with a fixed toggle label whose selected state follows isChecked and whose taps call
 * clickAction. The model never flips isChecked itself.
 */
package app.auth.model

import app.common.clicks
import app.ui.binding.CoreItemMultiChoiceBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ToggleItemModel :
    BindingModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {
    /**
     * Must be assigned before the row is tapped, since an unset lateinit throws on first read.
     */
    lateinit var clickAction: () -> Unit
    open var isChecked = false

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemMultiChoiceBinding
        binding.messageText.setText(R.string.toggle)
        binding.messageText.isSelected = isChecked
        holder.subscriptions.remove(
            binding.root.clicks().subscribe { clickAction() }
        )
    }
}
