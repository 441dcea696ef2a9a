package app.domain

import app.model.CostCodeAction
import app.network.CostCodeApi
import gj.c_2

/**
 * ActionCompleter: Logic-centered data retrieval.
 */
class ActionCompleter(private val repository: CostCodeApi) {
    /**
     * The assignment action goes to observeCostCodes unchanged.
     */
    fun completeAction(action: CostCodeAction.CostCodeAssignment): c_2 = repository.observeCostCodes(action)
}
