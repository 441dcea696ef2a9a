/*
 * Converts geofence exit data between ExitGeofenceData, which holds the exit as a Unix timestamp,
 * and TimeCardExitGeofence, which holds it as a date; the two methods map the same two fields in
 * opposite directions.
 */
package activity.mapper

import app.obronix.model.ExitGeofenceData
import app.timecard9.TimeCardExitGeofence
import datetime.toUnixTimestamp

class GeofenceExitMapper {
    fun toExitGeofence(data: ExitGeofenceData): TimeCardExitGeofence {
        return TimeCardExitGeofence(
            geofenceId = data.geofence_id,
            exitTime = data.exit_dt_unix.toDate()
        )
    }

    fun toDto(entryGeofence: TimeCardExitGeofence): ExitGeofenceData {
        return ExitGeofenceData(
            geofence_id = entryGeofence.geofenceId,
            exit_dt_unix = entryGeofence.exitTime.toUnixTimestamp()
        )
    }
}
