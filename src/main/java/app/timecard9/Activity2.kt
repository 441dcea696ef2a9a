/*
 * Models timeline activities as a closed hierarchy in which each variant has an id, start and end
 * dates and a polyline of coordinates, and all variants share a duration derived from those dates.
 * Visits reduce the polyline to a single point, taken from either the work site or the place.
 * Driving carries a recorded path and a distance. Low-accuracy and no-signal spans carry their own
 * path, and breaks carry none.
 */
package app.timecard9

import app.cache2.durationUntil
import app.model.LatLongCoordinate
import app.model.Place2
import java.util.Date

sealed class Activity2 {
  abstract val id: Int
  abstract val startDate: Date
  abstract val endDate: Date
  abstract val polyline: List<LatLongCoordinate>

  /**
   * Recomputed on every access from the current start and end dates.
   */
  val duration get() = startDate durationUntil endDate

  sealed class Visit : Activity2() {

    data class GeofenceVisit(
      override val id: Int,
      override val startDate: Date,
      override val endDate: Date,
      val workSite: ActiveWorkSite
    ) : Visit() {
      override val polyline: List<LatLongCoordinate> get() = listOf(workSite.coordinate)
    }

    data class PlaceVisit(
      override val id: Int,
      override val startDate: Date,
      override val endDate: Date,
      val place: Place2
    ) : Visit() {
      override val polyline: List<LatLongCoordinate> get() = listOf(place.coordinate)
    }
  }

  /**
   * Drives have a series of coordinates following a [startDate] and ending with an [endDate]
   */
  data class Driving(
    override val id: Int,
    override val startDate: Date,
    override val endDate: Date,
    override val polyline: List<LatLongCoordinate>,
    val distanceMeters: Int
  ) : Activity2() {
    /**
     * Rejects an empty path at construction, so any Driving instance has at least one coordinate.
     */
    init {
      if (polyline.isEmpty()) {
        throw IllegalArgumentException("polyline cannot be empty for driving activity")
      }
    }

    // meters to miles
    val distanceMiles = distanceMeters * 0.000621371
  }

  data class LowAccuracy(
    override val id: Int,
    override val startDate: Date,
    override val endDate: Date,
    override val polyline: List<LatLongCoordinate>
  ) : Activity2()

  data class NoSignal(
    override val id: Int,
    override val startDate: Date,
    override val endDate: Date,
    override val polyline: List<LatLongCoordinate>,
    val reason: String
  ) : Activity2()

  data class Break(
    override val id: Int,
    override val startDate: Date,
    override val endDate: Date
  ) : Activity2() {
    /**
     * A break always has an empty polyline.
     */
    override val polyline: List<LatLongCoordinate> get() = emptyList()
  }

}
