/*
 * Forwards a customer delete action to observeCustomers and returns its result unchanged.
 */
package app.domain

import app.model.CustomerAction
import app.network.CustomerApi

class RequestActionUseCase(private val repository: CustomerApi) {
    fun perform(action: CustomerAction.Delete) = repository.observeCustomers(action)
}
