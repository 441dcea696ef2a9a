/*
 * Models customer update, create and delete actions: Update carries the whole Customer, while
 * Create and Delete carry only ids.
 */
package app.model

sealed class CustomerAction {

    data class Update(
        val customer: Customer,
        val name: String,
    ) : CustomerAction()

    data class Create(
        val orgId: Int,
        val name: String,
    ) : CustomerAction()

    data class Delete(
        val orgId: Int,
        val customerId: Int
    ) : CustomerAction()
    {
        /**
         * Copies orgId and id from the given Customer.
         */
        constructor(customer: Customer) : this(orgId = customer.orgId, customerId = customer.id)
    }
}
