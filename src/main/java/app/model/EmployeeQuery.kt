/*
 * Describes an employee query, which always fixes a subscription status and a sort order.
 */
package app.model

sealed class EmployeeQuery(
    val employeeStatus: SubscriptionStatus,
    val sortStrategy: SortStrategy
) {

    /**
     * If only the text is given, Search defaults to ACTIVE employees in Descending order.
     */
    class Search(
        val searchQuery: String,
        employeeStatus: SubscriptionStatus = SubscriptionStatus.ACTIVE,
        sortStrategy: SortStrategy = SortStrategy.Descending,
    ) : EmployeeQuery(
        employeeStatus = employeeStatus,
        sortStrategy = sortStrategy
    )
}
