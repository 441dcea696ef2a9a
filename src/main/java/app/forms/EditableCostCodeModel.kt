/*
 * Selectable cost-code row with an edit button. Binding shows the code's display name and marks
 * the text selected from isSelected. Row taps go to onClicked and edit-button taps go to
 * onEditClicked, each receiving the bound code.
 */
package app.forms

import app.common.clicks
import app.model.CostCode
import app.ui.binding.CoreItemMultiChoiceEditableBinding
import app.ui.helpers.displayName
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class EditableCostCodeModel : ListItemModel<CoreItemMultiChoiceEditableBinding>(
    viewBinder = CoreItemMultiChoiceEditableBinding::bind,
    layoutRes = 2131558558
) {
    @set:JvmName("updateCostCode")
    lateinit var costCode: CostCode
    open var isSelected: Boolean = false
    /**
     * Both callbacks are read only when their tap arrives, so each must be assigned before the
     * first click or the lateinit read throws.
     */
    lateinit var onClicked: (CostCode) -> Unit
    lateinit var onEditClicked: (CostCode) -> Unit

    override fun bind(holder: BindingHolder) {
        // Clears prior subscriptions so a recycled row never triggers callbacks for a different
        // code.
        holder.dispose()
        with(holder.binding as CoreItemMultiChoiceEditableBinding) {
            messageText.text = costCode.displayName()
            messageText.isSelected = isSelected

            holder.subscriptions += root.clicks().subscribe {
                onClicked(costCode)
            }

            // The edit button has its own subscription beside the row's, so one bind registers two
            // handlers.
            holder.subscriptions += editButton.clicks().subscribe {
                onEditClicked(costCode)
            }
        }
    }
}
