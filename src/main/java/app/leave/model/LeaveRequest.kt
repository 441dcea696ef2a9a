/*
 * Holds a leave request as plain read-only data: who created it, who approved it, its time span
 * and duration, and one LeaveDate per day, plus an optional note and reason.
 */
package app.leave.model

import app.models.EmployeeBadge
import app.time.Timestamp

class LeaveRequest(
        val id: Int,
        val employee: EmployeeBadge,
        val start_dt_unix: Timestamp,
        val end_dt_unix: Timestamp,
        val duration: Long,
        val status: String,
        val created_by: EmployeeBadge,
        val approved_by: EmployeeBadge?,
        val approver: EmployeeBadge?,
        val created_at_unix: Timestamp,
        val dates: List<LeaveDate>,
        val note: LeaveNote?,
        val reason: LeaveNote?

) {
    /**
     * Each day carries its own policy and duration, so one request can span several policies.
     */
    class LeaveDate(
         val id: Int,
         val leave_policy: LeavePolicy,
         val leave_dt_unix: Timestamp,
         val duration: Long
    )

    class LeaveNote(
        val id: Int,
        val note: String,
        val created_by: PersonName,
        val created_at_unix: Timestamp
    ) {
        class PersonName(val id: Int, val first_name: String, val last_name : String)
    }
}
