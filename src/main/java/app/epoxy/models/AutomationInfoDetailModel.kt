/*
 * Epoxy row model that puts one string into the text view of the automation info sheet detail
 * layout.
 */
package app.epoxy.models

import com.elvotec.crew.R
import app.ui.binding.AutomationInfoSheetDetailItemBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class AutomationInfoDetailModel : BindingModel<AutomationInfoSheetDetailItemBinding>(
    AutomationInfoSheetDetailItemBinding::bind,
    R.layout.automation_info_sheet_detail_item,
) {
    /**
     * Stays empty until the caller assigns it; bind writes whatever value is set when it runs.
     */
    var text: String = ""

    override fun bind(holder: BindingHolder) {
        val binding = holder.binding as AutomationInfoSheetDetailItemBinding
        with(holder) {
            dispose()
            binding.text.setText(text)
        }
    }
}
