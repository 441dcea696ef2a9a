/*
 * Decides whether a location is inside a geofence, widening the radius by the location's accuracy
 * and a margin; missing, infinite or NaN accuracy counts as zero.
 */
package app.geofence

import android.location.Location
import app.workforce.model.Geofence
import kotlin.math.max
import kotlin.math.min

fun Geofence.isWithinGeofence(
    location: Location,
    ignoreAccuracy: Boolean,
    indoorAccuracy: Float = 0f,
    marginMeters: Double = 0.0
): Measurement {
    val distance: Double = this.distanceTo(location)
    // Restrict to a maximum of 250m accuracy
    val accuracy: Float = if (ignoreAccuracy) 0f
    else min(250f, max(indoorAccuracy, location.accuracyOrZero))
    // Example: distance 180, radius 100, accuracy max(50, 30) = 50 and margin 20 give 10, which is
    // above zero, so the location is not inside.
    return Measurement(distance, (distance - geofence_radius_meters - accuracy - marginMeters) <= 0)
}

val Location.accuracyOrZero: Float
    get() = if (!this.hasAccuracy() || this.accuracy.isInfinite() || this.accuracy.isNaN()) 0f else accuracy
