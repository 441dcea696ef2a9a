/*
 * Records pay terms that take effect at a timestamp. As a data class, two records with equal
 * fields compare equal.
 */
package app.workforce.model

import app.time.Timestamp

data class RemunerationData(
    val id: Int,
    val effective_dt_unix: Timestamp,
    val pay_rate: Double?,
    val overtime_rule: Jurisdiction?,
    val exemption_status: String?,
    val is_break_paid: Boolean,
    val pay_type: String?,
    val wc_code: PolicyRate?,
    val annual_salary: Double?,
    val weekly_hours: Float?,
    val rate_type_1099: String?,
)
