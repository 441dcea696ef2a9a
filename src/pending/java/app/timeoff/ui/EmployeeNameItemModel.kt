package app.timeoff.ui

import android.view.View
import app.access.EmployeeInfoLite
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgComponentPaySettingBinding

/**
 * Reuses the pay-setting row layout with a fixed label and no click subscription, so the row is
 * display-only.
 */
abstract class EmployeeNameItemModel : ListItemModel<OrgComponentPaySettingBinding>(
    OrgComponentPaySettingBinding::bind,
    R.layout.org_component_pay_setting,
) {
    lateinit var employee: EmployeeInfoLite

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as OrgComponentPaySettingBinding) {
            valueView.text = employee.displayName
            valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            labelView.setText(R.string.employee_name)
        }
    }
}
