/*
 * Binds one list row made of an add button, a subtitle and an optional help button, restyling the
 * button by isHighlighted and wiring both click handlers into the holder's subscriptions on every
 * bind.
 */
package app.auth.model

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.common.clicks
import app.common.setDrawableTintColor
import app.common.setTextColorAttr
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.CoreItemAddNewBinding

abstract class AddItemModel : ListItemModel<CoreItemAddNewBinding>(CoreItemAddNewBinding::bind, R.layout.core_item_add_new) {
    open var isHighlighted: Boolean = false
    open val showHelp: Boolean = false
    @StringRes open var buttonTextRes: Int = 0
    @StringRes open var helpTextRes: Int = 2131952032
    /**
     * Must be assigned before the row is tapped, because it is read only inside the root click
     * subscription; an unset value throws at click time, not during bind.
     */
    lateinit var clickAction: () -> Unit
    var onHelpClicked: (() -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        (holder.binding as CoreItemAddNewBinding).apply {
            addItemButton.setText(buttonTextRes)
            addItemButton.setDrawableTintColor(if (isHighlighted) 2130968857 else 2130968854)
            addItemButton.setTextColorAttr(if (isHighlighted) 2130968857 else 2130968748)
            subtitleText.setText(helpTextRes)
            // The help button shows exactly when a handler is set; a null onHelpClicked hides it,
            // and the help click subscription below then does nothing.
            helpButton.isVisible = onHelpClicked != null
            holder.subscriptions += root.clicks().subscribe { clickAction() }
            holder.subscriptions += helpButton.clicks().subscribe { onHelpClicked?.invoke() }
        }
    }
}
