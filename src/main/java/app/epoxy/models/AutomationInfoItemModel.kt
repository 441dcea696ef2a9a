/*
 * Epoxy row model for a tappable line in the automation info sheet: bind shows the text and
 * forwards each click on the row's root view to onClicked.
 */
package app.epoxy.models

import app.common.clicks
import com.elvotec.crew.R
import app.ui.binding.AutomationInfoSheetItemBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class AutomationInfoItemModel : BindingModel<AutomationInfoSheetItemBinding>(
    AutomationInfoSheetItemBinding::bind,
    R.layout.automation_info_sheet_item,
) {
    var text: String = ""
    /**
     * Must be assigned before the row is clicked, or invoking this lateinit callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        val binding = holder.binding as AutomationInfoSheetItemBinding
        with(holder) {
            dispose()
            binding.text.setText(text)
            // The click subscription is added after dispose(), so it is collected on this holder.
            subscriptions += binding.root.clicks().subscribe {
                onClicked()
            }
        }
    }
}
