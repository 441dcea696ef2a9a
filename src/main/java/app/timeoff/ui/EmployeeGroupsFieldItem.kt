/*
 * Form field that shows the count of selected employee groups, or an empty string when none are
 * set.
 */
package app.timeoff.ui

import android.content.Context
import com.elvotec.crew.R

abstract class EmployeeGroupsFieldItem : FieldItem(
    R.string.employee_group_label,
    R.string.employee_groups,
) {
    @JvmField
    var employeeGroups: Set<*> = emptySet<Any>()

    /**
     * Format field value string for display.
     */
    override fun formatValue(context: Context): CharSequence = if (employeeGroups.isEmpty()) {
        ""
    } else {
        // The set size both picks the plural form and fills its format argument.
        context.resources.getQuantityString(
            R.plurals.groups,
            employeeGroups.size,
            employeeGroups.size,
        )
    }
}
