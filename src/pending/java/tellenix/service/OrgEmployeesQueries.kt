package tellenix.service

import app.core.error.QueryParams
import app.model.EmployeeQuery
import app.model.SortStrategy
import app.model.SubscriptionStatus

internal fun buildEmployeeQuery(
    orgEmployeesAction: EmployeeQuery,
    page: Int,
    limit: Int
): Map<String, String> {
    val query = QueryParams()

    // The DEACTIVATED status is sent as "saas_disabled", not "deactivated". The other statuses use
    // their lowercase names.
    when (orgEmployeesAction.employeeStatus) {
        SubscriptionStatus.ACTIVE -> {
            query.putEquals(
                key = "status",
                value = "active"
            )
        }

        SubscriptionStatus.DEACTIVATED -> {
            query.putEquals(
                key = "status",
                value = "saas_disabled"
            )
        }

        SubscriptionStatus.EXPIRED -> {
            query.putEquals(
                key = "status",
                value = "expired"
            )
        }
    }

    // Search text is sent as it is, even when blank, unlike the name and cost code builders.
    if (orgEmployeesAction is EmployeeQuery.Search) {
        query.putValue(
            key = "search",
            value = orgEmployeesAction.searchQuery
        )
    }

    val sortStrategy = orgEmployeesAction.sortStrategy
    // Descending adds no sort parameter and relies on the server's default order.
    if (sortStrategy != SortStrategy.Descending) {
        query.sort {
            // Any strategy other than Descending must map to a field name here. A null result
            // throws IllegalArgumentException.
            val fieldName = requireNotNull(sortStrategy.sortFieldName())
            appendOrder(
                sortBy = fieldName,
                ascending = sortStrategy.ascending
            )
        }
    }

    query.putPage(page)
    query.putLimit(limit)

    return query
}

internal fun SortStrategy.sortFieldName(): String? {
    return when (this) {
        is SortStrategy.Ascending -> "employee_display_name"
        SortStrategy.Descending -> null
    }
}
