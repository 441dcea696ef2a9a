/*
 * Builds a paged query that adds a like match on name only when the search text is not blank.
 */
package tellenix.service

import app.core.error.QueryParams

internal fun buildNameQuery(
    searchQuery: String,
    page: Int,
    limit: Int
): Map<String, String> {
    val query = QueryParams()

    if (searchQuery.isNotBlank()) {
        query.run { "name".putLike(searchQuery) }
    }

    query.putPage(page)
    query.putLimit(limit)

    return query
}
