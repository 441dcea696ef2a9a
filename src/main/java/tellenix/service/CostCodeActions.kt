/*
 * Turns a cost-code assignment action into query parameters: a forced assignment adds none, while
 * a reassignment passes the substitute cost code id.
 */
package tellenix.service

import app.core.error.QueryParams
import app.model.CostCodeAction

internal fun toActionParams(costCodeAction: CostCodeAction.CostCodeAssignment): Map<String, String> {
    // The when is a returned expression with no else branch, so it must cover every assignment
    // kind and a new kind fails to compile here.
    return when (costCodeAction) {
        is CostCodeAction.CostCodeAssignment.ForcedAssignment -> {
            emptyMap()
        }

        is CostCodeAction.CostCodeAssignment.ReassignCostCode -> {
            val query = QueryParams()
            with(query) { "substitute_cost_code_id".putValue(costCodeAction.substituteCostCodeId) }
            // QueryParams is returned as the Map result, so it is itself a Map<String, String>.
            query
        }
    }
}
