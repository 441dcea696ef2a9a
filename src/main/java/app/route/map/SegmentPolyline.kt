/*
 * Pairs a route segment with the polyline options that draw it on the map.
 */
package app.route.map

import app.timecard9.Activity2
import com.google.android.gms.maps.model.PolylineOptions

internal class SegmentPolyline(
    val segment: Activity2,
    val polylineOptions: PolylineOptions
)
