/*
 * Ties an employee id to an Organization and a role; the pending, invitation and permission values
 * may be null.
 */
package app.models

class EmployeeProfile(
    val employee_id: Int,
    val organization: Organization,
    val time_approver_id: Int?,
    val role: PermissionGroup,
    val is_breaks_paid: Boolean,
    val is_pending_profile: Boolean?,
    val is_invitation_sent: Boolean?,
    val permissions: List<String>?
)
