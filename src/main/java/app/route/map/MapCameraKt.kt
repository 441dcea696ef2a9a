package app.route.map

import app.timecard9.TimeCardTrip
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Determines if two [TimeCardTrip]s have the same segments
 * and the same processing state
 *
 * @return `True` if both trips match,
 * `false` otherwise
 */
internal fun TimeCardTrip.isSameSegment(other: TimeCardTrip): Boolean {
    return sameRoute(other)
}

internal fun LatLng.cameraAt(): CameraUpdate {
    return cameraZoomed(this)
}

internal fun LatLngBounds.cameraForBounds(padding: Int): CameraUpdate {
    return cameraFitBounds(this, padding)
}

private fun TimeCardTrip.sameRoute(otherTrip: TimeCardTrip): Boolean {
    // A change in isProcessing alone makes two trips differ, even when their segments are equal.
    return segments == otherTrip.segments && isProcessing == otherTrip.isProcessing
}

/**
 *
 * Center a [LatLng] on the map
 *
 * @param latLong [LatLng] to move the
 * camera to
 */
private fun cameraZoomed(latLong: LatLng): CameraUpdate {
    return CameraPosition.builder()
        .target(latLong)
        .zoom(16f)
        .build()
        .let { CameraUpdateFactory.newCameraPosition(it) }
}

private fun cameraFitBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
    // The padding is in pixels. This form of newLatLngBounds needs the map view to have been laid
    // out before the update is applied.
    return CameraUpdateFactory.newLatLngBounds(bounds, padding)
}
