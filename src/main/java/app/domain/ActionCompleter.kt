/*
 * Passes a cost code assignment action to CostCodeApi.observeCostCodes and returns that
 * Completable unchanged, adding no logic.
 */
package app.domain

import app.model.CostCodeAction
import app.network.CostCodeApi
import io.reactivex.rxjava3.core.Completable

/**
 * ActionCompleter: Logic-centered data retrieval.
 */
class ActionCompleter(private val repository: CostCodeApi) {
    fun completeAction(action: CostCodeAction.CostCodeAssignment): Completable = repository.observeCostCodes(action)
}
