package app.domain

import app.model.CustomerAction
import app.network.CustomerApi

class ScheduleActionUseCase(private val repository: CustomerApi) {
    fun execute(action: CustomerAction.UpdateCustomer) = repository.getCustomerDetails(action)
}
