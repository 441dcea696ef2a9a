package xg

import app.auth.model.Marker
import app.forms.PayRuleValidationError
import app.model.EmploymentType
import app.model.Remuneration
import app.model.RemunerationResult
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState
import teammembers.toRemuneration
import teammembers.toRemunerationWithHours
import teammembers.toRemunerationWithOvertime
import teammembers.toRemunerationWithRate

/**
 * Checks a pay and overtime rule form's edits for its pay rate type and turns them into the
 * remuneration to save: a new one, or the edited one under its id. Every failed field is thrown
 * together as one FormValidationError.
 */
class PayRuleValidator {
    fun toRemuneration(changes: PayOTRuleFormState.PendingChanges): RemunerationResult {
        val errors = LinkedHashSet<Marker>()
        if (changes.exemptionStatus == null) errors += PayRuleValidationError.ExemptionRequired
        if (changes.exemptionStatus != Remuneration.ExemptionStatus.Exempt && changes.overtimeRule == null) errors += PayRuleValidationError.OvertimeRuleRequired
        if (changes.isMealBreakPaid == null) errors += PayRuleValidationError.MealBreaksRequired
        val type = changes.payRateType
        if (type == EmploymentType.Salary) {
            check(changes.salary, 0.0, Double.MAX_VALUE, PayRuleValidationError.AnnualSalaryRequired, PayRuleValidationError.AnnualSalaryRange, errors)
            check(changes.aveWorkWeekInHour, 0.0, 168.0, PayRuleValidationError.AverageWorkWeekHoursRequired, PayRuleValidationError.AverageWorkWeekHoursRange, errors)
        }
        if (type == EmploymentType.Hourly || type == EmploymentType.Contractor) {
            check(changes.payRate, 0.0, Double.MAX_VALUE, PayRuleValidationError.PayRateRequired, PayRuleValidationError.PayRateRange, errors)
        }
        if (type == EmploymentType.Contractor && changes.contractor1099Type == null) errors += PayRuleValidationError.ContractorTypeRequired
        if (errors.isNotEmpty()) throw FormValidationError(errors)
        val exemption = changes.exemptionStatus!!
        val paid = changes.isMealBreakPaid!!
        val remuneration = when (type) {
            EmploymentType.Salary -> changes.toRemunerationWithOvertime(exemption, paid)
            EmploymentType.Hourly -> changes.toRemunerationWithHours(exemption, paid)
            EmploymentType.Contractor -> changes.toRemunerationWithRate(exemption, paid)
            null -> changes.toRemuneration(exemption, paid)
        }
        val mode = changes.mode
        return if (mode is PayOTRuleFormState.Mode.RemunerationMode) {
            RemunerationResult.IdentifiedSuccess(mode.remuneration.id, remuneration)
        } else RemunerationResult.Success(remuneration)
    }

    /** A blank value is missing; a number must be above [min] and at most [max]. */
    private fun check(value: String?, min: Double, max: Double, required: Marker, range: Marker, errors: MutableSet<Marker>) {
        val number = value?.takeIf { it.isNotBlank() } ?: return run { errors += required }
        if (number.toDoubleOrNull()?.let { it > min && it <= max } != true) errors += range
    }
}
