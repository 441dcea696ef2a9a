/*
 * Collects a worker's pay settings into a request, and every field is optional in the primary
 * constructor. The secondary constructor copies them from a RemunerationResult. It turns exemption
 * status, contractor type and pay-rate type into names through the imported helpers, and converts
 * the effective date into a Timestamp.
 */
package api.request

import app.model.RemunerationResult
import app.time.DateConverter
import app.time.Timestamp
import tellenix.service.exemptionName
import tellenix.service.payRateTypeName
import tellenix.service.payTypeName

class RemunerationRequest(
    val effective_dt_unix: Timestamp? = null,
    val exemption_status: String? = null,
    val is_breaks_paid: Boolean? = null,
    val rate_type_1099: String? = null,
    val pay_rate: Double? = null,
    val pay_type: String? = null,
    val wc_code_id: Int? = null,
    val weekly_hours: Float? = null,
    val annual_salary: Double? = null,
    val overtime_rule_id: Int? = null,
) {
    /**
     * The effective date is always converted. The optional values that are missing pass through as
     * null, except wc_code_id. That field is never null here: when there is no workers' comp code
     * it becomes -1, so the request still carries a value.
     */
    constructor(action: RemunerationResult) : this(
        effective_dt_unix = DateConverter.toTimestamp(action.remuneration.effectiveDate),      // Effective date is always present
        exemption_status = action.remuneration.exemptionStatus?.exemptionName(),  // Can be null
        is_breaks_paid = action.remuneration.isMealBreakPaid,                               // Can be null
        rate_type_1099 = action.remuneration.contractor1099Type?.payRateTypeName(), // Can be null
        pay_rate = action.remuneration.payRate,                                             // Can be null
        pay_type = action.remuneration.payRateType?.payTypeName(),                // Can be null
        wc_code_id = action.remuneration.workerCompCode?.id ?: -1,                          // Can be null
        weekly_hours = action.remuneration.averageWorkWeekInHour,                           // Can be null
        annual_salary = action.remuneration.salary,
        overtime_rule_id = action.remuneration.overtimeRule?.ruleId,                        // Can be null
    )
}
