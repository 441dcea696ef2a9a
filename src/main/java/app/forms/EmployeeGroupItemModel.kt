/*
 * Binds one OrgSummary, an employee group, into a multi-choice list row: bind shows its name,
 * reflects isSelected on the text view, and sends row clicks to onClickListener. employeeGroupInfo
 * and onClickListener are lateinit and must be set before bind.
 */
package app.forms

import app.common.clicks
import app.model.OrgSummary
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.CoreItemMultiChoiceBinding

abstract class EmployeeGroupItemModel :
        ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    lateinit var employeeGroupInfo: OrgSummary

    open var isSelected: Boolean = false

    lateinit var onClickListener: (OrgSummary) -> Unit

    override fun bind(holder: BindingHolder) {

        // Runs before the new click subscription is added, because a reused holder is bound again
        // for a different group.
        holder.dispose()

        with(holder.binding as CoreItemMultiChoiceBinding) {

            messageText.text =
                    employeeGroupInfo.name
            messageText.isSelected =
                    isSelected

            holder.subscriptions += root.clicks().subscribe {
                onClickListener(employeeGroupInfo)
            }
        }
    }
}
