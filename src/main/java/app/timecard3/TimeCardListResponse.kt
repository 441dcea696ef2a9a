/*
 * One page of time entries, together with their time summary and paging metadata.
 */
package app.timecard3

import com.elvotec.core.data.api.model.PaginationData
import app.timeclock2.TimeEntry
import app.timeclock2.TimeSummary

class TimeCardListResponse(
    val data: List<TimeEntry>,
    val time_summary: TimeSummary,
    val meta: PaginationData
)
