/*
 * Holds an employee's organization profile: contact details, invitation and pending flags, role,
 * managers, start and optional end timestamps, and remuneration entries.
 */
package app.workforce.model

import app.time.Timestamp
import app.models.PermissionGroup
import app.models.WorkerDetail

class EmployeeProfile(
    val employee_id: Int,
    val org_id: Int,
    val photo_url: String,
    val display_name: String,
    val phone: String?,
    val email: String?,

    val is_pending_profile: Boolean,
    val is_invitation_sent: Boolean,
    val is_saas_enabled: Boolean,

    val title: String?,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp?,
    val role: PermissionGroup,
    val primary_manager: WorkerDetail?,
    val secondary_managers: List<WorkerDetail>,

    val remunerations: List<RemunerationData>,
)
