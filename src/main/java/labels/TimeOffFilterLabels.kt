package labels

import android.content.Context
import app.access.Organization
import app.schedule2.LeaveRequest.LeaveStatus
import app.schedule2.TimeOffFilter
import com.elvotec.crew.R

/** The status's name as the filters show it. */
val LeaveStatus.label: Int
    get() = when (this) {
        LeaveStatus.Pending -> R.string.timeoff_status_pending
        LeaveStatus.Approved -> R.string.timeoff_status_approved
        LeaveStatus.Rejected -> R.string.timeoff_status_declined
        LeaveStatus.Cancelled -> R.string.timeoff_status_cancelled
    }

/** The status filter's row text: the picked statuses, or all. */
fun TimeOffFilter.ByStatus?.describe(context: Context, organization: Organization): String =
    this?.statuses?.takeIf { it.isNotEmpty() }?.joinToString { context.getString(it.label) } ?: context.getString(R.string.timeoff_filter_all_statuses)

/** The worker filter's row text: the picked workers' names, or all. */
fun TimeOffFilter.ByWorkers?.describe(context: Context, organization: Organization): String =
    this?.employeeIds?.takeIf { it.isNotEmpty() }
        ?.let { ids -> organization.workers.filter { it.id in ids }.joinToString { it.personalDetails.fullName } }
        ?: context.getString(R.string.timeoff_filter_all_workers)
