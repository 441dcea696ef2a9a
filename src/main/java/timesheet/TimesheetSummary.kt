/*
 * Holds a time summary, its active week's start and end timestamps and a fallback pay schedule
 * flag.
 */
package timesheet

import app.time.Timestamp
import app.timeclock2.TimeSummary

class TimesheetSummary(
    val time_summary: TimeSummary,
    val active_week_start_dt_unix: Timestamp,
    val active_week_end_dt_unix: Timestamp,
    val is_fallback_pay_schedule: Boolean,
)
