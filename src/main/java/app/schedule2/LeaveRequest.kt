/*
 * Models a parcelable leave request with its per-day hours, status, the employees involved and
 * comments. canBeEditedBy and canBeCancelledBy both delegate to canManage. canManage branches
 * first on the employee's role. For a manager acting on someone else's request, it then branches
 * on the editOtherTimeOff setting.
 */
package app.schedule2

import android.os.Parcelable
import app.access.Employee
import app.access.Employee.EmployeeRole
import app.access.EmployeeInfoLite
import app.access.ProjectAccessState as TimeOffEditAccess
import app.cache2.Duration2
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
class LeaveRequest(
    val id: Int,
    val worker: EmployeeInfoLite,
    val startDate: Date,
    val endDate: Date,
    val duration: Duration2,
    val dailyHours: List<DailyHour>,
    val status: LeaveStatus,
    val createdBy: EmployeeInfoLite,
    val reviewedBy: EmployeeInfoLite?,
    val cancelledBy: EmployeeInfoLite?,
    val createdAt: Date,
    val managerComment: Comment?,
    val workerComment: Comment?,
    val approver: EmployeeInfoLite? = null,
) : Parcelable {


    /**
     * Read from the first daily hour, so this throws NoSuchElementException when dailyHours is
     * empty.
     */
    val leavePolicy: LeavePolicy get() = dailyHours.first().leavePolicy

    fun isWorker(employee: Employee): Boolean {
        return employee.infoId == worker.id
    }

    fun canBeCancelledBy(employee: Employee): Boolean {
        return canManage(employee, isEdit = false, isCancel = true)
    }

    fun canBeEditedBy(employee: Employee): Boolean {
        return canManage(employee, isEdit = true)
    }

    fun canManage(
        employee: Employee, isEdit: Boolean = false, isCancel: Boolean = false
    ): Boolean {

        // Roles other than Worker and Manager follow the full-access rule: edits are allowed in
        // any status, cancels only while Pending.
        return when (employee.role) {
            // Workers may edit only pending requests and may never cancel, whatever the status.
            EmployeeRole.Worker -> status == LeaveStatus.Pending && !isCancel
            EmployeeRole.Manager -> {
                val isWorker = isWorker(employee)
                when {
                    isWorker -> {
                        // a manager's own requests follow the same rule as a worker's
                        status == LeaveStatus.Pending && !isCancel
                    }
                    else -> when (employee.managerSettings?.editOtherTimeOff) {
                        // A manager without managerSettings cannot act on other workers' requests.
                        null -> false
                        TimeOffEditAccess.NotAllowed -> false
                        // For example, an Approved request gives true from canBeEditedBy but false
                        // from canBeCancelledBy.
                        TimeOffEditAccess.AllAccess -> status == LeaveStatus.Pending || isEdit
                        TimeOffEditAccess.Restricted -> {
                            // Restricted access also requires the request's worker to appear, by
                            // id, among this employee's time-approver workers.
                            val hasWorker = employee.getTimeApproverWorkers().find { it.id == worker.id }
                            hasWorker != null && (status == LeaveStatus.Pending || isEdit)
                        }
                    }
                }
            }
            else -> status == LeaveStatus.Pending || isEdit
        }
    }


    enum class LeaveStatus {
        Pending, Approved, Rejected, Cancelled
    }

    @Parcelize
    class Comment(
        val id: Int,
        val description: String,
        val createdBy: EmployeeInfoLite,
        val createdAt: Date
    ) : Parcelable
}
