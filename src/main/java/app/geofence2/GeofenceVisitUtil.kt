/*
 * Converts a geofence visit id to and from a small JSON-like string that holds only its site id,
 * so the id can serve as a geofence request id.
 */
package app.geofence2

import app.geofence.visit.GeofenceVisitId
import timber.log.Timber

class GeofenceVisitUtil {
  private val logger get() = Timber.tag("GeofenceVisitUtil")

  /**
   * Reads the text between `{"siteId":` and the next `}` as an integer. For example,
   * `{"siteId":42}` gives site 42. Any parse failure is logged and returns null.
   */
  fun decodeVisitId(visitId: String): GeofenceVisitId? {
    return try {
      GeofenceVisitId(
          siteId = visitId
              .substringAfter("{\"siteId\":")
              .substringBefore("}")
              .toInt()
      )
    } catch (err: Throwable) {
      logger.e(err, "Could not decode visit id: $visitId")
      null
    }
  }

  fun encodeVisitId(geofenceVisitId: GeofenceVisitId): String {
    return "{\"siteId\":${geofenceVisitId.siteId}}"
  }
}
