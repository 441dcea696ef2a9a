/*
 * Converts an API remuneration record into the domain Remuneration. The overtime rule is delegated
 * to OvertimeRuleMapper and the comp code to CostCodeMapper2. String codes are matched in when
 * expressions, and the two private parsers keep that matching out of mapRemuneration. Any
 * unrecognised code throws UnsupportedValueException, so the whole record fails to map instead of
 * losing one field.
 */
package app.worksite.mapper

import app.model.EmploymentType
import app.model.PayBasis
import com.elvotec.core.data.api.UnsupportedValueException

/**
 * Mapper for remuneration data transformations.
 *
 * Handles conversion between:
 * - API response models (app.workforce.model.Remuneration)
 * - Domain models (app.model.Remuneration)
 */
class RemunerationMapper(
    private val overtimeRuleMapper: OvertimeRuleMapper,
    private val workerCompCodeMapper: CostCodeMapper2
) {

    /**
     * Maps a remuneration from API format to domain model.
     *
     * @param data Remuneration data from the API
     * @return Domain remuneration model
     */
    fun mapRemuneration(data: app.workforce.model.RemunerationData): app.model.Remuneration {
        // Each optional field reaches its mapper or parser only through ?.let, so an absent
        // overtime rule, pay type, comp code or 1099 rate type stays null.
        return app.model.Remuneration(
            id = data.id,
            effectiveDate = data.effective_dt_unix.toDate(),
            overtimeRule = data.overtime_rule?.let { overtimeRuleMapper.mapOvertimeRule(it) },
            payRate = data.pay_rate,
            exemptionStatus = when (data.exemption_status) {
                "exempt" -> app.model.Remuneration.ExemptionStatus.Exempt
                "non-exempt" -> app.model.Remuneration.ExemptionStatus.NonExempt
                // Matching is exact and case-sensitive: null gives null, but "Exempt" would throw.
                null -> null
                else -> throw UnsupportedValueException("exemption_status", data.exemption_status)
            },
            isMealBreakPaid = data.is_break_paid,
            payRateType = data.pay_type?.let { parsePayType(it) },
            salary = data.annual_salary,
            averageWorkWeekInHour = data.weekly_hours,
            workerCompCode = data.wc_code?.let { workerCompCodeMapper.toCostCode(it) },
            contractor1099Type = data.rate_type_1099?.let { parseRateType1099(it) }
        )
    }

    /**
     * An empty string counts as "no pay type" and gives null, while any other unknown text throws.
     */
    private fun parsePayType(value: String): EmploymentType? = when(value) {
        "hourly" -> EmploymentType.Hourly
        "salary" -> EmploymentType.Salary
        "1099" -> EmploymentType.Contractor
        "" -> null
        else -> throw UnsupportedValueException("pay_type", value)
    }

    /**
     * Unlike parsePayType, there is no empty-string case here, so "" throws.
     */
    private fun parseRateType1099(value: String): PayBasis = when (value) {
        "hourly" -> PayBasis.Hourly
        "half_or_full" -> PayBasis.HalfOrFull
        "hourly_cap" -> PayBasis.HourlyCaped
        else -> throw UnsupportedValueException("rate_type_1099", value)
    }
}
