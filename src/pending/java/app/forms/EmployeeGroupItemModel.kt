package app.forms

import app.common.clicks
import app.model.OrgSummary
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemMultiChoiceBinding

abstract class EmployeeGroupItemModel :
        ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    /**
     * employeeGroupInfo and onClicked must be set before bind.
     */
    lateinit var employeeGroupInfo: OrgSummary

    open var selected: Boolean = false

    lateinit var onClicked: (OrgSummary) -> Unit

    override fun bind(holder: BindingHolder) {

        // Disposed before subscribing, so a recycled holder does not also report clicks for an
        // earlier group.
        holder.dispose()

        with(holder.binding<CoreItemMultiChoiceBinding>()) {

            messageText.text =
                    employeeGroupInfo.name
            // selected drives the text's selected state, not a separate view.
            messageText.isSelected =
                    selected

            holder.subscriptions += root.clicks().subscribe {
                onClicked(employeeGroupInfo)
            }
        }
    }
}
