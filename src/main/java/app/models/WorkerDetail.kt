/*
 * Describes a worker through the UserInfo contact fields, whether breaks are paid, the last
 * clock-out time and its timezone, and nullable relationship and invitation flags.
 */
package app.models

import app.time.Timestamp

class WorkerDetail(
    val employee_id: Int,
    override val first_name: String,
    override val last_name: String,
    override val email: String,
    override val mobile: String,
    override val photo_url: String?,
    val is_breaks_paid: Boolean,
    val last_clocked_out_dt_unix: Timestamp?,
    val last_clocked_out_timezone: String?,
    val is_my_worker: Boolean?,
    val is_pending_profile: Boolean?,
    val is_invitation_sent: Boolean?,
    val is_time_approver_for_worker: Boolean?
) : UserInfo
