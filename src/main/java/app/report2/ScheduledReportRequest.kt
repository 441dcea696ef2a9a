/*
 * Request body for scheduling a report, with properties named as they are sent and the delivery
 * method fixed to email. The secondary constructor turns a report type, a date selection, a time
 * format and a time group into their API values.
 */
package app.report2

import app.activity.ReportType
import app.activity.TimeGroup
import app.reports.getApiValue
import app.time.Timestamp
import app.time.toTimestamp

class ScheduledReportRequest(
    val start_dt_unix: Timestamp?,
    val end_dt_unix: Timestamp?,
    val report_type: String,
    val time_period_format: String,
    val group_by_time_unit: String,
) {
    val delivery_method: String = "email"

    constructor(
        report: ReportType,
        range: ReportType.DateSelection,
        timeFormat: ReportType.TimeFormat,
        timeGroup: TimeGroup
    ) : this(
        start_dt_unix = when (range) {
            // An Unbounded selection leaves both start and end null; Dates converts its start and
            // inclusive end into timestamps.
            ReportType.DateSelection.Unbounded -> null
            is ReportType.DateSelection.Dates -> range
                .start
                .toTimestamp()

        }, end_dt_unix = when (range) {
            ReportType.DateSelection.Unbounded -> null
            is ReportType.DateSelection.Dates -> range
                .endInclusive
                .toTimestamp()
        },
        report_type = report.getApiValue(),
        time_period_format = timeFormat.getApiValue(),
        group_by_time_unit = timeGroup.getApiValue()
    )
}
