package app.geofence3

import com.google.android.gms.maps.model.LatLng

/**
 * Stationary geofence data used to monitor visits of stationary locations
 *
 * @throws IllegalArgumentException when given visitId has 100 or more characters
 */
class StationaryVisit(
  val visitId: String,
  val lat: Double,
  val long: Double,
  val radiusMeters: Float
) {

  init {
    // Strictly less than 100, so ids of at most 99 characters pass and a 100-character id throws.
    require(visitId.length < 100) {
      "Visit id can have up to 100 characters only"
    }
  }

  companion object {
    /**
     * The trailing dot is part of the prefix, so removing it leaves "<lat>.<long>".
     */
    private const val STATIONARY_GEOFENCE_PREFIX = "STATIONARY_GEOFENCE."

    /**
     * Check if id corresponds to a stationary geofence
     *
     * @return true if id corresponds to a stationary geofence
     * @see [STATIONARY_GEOFENCE_PREFIX]
     */
    fun isStationaryGeofence(visitId: String): Boolean =
        visitId.startsWith(STATIONARY_GEOFENCE_PREFIX)

    /**
     * Creates a stationary geofence centered at latLng with given radius.
     *
     * @return Formatted stationary visit data
     */
    fun stationaryGeofence(
      latLng: LatLng,
      radiusMeters: Float
    ): StationaryVisit {
      // Degrees are scaled by 1e7 and truncated toward zero. For example, 12.34567891 becomes
      // 123456789. A longitude of 180 gives 1800000000, which fits in Int.
      val id = "$STATIONARY_GEOFENCE_PREFIX${(latLng.latitude * 10000000).toInt()}" +
          ".${(latLng.longitude * 10000000).toInt()}"
      // The id is at most 20 + 11 + 1 + 11 = 43 characters, so the length check cannot fail here.
      return StationaryVisit(
          id,
          latLng.latitude,
          latLng.longitude,
          radiusMeters)
    }

    /**
     * Reformats a stationary geofence id to a simple id.
     *
     * Example:
     *    -> STATIONARY_GEOFENCE.1.2
     *    <- 1.2
     *
     * @return Formatted stationary geofence id if fromVisitId is valid, and empty string otherwise.
     */
    fun stationaryId(fromVisitId: String): String = if (!isStationaryGeofence(fromVisitId)) {
      ""
    } else {
      // The result keeps signs, for example "123456789.-987654321".
      fromVisitId.removePrefix(STATIONARY_GEOFENCE_PREFIX)
    }
  }
}
