/*
 * Search result row for one cost code. Binding writes the code's display name into the text view
 * and sends taps on the whole row to onClicked.
 */
package app.forms

import app.common.clicks
import app.model.CostCode
import app.ui.binding.OrgItemCostCodeSearchBinding
import app.ui.helpers.displayName
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class CostCodeSearchModel : ListItemModel<OrgItemCostCodeSearchBinding>(
    viewBinder = OrgItemCostCodeSearchBinding::bind,
    layoutRes = 2131558763
) {
    /**
     * costCode must be assigned before bind. onClicked is read only when a tap arrives, and an
     * unset lateinit throws at that point.
     */
    lateinit var costCode: CostCode
    lateinit var onClicked: (CostCode) -> Unit

    override fun bind(holder: BindingHolder) {
        // Drops the holder's earlier subscriptions first, so a reused view never fires the click
        // handler of a previously bound item.
        holder.dispose()
        with(holder.binding as OrgItemCostCodeSearchBinding) {
            textView.text = costCode.displayName()
            holder.subscriptions += root.clicks().subscribe {
                onClicked(costCode)
            }
        }
    }
}
