/*
 * Summary of a session's GPS signal: activity segments, total seconds without signal, and the
 * latest signal and battery readings.
 */
package app.timecard3

import app.time.Timestamp
import app.timeclock2.GpsActivitySegment

class SessionSignalSummary(
    val segments: List<GpsActivitySegment>,
    val total_no_signal_secs: Long,
    val session_start_dt_unix: Timestamp?,
    val current_signal_status: String?,
    val last_signal_seconds_ago: Long?,
    val last_battery_percentage: Int?,
)
