/*
 * Builds the paged cost-code list query from a set of filters, and offers lookups that pull the
 * search or archived filter back out of that set. The archived filter adds nothing to the query,
 * so findArchivedFilter is the only way shown to read it.
 */
package tellenix.service

import app.core.error.QueryParams
import app.model.CostCodeFilter

internal fun buildCostCodeQuery(
    filters: Set<CostCodeFilter>,
    page: Int,
    limit: Int
): Map<String, String> {
    val query = QueryParams()

    for (filter in filters) {
        // Only a non-blank Search adds a condition; Archived contributes no key at all.
        when (filter) {
            is CostCodeFilter.Search -> {
                // Skipping blank text means no empty like condition is sent; for example, a query
                // of three spaces adds nothing.
                if (filter.query.isNotBlank()) {
                    query.run { "code|name".putLike(filter.query) }
                }
            }

            is CostCodeFilter.Archived -> {
            }
        }
    }

    query.putPage(page)
    query.putLimit(limit)

    return query
}

/**
 * Returns the first Search in the set's iteration order, or null if there is none; with more than
 * one Search, that order decides which is returned.
 */
internal fun Set<CostCodeFilter>.findSearchFilter(): CostCodeFilter.Search? {
    return firstNotNullOfOrNull { filter ->
        when (filter) {
            is CostCodeFilter.Search -> filter
            else -> null
        }
    }
}

internal fun Set<CostCodeFilter>.findArchivedFilter(): CostCodeFilter.Archived? {
    return firstNotNullOfOrNull { filter ->
        when (filter) {
            is CostCodeFilter.Archived -> filter
            else -> null
        }
    }
}
