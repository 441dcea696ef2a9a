/*
 * Forwards a customer update action to getCustomerDetails and returns its result unchanged.
 */
package app.domain

import app.model.CustomerAction
import app.network.CustomerApi

class ScheduleActionUseCase(private val repository: CustomerApi) {
    fun perform(action: CustomerAction.Update) = repository.getCustomerDetails(action)
}
