/*
 * Describes a circular area by its centre coordinates and radius, and measures how far a location
 * is from that centre.
 */
package app.workforce.model

import com.google.maps.android.SphericalUtil as GeoDistance
import android.location.Location
import com.google.android.gms.maps.model.LatLng

class Geofence(
    val id: Int,
    val lat: Double,
    val long: Double,
    val geofence_radius_meters: Float
) {
    /**
     * Returns the distance in metres over the sphere from the centre; the radius is not
     * subtracted.
     */
    fun distanceTo(location: Location): Double {
        return GeoDistance.computeDistanceBetween(
            LatLng(this.lat, this.long),
            LatLng(location.latitude, location.longitude)
        )
    }
}
