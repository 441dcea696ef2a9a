/*
 * Returns the north-east and south-west corners around a coordinate by offsetting it the given
 * distance at bearings 45 and 225 degrees, then converting each result back to LatLongCoordinate.
 */
package app.geo

import com.google.maps.android.SphericalUtil as GeoDistance
import app.convert.toLatLng
import app.model.LatLongCoordinate

class CornerPoints {
    fun cornersAround(latLongCoordinate: LatLongCoordinate, distance: Double): Set<LatLongCoordinate> {
        // A distance of 0 makes both offsets equal, so the set then holds one point.
        return setOf(
            GeoDistance.computeOffset(latLongCoordinate.toLatLng(), distance, BEARING_NORTH_EAST),
            GeoDistance.computeOffset(latLongCoordinate.toLatLng(), distance, BEARING_SOUTH_WEST)
        )
                .map { LatLongCoordinate(it.latitude, it.longitude) }
                .toSet()
    }

    companion object {
        private const val BEARING_SOUTH_WEST = 225.0
        private const val BEARING_NORTH_EAST = 45.0
    }
}
