/*
 * Fills the role row's value with the employee role's label text, or null when no role is chosen.
 */
package app.forms

import android.content.Context
import app.access.Employee.EmployeeRole
import app.ui.helpers.labelText

abstract class SettingValueModel : ValueLabelModel(R.string.role) {
  var value: EmployeeRole? = null
  override fun describeValue(context: Context) =
    value?.labelText(context)
}
