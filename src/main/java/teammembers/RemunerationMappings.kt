/*
 * Builds a Remuneration from the pay and overtime rule form's pending changes; every variant takes
 * effective date and overtime rule from the changes, exemption status and meal break flag from the
 * caller, and sets id to 0.
 */
package teammembers

import app.model.Remuneration
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState

/**
 * Keeps only the date, overtime rule and caller flags; pay rate, rate type, salary, hours, worker
 * comp code and contractor type are all null.
 */
fun PayOTRuleFormState.PendingChanges.toRemuneration(
    exemptionStatus: Remuneration.ExemptionStatus,
    isMealBreakPaid: Boolean
) = Remuneration(
    id = 0,
    effectiveDate = effectiveDate,
    payRate = null,
    overtimeRule = overtimeRule,
    exemptionStatus = exemptionStatus,
    isMealBreakPaid = isMealBreakPaid,
    payRateType = null,
    salary = null,
    averageWorkWeekInHour = null,
    workerCompCode = null,
    contractor1099Type = null,
)

/**
 * Copies rate type, salary, average work week and worker comp code; pay rate and contractor type
 * stay null.
 */
fun PayOTRuleFormState.PendingChanges.toRemunerationWithOvertime(
    exemptionStatus: Remuneration.ExemptionStatus,
    isMealBreakPaid: Boolean
) = Remuneration(
    id = 0,
    effectiveDate = effectiveDate,
    payRate = null,
    overtimeRule = overtimeRule,
    payRateType = payRateType,
    exemptionStatus = exemptionStatus,
    isMealBreakPaid = isMealBreakPaid,
    salary = salary?.toDouble(),
    averageWorkWeekInHour = aveWorkWeekInHour?.toFloat(),
    workerCompCode = workerCompCode,
    contractor1099Type = null,
)

/**
 * Copies pay rate, its type and the contractor 1099 type; salary, hours and worker comp code stay
 * null.
 */
fun PayOTRuleFormState.PendingChanges.toRemunerationWithRate(
    exemptionStatus: Remuneration.ExemptionStatus,
    isMealBreakPaid: Boolean
) = Remuneration(
    id = 0,
    effectiveDate = effectiveDate,
    overtimeRule = overtimeRule,
    payRate = payRate?.toDouble(),
    payRateType = payRateType,
    exemptionStatus = exemptionStatus,
    contractor1099Type = contractor1099Type,
    isMealBreakPaid = isMealBreakPaid,
    salary = null,
    averageWorkWeekInHour = null,
    workerCompCode = null,
)

/**
 * Copies pay rate, its type and worker comp code; salary, hours and contractor type stay null.
 */
fun PayOTRuleFormState.PendingChanges.toRemunerationWithHours(
    exemptionStatus: Remuneration.ExemptionStatus,
    isMealBreakPaid: Boolean
) = Remuneration(
    id = 0,
    effectiveDate = effectiveDate,
    overtimeRule = overtimeRule,
    payRate = payRate?.toDouble(),
    payRateType = payRateType,
    exemptionStatus = exemptionStatus,
    workerCompCode = workerCompCode,
    isMealBreakPaid = isMealBreakPaid,
    salary = null,
    averageWorkWeekInHour = null,
    contractor1099Type = null,
)
