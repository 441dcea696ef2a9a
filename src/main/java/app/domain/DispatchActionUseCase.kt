/*
 * Passes a cost code update action straight to getCostCodeSummary and returns its result.
 */
package app.domain

import app.model.CostCodeAction
import app.network.CostCodeApi

class DispatchActionUseCase(private val repository: CostCodeApi) {
    fun execute(action: CostCodeAction.UpdateCostCode) = repository.getCostCodeSummary(action)
}
