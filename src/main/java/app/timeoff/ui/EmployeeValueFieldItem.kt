/*
 * Field item whose value is the employee's display name; a null employee yields null, which
 * FieldItem passes to setTextOrFallback.
 */
package app.timeoff.ui

import android.content.Context
import app.access.EmployeeInfoLite
import com.elvotec.crew.R

abstract class EmployeeValueFieldItem : FieldItem(R.string.workers, R.string.edit) {
    var employee: EmployeeInfoLite? = null

    /**
     * Format field value string for display.
     */
    override fun formatValue(context: Context): CharSequence? = employee?.displayName
}
