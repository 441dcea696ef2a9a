/*
 * Converts policy rate records into labeled codes, either one at a time or as a list that keeps
 * the input order.
 */
package app.worksite.mapper

import app.model.LabeledCode
import app.workforce.model.PolicyRate

class CostCodeMapper2 {

    fun toCostCode(data: PolicyRate) = LabeledCode(
        id = data.id,
        code = data.code,
        name = data.name,
        amount = data.policy_rate
    )

    fun toCostCodes(data: List<PolicyRate>) = data.map { toCostCode(it) }
}
