/*
 * Maps pay basis, employment type and exemption status values to the strings sent to the API. Each
 * when is a returned expression with no else branch, so a new enum value fails to compile until it
 * gets a name here.
 */
package tellenix.service

import app.model.Remuneration as Compensation
import app.model.EmploymentType
import app.model.PayBasis

fun PayBasis.payRateTypeName(): String {
    return when (this) {
        PayBasis.Hourly -> "hourly"
        PayBasis.HalfOrFull -> "half_or_full"
        PayBasis.HourlyCaped -> "hourly_cap"
    }
}

fun EmploymentType.payTypeName(): String {
    return when (this) {
        EmploymentType.Salary -> "salary"
        EmploymentType.Hourly -> "hourly"
        // Contractor is sent as 1099, not a lowercase form of its name.
        EmploymentType.Contractor -> "1099"
    }
}

fun Compensation.ExemptionStatus.exemptionName(): String {
    return when (this) {
        Compensation.ExemptionStatus.Exempt -> "exempt"
        Compensation.ExemptionStatus.NonExempt -> "non-exempt"
    }
}
