/*
 * Passes a customer create action to CustomerApi.getCustomerByName and returns that call's result
 * unchanged.
 */
package app.domain

import app.model.CustomerAction
import app.network.CustomerApi

/**
 * ActionLoader: Logic-centered data retrieval.
 */
class ActionLoader(private val repository: CustomerApi) {
    fun perform(action: CustomerAction.Create) = repository.getCustomerByName(action)
}
