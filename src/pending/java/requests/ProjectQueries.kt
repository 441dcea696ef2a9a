package requests

import app.activity.ProjectFilter
import app.core.error.QueryParams

/**
 * Filters on the id and asks for page 1 with limit 1, so the result holds at most the one matching
 * project.
 */
fun projectByIdParams(id: Int): Map<*, *> = QueryParams().apply {
	putEquals("id", id)
	putValue("include_computed_totals", true)
	putValue("enforce_project_permissions", true)
	putPage(1)
	putLimit(1)
}

fun projectListParams(filters: List<ProjectFilter>, page: Int, limit: Int): Map<*, *> =
	QueryParams().apply {
		// Keywords match the name by pattern, and the status filter maps to is_archived.
		filters.forEach { filter ->
			when (filter) {
				is ProjectFilter.ByKeywords -> putLike("name", filter.query)
				is ProjectFilter.ByStatus -> putValue("is_archived", filter.isArchived)
			}
		}
		putValue("include_computed_totals", true)
		putValue("enforce_project_permissions", true)
		sort { appendOrder("latest_activity_dt", false) }
		putPage(page)
		putLimit(limit)
	}
