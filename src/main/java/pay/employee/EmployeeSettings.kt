/*
 * Holds one employee's pay and time-tracking settings as read-only values, with nullable contact,
 * approver and overtime-rule fields.
 */
package pay.employee

import app.time.Timestamp

class EmployeeSettings(
    val exemption_status: String,
    val role_id: Int,
    val is_breaks_paid: Boolean,
    val name: String,
    val mobile: String?,
    val email: String?,
    val time_approver_id: Int?,
    val overtime_rule_id: Int?,
    val effective_dt_unix: Timestamp,
    val time_tracking_enabled: Boolean
)
