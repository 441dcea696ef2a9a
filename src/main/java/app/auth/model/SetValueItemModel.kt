/*
 * Binds a tappable row with an optional title and an action button. The button text defaults to
 * set_value, and a tap anywhere on the row calls clickAction.
 */
package app.auth.model

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.common.clicks
import databinding.CoreItemSetValueBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class SetValueItemModel :
    BindingModel<CoreItemSetValueBinding>(CoreItemSetValueBinding::bind, R.layout.core_item_set_value) {
    lateinit var clickAction: () -> Unit

    @StringRes
    open var defaultTextRes: Int = R.string.set_value

    @StringRes
    open var titleRes: Int? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSetValueBinding

        // With no titleRes the view still receives set_value text, but the next line hides it.
        binding.title.setText(titleRes ?: R.string.set_value)
        binding.title.isVisible = titleRes != null

        binding.actionButton.setText(defaultTextRes)

        holder.subscriptions.remove(
            binding.root.clicks().subscribe { clickAction() }
        )
    }
}
