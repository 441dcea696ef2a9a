/*
 * Holds a work site's id, name, coordinate, radius in meters and its projects with their
 * customers.
 */
package app.timecard9

import app.model.LatLongCoordinate

data class ActiveWorkSite(
  val id: Int,
  val name: String,
  val coordinate: LatLongCoordinate,
  val projects: List<Project>,
  val radiusMeters: Float
) {

  data class Project(
    val id: Int,
    val name: String,
    val customer: String
  )
}
