/*
 * Passes a create-cost-code action to CostCodeApi.getCostCodeByProject and returns that call's
 * result unchanged.
 */
package app.domain

import app.model.CostCodeAction
import app.network.CostCodeApi

/**
 * ActionForwarder: Logic-centered data retrieval.
 */
class ActionForwarder(private val repository: CostCodeApi) {
    fun forwardAction(action: CostCodeAction.CreateCostCode) = repository.getCostCodeByProject(action)
}
