/*
 * Builds a list row that shows a customer's name and whether it is selected. A click on the row
 * goes to onClicked, and a click on the edit button goes to onEditClicked, each with the current
 * customer.
 */
package app.forms

import app.common.clicks
import app.model.Customer
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.CoreItemSingleChoiceEditableBinding

abstract class CustomerSelectionItem: ListItemModel<CoreItemSingleChoiceEditableBinding>(CoreItemSingleChoiceEditableBinding::bind, 2131558564) {
    open var isSelected: Boolean = false
    /**
     * Java callers set this property through updateCustomer.
     */
    @set:JvmName("updateCustomer")
    lateinit var customer: Customer
    lateinit var onClicked: (Customer) -> Unit
    lateinit var onEditClicked: (Customer) -> Unit

    /**
     * customer, onClicked and onEditClicked are lateinit, so all three must be assigned before
     * bind, or reading them throws.
     */
    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val view = holder.binding as CoreItemSingleChoiceEditableBinding
        view.messageView.text = customer.name
        view.messageView.setSelected(isSelected)

        val disposables = holder.subscriptions
        disposables.add(view.root.clicks().subscribe { onClicked(customer) })
        disposables.add(view.editButton.clicks().subscribe { onEditClicked(customer) })
    }
}
