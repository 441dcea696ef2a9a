/*
 * Converts geofence entry events between the wire record, whose entry time is a Unix timestamp,
 * and EntryGeofence, whose entry time is a date; the two methods map the same two fields in
 * opposite directions.
 */
package activity.mapper

import app.timeclock2.GeofenceEntryEvent
import app.timecard9.EntryGeofence
import datetime.toUnixTimestamp

class GeofenceEntryMapper {
    fun toEntryGeofence(data: GeofenceEntryEvent): EntryGeofence {
        return EntryGeofence(
            geofenceId = data.geofence_id,
            entryDate = data.entry_dt_unix.toDate()
        )
    }

    fun toDto(entryGeofence: EntryGeofence): GeofenceEntryEvent {
        return GeofenceEntryEvent(
            geofence_id = entryGeofence.geofenceId,
            entry_dt_unix = entryGeofence.entryDate.toUnixTimestamp()
        )
    }
}
