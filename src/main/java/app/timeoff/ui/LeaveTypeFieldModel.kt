package app.timeoff.ui

import android.content.Context
import android.widget.TextView
import app.schedule2.LeavePolicy
import com.elvotec.crew.R

/**
 * The request form's type-of-leave field: the picked leave policy; a tap lists the organization's
 * policies.
 */
class LeaveTypeFieldModel : FieldItem(R.string.timeoff_leave_type, R.string.timeoff_select_leave_type) {
    private var leavePolicy: LeavePolicy? = null

    fun leavePolicy(leavePolicy: LeavePolicy?) = apply { this.leavePolicy = leavePolicy }

    fun hasError(hasError: Boolean) = apply { highlightedState = hasError }

    fun listen(block: (FieldItem, TextView) -> Unit) = apply { onChange = block }

    override fun formatValue(context: Context): CharSequence? = leavePolicy?.name

    // Epoxy rebinds the row only when its model is no longer equal: a picked policy is a change.
    override fun equals(other: Any?) = other is LeaveTypeFieldModel && super.equals(other) && leavePolicy == other.leavePolicy

    override fun hashCode() = 31 * super.hashCode() + (leavePolicy?.hashCode() ?: 0)
}
