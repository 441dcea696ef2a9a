/*
 * Converts time summaries in both directions between the domain form, which holds Duration2
 * values, and the transport form, which holds minute counts.
 */
package activity.mapper

import app.cache2.Duration2
import app.timecard9.TimeSummary

class TimeSummaryMapper {

    /**
     * Regular, overtime, double-time and paid-break values map one to one, each written as whole
     * minutes.
     */
    fun toDto(timeSummary: TimeSummary) = app.timeclock2.TimeSummary(
        regular = timeSummary.regularTime.inWholeMinutes,
        over_time = timeSummary.overTime.inWholeMinutes,
        double_time = timeSummary.doubleTime.inWholeMinutes,
        paid_break_time = timeSummary.paidBreakTime.inWholeMinutes
    )

    fun toTimeSummary(data: app.timeclock2.TimeSummary) = TimeSummary(
        regularTime = Duration2.fromMinutes(data.regular),
        overTime = Duration2.fromMinutes(data.over_time),
        doubleTime = Duration2.fromMinutes(data.double_time),
        paidBreakTime = Duration2.fromMinutes(data.paid_break_time),
    )
}
