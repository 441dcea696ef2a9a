/*
 * Shows the chosen employee's full name as the value text, or null when no employee is set.
 */
package app.forms

import android.content.Context
import app.access.EmployeeInfo

internal abstract class WorkerFieldItem : ValueLabelModel(R.string.label_employee) {

    var worker: EmployeeInfo? = null

    override fun describeValue(context: Context): CharSequence? = worker?.personalDetails?.fullName
}
