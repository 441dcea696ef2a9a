/*
 * Describes one tracked activity span between two timestamps; its distance, polyline, location
 * reading and no-signal reasons may each be null.
 */
package app.timeclock2

import app.time.Timestamp

import app.workforce.model.WorkLocation

class GpsActivitySegment(
    val id: Int,
    val activity_type: String,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp,
    val distance_meters: Int?,
    val polyline: String?,
    val location_reading: WorkLocation?,
    val no_signal_reason_human: String?,
    val no_signal_reason: String?,
)
