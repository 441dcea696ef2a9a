// Stand-in for the Mapbox Maps SDK's location component plugin; see com/mapbox/maps/MapView.kt. It keeps the puck
// and whether it pulses.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentPlugin internal constructor() {
    var enabled = false
    var pulsingEnabled = false
    var locationPuck: LocationPuck = LocationPuck2D()
        set(value) {
            field = value
            enabled = true
        }
}

val MapView.location: LocationComponentPlugin get() = locationPlugin

fun createDefault2DPuck(withBearing: Boolean = false): LocationPuck2D = LocationPuck2D()
