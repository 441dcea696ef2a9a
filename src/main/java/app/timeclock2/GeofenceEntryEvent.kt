/*
 * Records which geofence was entered and when, as a Timestamp.
 */
package app.timeclock2

import app.time.Timestamp

class GeofenceEntryEvent(
        val geofence_id: Int,
        val entry_dt_unix: Timestamp,
)
