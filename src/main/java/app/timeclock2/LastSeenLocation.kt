/*
 * Holds the last known coordinates, when they were seen, and the segment type.
 */
package app.timeclock2

import app.time.Timestamp

class LastSeenLocation(
        val lat: Double,
        val long: Double,
        val last_seen_unix_ts: Timestamp,
        val segment_type: String,
)
