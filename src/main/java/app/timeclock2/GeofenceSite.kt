/*
 * Describes a geofence site by id, name, coordinates and radius in meters, with its attached
 * projects.
 */
package app.timeclock2

class GeofenceSite(
  val id: Int,
  val name: String,
  val lat: Double,
  val long: Double,
  val projects: List<GeofenceProject>,
  val geofence_radius_meters: Float
) {
  class GeofenceProject(
    val id: Int,
    val name: String,
    val customer: String
  )
}
