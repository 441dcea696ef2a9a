/*
 * Named geofence tied to an external address id and a radius in meters; each instance gets a
 * random UUID.
 */
package app.report2

import java.util.UUID

class GooglePlace(
    val ext_address_id: String,
    val name: String,
    val geofence_radius_meters: Float
) {
    val uuid: String = UUID.randomUUID().toString()
}
