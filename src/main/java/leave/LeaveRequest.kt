/*
 * Builds a leave request payload from either a Schedule or a DailyHours value. Both secondary
 * constructors turn each daily hours entry into a LeaveDate and leave every field they don't set
 * as null. Only a TeamSchedule fills the employee and group ids, and only an IndividualSchedule
 * fills reason.
 */
package leave

import app.schedule2.DailyHours
import app.schedule2.DailyHours.DailyHoursEntry
import app.schedule2.DailyHours.DailyHoursRecord
import app.schedule2.Schedule
import app.schedule2.Schedule.IndividualSchedule
import app.schedule2.Schedule.TeamSchedule
import app.time.Timestamp
import app.time.toTimestamp

class LeaveRequest(
    val employee_ids: List<Int>? = null,
    val employee_group_ids: List<Int>? = null,
    val approver_id: Int? = null,
    val dates: List<LeaveDate>? = null,
    val note: String? = null,
    val reason: String? = null,
    val status: String? = null
) {

    /**
     * The as? casts make an IndividualSchedule leave both id lists null; the when branches cover
     * both subtypes with no else.
     */
    constructor(action: Schedule) : this(
        employee_ids = (action as? TeamSchedule)?.teamMembers?.map { it.id },
        employee_group_ids = (action as? TeamSchedule)?.employeeGroups?.map { it.orgId },
        approver_id = action.totalHours,
        dates = action.dailyHours.map {
            LeaveDate(
                leave_policy_id = it.leavePolicy.id,
                leave_dt_unix = it.date.toTimestamp(),
                duration = it.duration.seconds
            )
        },
        note = when(action) {
            is TeamSchedule -> action.label
            is IndividualSchedule -> action.label
        },
        reason = when(action) {
            is TeamSchedule -> null
            is IndividualSchedule -> action.name
        }
    )

    /**
     * Employee ids, group ids and reason are not set here and stay null.
     */
    constructor(action: DailyHours) : this(
        note = action.label,
        approver_id = action.totalHours,
        dates = action.dailyHours.map {
            LeaveDate(
                leave_policy_id = it.leavePolicy.id,
                leave_dt_unix = it.date.toTimestamp(),
                duration = it.duration.seconds
            )
        },
        status = when(action) {
            is DailyHoursRecord -> "declined"
            is DailyHoursEntry -> "approved"
        }
    )

    /**
     * id defaults to null, so every LeaveDate built above carries no id.
     */
    class LeaveDate(
        val id: Int? = null,
        val leave_policy_id: Int,
        val leave_dt_unix: Timestamp,
        val duration: Long,
    )
}
