/*
 * Builds a place search query whose name filters match the same text against both name and
 * formatted_place_name.
 */
package tellenix.service

import app.core.error.QueryParams
import app.model.PlaceFilter

internal fun buildPlaceQuery(
    filters: List<PlaceFilter>,
    page: Int,
    limit: Int
): Map<String, String> {
    val query = QueryParams()

    filters.forEach { filter ->
        when (filter) {
            is PlaceFilter.Name -> {
                // Blank text adds neither condition.
                if (filter.value.isNotBlank()) {
                    query.run { "name".putLike(filter.value) }
                    query.run { "formatted_place_name".putLike(filter.value) }
                }
            }
        }
    }

    // A limit of zero or less leaves out both page and limit, so no paging keys are sent.
    if (limit > 0) {
        query.putPage(page)
        query.putLimit(limit)
    }

    return query
}
