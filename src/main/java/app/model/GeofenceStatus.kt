package app.model

import java.util.Date

/**
 * Represents the relationship to the geofences/work locations.
 */
sealed class GeofenceStatus {

    /** Inside a geofence/work location. */
    data class Inside(
        val geofenceId: Int,
        val entryDate: Date,
    ) : GeofenceStatus()

    /** Outside of all geofences/work locations. */
    data class Outside(
        val nearestWorkSiteName: String?,
        val distanceMeters: Double,
    ) : GeofenceStatus()

    /** Geofence status is not specified. */
    object Unspecified : GeofenceStatus()
}
