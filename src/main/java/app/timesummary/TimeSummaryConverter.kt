/*
 * Builds a WeekSummary by combining an organization's id and time zone with a fetched
 * TimesheetSummary. The time summary goes through TimeSummaryMapper, the unix week bounds go
 * through toDate, and the fallback flag passes through unchanged.
 */
package app.timesummary

import activity.mapper.TimeSummaryMapper
import app.access.Organization
import timesheet.TimesheetSummary
import weeksummary.WeekSummary

class TimeSummaryConverter(private val timeSummaryMapper: TimeSummaryMapper) {
    fun toTimeSummaryModel(organization: Organization, data: TimesheetSummary): WeekSummary {
        return WeekSummary(
            orgId = organization.organizationId,
            timeZone = organization.timeZone,
            timeSummary = timeSummaryMapper.toTimeSummary(data.time_summary),
            startDate = data.active_week_start_dt_unix.toDate(),
            endDate = data.active_week_end_dt_unix.toDate(),
            isFallback = data.is_fallback_pay_schedule,
        )
    }
}
