/*
 * Sends geofence check results to analytics through the tracker. Every method emits the same event
 * name, "inside_geofence_check", and differs only in its status_info value and extra properties.
 * All property values are sent as strings.
 */
package app.domain

import android.location.Location
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import java.util.Date

class GeofenceEventLogger(
    private val tracker: AnalyticsTracker
) {
    fun logRequested() {
        tracker.track(
            AnalyticsEvent(
                name = "inside_geofence_check",
                props = mapOf("status_info" to "requested")
            )
        )
    }

    fun logFailure(reason: String) {
        tracker.track(
            AnalyticsEvent(
                name = "inside_geofence_check",
                props = mapOf(
                    "status_info" to "fail",
                    "reason" to reason
                )
            )
        )
    }

    /**
     * Coordinates are joined as "latitude,longitude" with no space, so 40.1 and -3.2 give
     * "40.1,-3.2". The entry date uses Date.toString, so its text follows the device's default
     * time zone.
     */
    fun logInside(geofenceId: Int, entryDate: Date, currentLocation: Location) {
        tracker.track(
            AnalyticsEvent(
                name = "inside_geofence_check",
                props = mapOf(
                    "status_info" to "inside",
                    "geofence_id" to geofenceId.toString(),
                    "entry_date" to entryDate.toString(),
                    "location_coords" to "${currentLocation.latitude},${currentLocation.longitude}",
                    "location_accuracy" to currentLocation.accuracy.toString()
                )
            )
        )
    }

    /**
     * The distance is recorded with Double.toString in whatever unit the caller supplies, since
     * this class never computes it.
     */
    fun logOutside(geofenceId: Int, distance: Double, currentLocation: Location) {
        tracker.track(
            AnalyticsEvent(
                name = "inside_geofence_check",
                props = mapOf(
                    "status_info" to "outside",
                    "geofence_id" to geofenceId.toString(),
                    "distance" to distance.toString(),
                    "location_coords" to "${currentLocation.latitude},${currentLocation.longitude}",
                    "location_accuracy" to currentLocation.accuracy.toString()
                )
            )
        )
    }
}
