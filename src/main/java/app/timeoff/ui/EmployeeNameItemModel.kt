/*
 * Read-only row that reuses the pay setting layout to show a fixed employee-name label and the
 * employee's display name, aligned to the end.
 */
package app.timeoff.ui

import android.view.View
import app.access.EmployeeInfoLite
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.OrgComponentPaySettingBinding

abstract class EmployeeNameItemModel : ListItemModel<OrgComponentPaySettingBinding>(
    OrgComponentPaySettingBinding::bind,
    R.layout.org_component_pay_setting,
) {
    @JvmField
    var employee: EmployeeInfoLite? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as OrgComponentPaySettingBinding) {
            // A null employee sets null text, which leaves the value empty.
            valueView.text = employee?.displayName
            valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            labelView.setText(R.string.employee_name)
        }
    }
}
