/*
 * Builds query maps from time-range filters. Both send the range as epoch seconds plus a project
 * id; the closed form adds an employee id, and the open form adds paging and sorting by employee
 * name.
 */
package requests

import app.activity.TimeRangeFilter
import app.core.error.QueryParams

fun timeCardFilterParams(filter: TimeRangeFilter.ClosedFilter): Map<String, String> = QueryParams().apply {
	putValue("range_start_dt_unix", toEpochSeconds(filter.minDate))
	putValue("range_end_dt_unix", toEpochSeconds(filter.maxDate))
	putEquals("project_id", filter.dayCount)
	putEquals("employee_id", filter.groupId)
}

fun projectTimeParams(filter: TimeRangeFilter.OpenFilter, page: Int, limit: Int): Map<String, String> =
	QueryParams().apply {
		putValue("range_start_dt_unix", toEpochSeconds(filter.minDate))
		putValue("range_end_dt_unix", toEpochSeconds(filter.maxDate))
		putEquals("project_id", filter.dayCount)
		// Restricts the results to employees who logged project time.
		putValue("only_employees_with_project_time", true)
		sort { appendOrder("employee_display_name", true) }
		putPage(page)
		putLimit(limit)
	}
