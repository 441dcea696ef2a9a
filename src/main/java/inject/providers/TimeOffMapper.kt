package inject.providers

import app.access.EmployeeInfoLite
import app.cache2.Duration2
import app.cache2.LoadProgress
import app.leave.model.LeaveRequest as LeaveRequestDto
import app.models.EmployeeBadge
import app.schedule2.DailyHour
import app.schedule2.LeavePolicy
import app.schedule2.LeaveRequest
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffsPage
import app.timeoff.response.TimeOffRequestsResponse

/** Turns the server's time off requests into the app's. */
class TimeOffMapper {

    fun toTimeOffsPage(orgId: Int, filters: List<TimeOffFilter>, response: TimeOffRequestsResponse): TimeOffsPage {
        val requests = response.data.map(::toLeaveRequest)
        val pagination = response.meta?.toPagination() ?: LoadProgress(1, 1, requests.size, requests.size)
        return TimeOffsPage(requests, orgId, filters, pagination)
    }

    fun toLeaveRequest(dto: LeaveRequestDto): LeaveRequest {
        val status = toStatus(dto.status)
        val reviewer = dto.approved_by?.let(::toEmployee)
        return LeaveRequest(
            id = dto.id,
            worker = toEmployee(dto.employee),
            startDate = dto.start_dt_unix.toDate(),
            endDate = dto.end_dt_unix.toDate(),
            duration = Duration2.ofSeconds(dto.duration),
            dailyHours = dto.dates.map { date ->
                DailyHour(date.id, toPolicy(date.leave_policy), date.leave_dt_unix.toDate(), Duration2.ofSeconds(date.duration))
            },
            status = status,
            createdBy = toEmployee(dto.created_by),
            reviewedBy = reviewer.takeIf { status != LeaveRequest.LeaveStatus.Cancelled },
            cancelledBy = reviewer.takeIf { status == LeaveRequest.LeaveStatus.Cancelled },
            createdAt = dto.created_at_unix.toDate(),
            managerComment = dto.reason?.let(::toComment),
            workerComment = dto.note?.let(::toComment),
            approver = dto.approver?.let(::toEmployee),
        )
    }

    fun toPolicy(policy: app.leave.model.LeavePolicy) = LeavePolicy(policy.id, policy.name, policy.type == "paid")

    private fun toStatus(status: String) = when (status) {
        "approved" -> LeaveRequest.LeaveStatus.Approved
        "declined" -> LeaveRequest.LeaveStatus.Rejected
        "cancelled" -> LeaveRequest.LeaveStatus.Cancelled
        else -> LeaveRequest.LeaveStatus.Pending
    }

    private fun toEmployee(badge: EmployeeBadge) = EmployeeInfoLite(badge.employee_id, badge.photo_url, badge.display_name)

    private fun toComment(note: LeaveRequestDto.LeaveNote) = LeaveRequest.Comment(
        note.id,
        note.note,
        EmployeeInfoLite(note.created_by.id, null, "${note.created_by.first_name} ${note.created_by.last_name}"),
        note.created_at_unix.toDate(),
    )
}
