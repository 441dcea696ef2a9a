package requests

import app.activity.ProjectActivity.ActivityDetails
import app.activity.ReportFilter
import app.core.error.QueryParams

fun buildActivityQuery(filters: List<ReportFilter>, page: Int, limit: Int): Map<*, *> {
	val query = QueryParams()
	// Each filter adds its own parameters. Project locations are sent as "projectId|workSiteId"
	// pairs, so project 12 at site 7 becomes "12|7".
	filters.forEach { filter ->
		when (filter) {
			is ReportFilter.ByDateRange -> {
				query.putEquals("range_start_dt_unix", query.toEpochSeconds(filter.min))
				query.putEquals("range_end_dt_unix", query.toEpochSeconds(filter.max))
			}
			is ReportFilter.ByEmployees -> query.putEqualsAny("employee_ids", filter.employeeIds)
			is ReportFilter.ByProjectLocation -> query.putEqualsAny(
				"project_and_work_site_ids",
				filter.projectLocations.map {
					"${it.projectId}|${it.workSiteId}"
				}
			)
			is ReportFilter.ByProject -> query.putEqualsAny("project_ids", filter.projectIds)
			is ReportFilter.ByCustomers -> query.putEqualsAny("customer_ids", filter.customerIds)
			is ReportFilter.ByDetailsType -> query.putValue("item_types", filter.joinItemTypes())
			is ReportFilter.ByTaskLabels -> query.putEqualsAny("task_tag_ids", filter.labelIds)
		}
	}
	query.putValue("fa_include_urls", false)
	query.sort { appendOrder("created_at", false) }
	query.putPage(page)
	query.putLimit(limit)
	return query
}

/**
 * Any class not listed here throws, so a new ActivityDetails subtype used in a filter must be
 * mapped here first.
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
 * Joins the types with commas, so TaskNote plus TaskComplete gives
 * "note.task,task_log.task_complete".
 */
private fun ReportFilter.ByDetailsType.joinItemTypes() = types.joinToString(",") { it.describe() }
