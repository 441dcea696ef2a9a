/*
 * Builds project query maps. Both functions ask for computed totals and for project permissions to
 * be enforced.
 */
package requests

import app.activity.ProjectFilter
import app.core.error.QueryParams

fun projectByIdParams(id: Int): Map<String, String> = QueryParams().apply {
	"id".putEquals(id)
	"include_computed_totals".putValue(true)
	"enforce_project_permissions".putValue(true)
	// Page 1 with limit 1 fetches at most the one project whose id matches.
	putPage(1)
	putLimit(1)
}

fun projectListParams(filters: List<ProjectFilter>, page: Int, limit: Int): Map<String, String> =
	QueryParams().apply {
		// Keyword filters match names through putLike; a status filter sends is_archived.
		filters.forEach { filter ->
			when (filter) {
				is ProjectFilter.ByKeywords -> "name".putLike(filter.query)
				is ProjectFilter.ByStatus -> "is_archived".putValue(filter.isArchived)
			}
		}
		"include_computed_totals".putValue(true)
		"enforce_project_permissions".putValue(true)
		putSortBy { appendOrder("latest_activity_dt", false) }
		putPage(page)
		putLimit(limit)
	}
