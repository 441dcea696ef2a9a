/*
 * Immutable value pairing an integer geofence id with an exit timestamp.
 */
package app.obronix.model

import app.time.Timestamp

data class ExitGeofenceData(
    val geofence_id: Int,
    val exit_dt_unix: Timestamp
)
