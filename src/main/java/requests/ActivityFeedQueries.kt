/*
 * Builds the paged query map for the activity feed. Each report filter adds its own keys; then URL
 * inclusion is switched off, rows are ordered by created_at, and page and limit are set last.
 */
package requests

import app.activity.ProjectActivity.ActivityDetails
import app.activity.ReportFilter
import app.core.error.QueryParams

fun buildActivityQuery(filters: List<ReportFilter>, page: Int, limit: Int): Map<String, String> = QueryParams().apply {
	filters.forEach { filter ->
		when (filter) {
			is ReportFilter.ByDateRange -> {
				"range_start_dt_unix".putEquals(filter.min.toEpochSeconds())
				"range_end_dt_unix".putEquals(filter.max.toEpochSeconds())
			}
			is ReportFilter.ByEmployees -> "employee_ids".putEqualsAny(filter.employeeIds)
			is ReportFilter.ByProjectLocation -> "project_and_work_site_ids".putEqualsAny(filter.projectLocations.map {
					"${it.projectId}|${it.workSiteId}"
				}
			)
			is ReportFilter.ByProject -> "project_ids".putEqualsAny(filter.projectIds)
			is ReportFilter.ByCustomers -> "customer_ids".putEqualsAny(filter.customerIds)
			is ReportFilter.ByDetailsType -> "item_types".putValue(filter.joinItemTypes())
			is ReportFilter.ByTaskLabels -> "task_tag_ids".putEqualsAny(filter.labelIds)
		}
	}
	"fa_include_urls".putValue(false)
	putSortBy { appendOrder("created_at", false) }
	putPage(page)
	putLimit(limit)
}

/**
 * Maps an ActivityDetails class to its wire name. Any other class throws IllegalArgumentException,
 * which aborts the whole query build.
 */
private fun Class<*>.describe() = when (this) {
	ActivityDetails.GeofenceEntry::class.java -> "work_site_log.entry"
	ActivityDetails.GeofenceExit::class.java -> "work_site_log.exit"
	ActivityDetails.TimeCardNote::class.java -> "note.time_card"
	ActivityDetails.WorkSiteNote::class.java -> "note.work_site"
	ActivityDetails.TaskNote::class.java -> "note.task"
	ActivityDetails.TaskComplete::class.java -> "task_log.task_complete"
	ActivityDetails.CheckListItemComplete::class.java -> "task_log.checklist_item_complete"
	ActivityDetails.CheckListItemIncomplete::class.java -> "task_log.checklist_item_incomplete"
	else -> throw IllegalArgumentException("Invalid type $this")
}

/**
 * Types [TaskNote, GeofenceExit] give "note.task,work_site_log.exit". An element that is not a
 * Class fails the cast.
 */
private fun ReportFilter.ByDetailsType.joinItemTypes() = types.joinToString(",") { (it as Class<*>).describe() }
