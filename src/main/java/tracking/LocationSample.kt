/*
 * Copies a platform Location into plain values, using null for any optional reading that the
 * platform lacks or reports as NaN or infinite.
 */
package tracking

import android.location.Location
import android.os.Build
import app.logging.Timestamp

class LocationSample(
    val latitude: Double,
    val longitude: Double,
    // in meters/sec
    val speed: Float?,
    private val speedAccuracy: Float?,
    // in meters
    val accuracy: Float?,
    val verticalAccuracy: Float?,
    // in meters
    val altitude: Double?,
    val time: Timestamp
) {
    /**
     * Speed accuracy and vertical accuracy are only available from API 26, so they are always null
     * on older devices. The time is taken from the fix's millisecond value.
     */
    constructor(location: Location) : this(
            location.latitude,
            location.longitude,
            location.takeIf { it.hasSpeed() && it.speed.isFinite() }?.speed,
            location.takeIf {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        it.hasSpeedAccuracy() && it.speedAccuracyMetersPerSecond.isFinite()
            }?.speedAccuracyMetersPerSecond,
            location.takeIf { it.hasAccuracy() && it.accuracy.isFinite() }?.accuracy,
            location.takeIf {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        it.hasVerticalAccuracy() && it.verticalAccuracyMeters.isFinite()
            }?.verticalAccuracyMeters,
            location.takeIf { it.hasAltitude() && it.altitude.isFinite() }?.altitude,
            Timestamp(location.time),
    )
}
