/*
 * Named geofence given by coordinates and a radius in meters; each instance gets its own random
 * UUID.
 */
package app.report2

import java.util.UUID

class GeofenceLocation(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val geofence_radius_meters: Float
) {
    val uuid: String = UUID.randomUUID().toString()
}
