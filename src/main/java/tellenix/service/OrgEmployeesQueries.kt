/*
 * Builds the employee list query: a status filter from the subscription status, a search term for
 * search queries, an optional sort, then page and limit. sortFieldName maps a sort strategy to the
 * field name sent for sorting.
 */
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

    // Each status sends a fixed value; DEACTIVATED is sent as saas_disabled rather than its own
    // name.
    when (orgEmployeesAction.employeeStatus) {
        SubscriptionStatus.ACTIVE -> {
            query.run { "status".putEquals("active") }
        }

        SubscriptionStatus.DEACTIVATED -> {
            query.run { "status".putEquals("saas_disabled") }
        }

        SubscriptionStatus.EXPIRED -> {
            query.run { "status".putEquals("expired") }
        }
    }

    if (orgEmployeesAction is EmployeeQuery.Search) {
        query.run { "search".putValue(orgEmployeesAction.searchQuery) }
    }

    val sortStrategy = orgEmployeesAction.sortStrategy
    // Descending adds no sort key at all, and sortFieldName is null only for Descending, so
    // requireNotNull cannot fail for the strategies it handles.
    if (sortStrategy != SortStrategy.Descending) {
        query.putSortBy {
            val fieldName = requireNotNull(sortStrategy.sortFieldName())
            // The second argument, from isSatisfied, fills appendOrder's ascending flag.
            appendOrder(fieldName, sortStrategy.isSatisfied())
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
