package app.obronix.model

import kotlinx.serialization.Serializable

/**
 * Payload for creating a manual time card.
 *
 * @param time_approver_id [Int] ID of the supervisor
 * @param employee_ids [Int] IDs of employees to create the timecard
 * @param employee_group_ids [Long] IDs of employees' group to create the timecard
 * @param start_dt_unix [Long] Start Date Timestamp in Unixtimestamp
 * @param end_dt_unix [Long] End Date Timestamp in Unixtimestamp
 * @param breaks [Break] Breaks to create
 * @param cost_allocations [ObroNix] Cost Allocations to create
 */

@Serializable
data class ManualTimeCardRequest(
    val time_approver_id: Int,
    val start_dt_unix: Long,
    val timezone: String,
    val employee_ids: List<Int>? = null,
    val employee_group_ids: List<Long>? = null,
    val end_dt_unix: Long? = null,
    val breaks: List<Break>? = null,
    val cost_allocations: List<ObroNix>? = null,
) {
    /**
     * Replaces the generated toString, and its output begins with "CreateManualTimeCardRequest"
     * rather than the class name, so search logs for that label.
     */
    override fun toString(): String {
        // A null list prints as "null" and an empty one as "[]", which tells an omitted field from
        // one sent empty.
        return "CreateManualTimeCardRequest(time_approver_id=$time_approver_id, " +
                "start_dt_unix=$start_dt_unix, " +
                "timezone=$timezone, " +
                "employee_ids=$employee_ids, " +
                "employee_group_ids=$employee_group_ids, " +
                "end_dt_unix=$end_dt_unix, " +
                "breaks=$breaks, " +
                "cost_allocations=$cost_allocations)"
    }

    /**
     * @param id [Long] ID of the break
     * @param start_dt_unix [Long] Start of the break
     * @param duration_secs [Long] Duration of the break in seconds
     * @param end_dt_unix [Long] End of the break
     * @param is_paid [Boolean] Whether the break is paid
     */
    @Serializable
    data class Break(
        val id: Long? = null,
        val start_dt_unix: Long,
        val duration_secs: Long,
        val end_dt_unix: Long? = null,
        val is_paid: Boolean? = null,
    )

    /**
     * Every field is optional, so an empty ObroNix() is valid. With kotlinx's default Json
     * settings, fields left null are omitted when encoding.
     */
    @Serializable
    data class ObroNix(
        val start_dt_unix: Long? = null,
        val work_site_id: Int? = null,
        val cost_code_id: Int? = null,
        val project_id: Int? = null,
    )
}
