package app.timeoff.ui

import android.content.Context
import android.widget.TextView
import app.access.EmployeeInfo
import com.elvotec.crew.R

/**
 * The request form's workers field: how many workers are picked; a tap opens the worker picker.
 */
class TeamMemberField : FieldItem(R.string.workers, R.string.timeoff_select_workers) {
    private var teamMembers: Set<EmployeeInfo> = emptySet()

    fun teamMembers(teamMembers: Set<EmployeeInfo>) = apply { this.teamMembers = teamMembers }

    fun required(required: Boolean) = apply { highlightedState = required }

    fun block(block: (FieldItem, TextView) -> Unit) = apply { onChange = block }

    override fun formatValue(context: Context): CharSequence? = teamMembers.takeIf { it.isNotEmpty() }
        ?.let { context.resources.getQuantityString(R.plurals.timeoff_workers, it.size, it.size) }
}
