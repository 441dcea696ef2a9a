/*
 * Binds one Customer into a multi-choice list row: bind shows the customer's name, marks the text
 * as selected from isSelected, and sends row clicks to onClicked. customer and onClicked are
 * lateinit, so both must be assigned before bind runs.
 */
package app.forms

import app.common.clicks
import app.model.Customer
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.CoreItemMultiChoiceBinding

abstract class CustomerItemModel2 :
    ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    /**
     * Renames the setter on the JVM, so Java callers assign the customer through updateCustomer.
     */
    @set:JvmName("updateCustomer")
    lateinit var customer: Customer

    open var isSelected: Boolean = false

    lateinit var onClicked: (Customer) -> Unit

    override fun bind(holder: BindingHolder) {

        holder.dispose()

        with(holder.binding as CoreItemMultiChoiceBinding) {

            messageText.text =
                customer.name
            messageText.isSelected =
                isSelected

            holder.subscriptions += root.clicks().subscribe {
                onClicked(customer)
            }
        }
    }
}
