package timeoff.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.access.Organization
import app.common.EmployeeNames
import app.common.setBackgroundTintRes
import app.schedule2.LeaveRequest.LeaveStatus
import app.schedule2.TimeOffFilter
import com.elvotec.crew.R

/**
 * Apply status styling to the given TextView based on the leave status.
 * Statuses without a style hide the view.
 *
 * @param status The leave status to display.
 */
fun TextView.applyStatusStyle(status: LeaveStatus) {
    when (status) {
        LeaveStatus.Approved -> {
            // Each shown status sets visibility back, since an earlier call may have hidden the
            // view.
            visibility = View.VISIBLE
            setText(R.string.text_status_approved)
            setBackgroundTintRes(R.color.color_jade)
        }
        LeaveStatus.Rejected -> {
            visibility = View.VISIBLE
            setText(R.string.text_status_rejected)
            setBackgroundTintRes(R.color.color_mauve)
        }
        LeaveStatus.Pending -> {
            visibility = View.VISIBLE
            setText(R.string.text_status_pending)
            setBackgroundTintRes(R.color.color_sunglow)
        }
        else -> {
            // The text and tint set by an earlier status stay on the view; only visibility
            // changes.
            visibility = View.GONE
        }
    }
}

/**
 * Convert a [TimeOffFilter] into a human-readable description.
 *
 * @receiver The [TimeOffFilter] to describe, or null.
 * @param context The context used to get string resources.
 * @param organization The organization used to resolve employee names.
 * @return A human-readable description of the filter.
 */
fun TimeOffFilter?.describeTimeOffSource(
    context: Context,
    organization: Organization
): String = when (this) {
    is TimeOffFilter.ByStatus -> {
        // Uses the default ", " separator, so two statuses read as "Approved, Pending".
        this.statuses.joinToString { leaveStatus -> leaveStatus.name }
    }
    is TimeOffFilter.ByWorkers -> {
        val filteredWorkers = organization.filterWorkers(this.employeeIds)
        EmployeeNames.describe(filteredWorkers)
    }
    else -> {
        // Any other filter, or no filter at all
        context.getString(R.string.text_time_off_saved_filter)
    }
}
