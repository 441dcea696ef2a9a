package app.forms

import app.common.clicks
import app.model.Customer
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemMultiChoiceBinding

abstract class CustomerItemModel2 :
    ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    /**
     * customer and onClicked are lateinit and must be set before bind, or reading them throws.
     */
    lateinit var customer: Customer

    open var selected: Boolean = false

    lateinit var onClicked: (Customer) -> Unit

    override fun bind(holder: BindingHolder) {

        // Disposed before the click subscription is added, so a reused holder keeps no click
        // handler from an earlier bind.
        holder.dispose()

        with(holder.binding<CoreItemMultiChoiceBinding>()) {

            messageText.text =
                customer.name
            messageText.isSelected =
                selected

            holder.subscriptions += root.clicks().subscribe {
                onClicked(customer)
            }
        }
    }
}
