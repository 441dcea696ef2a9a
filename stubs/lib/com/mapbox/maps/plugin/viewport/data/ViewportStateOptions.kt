// Stand-in for the Mapbox Maps SDK's viewport state options; see com/mapbox/maps/MapView.kt.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry

class OverviewViewportStateOptions private constructor(val geometry: Geometry) {
    class Builder {
        private var geometry: Geometry? = null
        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }
        fun build() = OverviewViewportStateOptions(requireNotNull(geometry) { "geometry is required" })
    }
}

class FollowPuckViewportStateOptions private constructor(val bearing: FollowPuckViewportStateBearing?, val pitch: Double?, val zoom: Double?) {
    class Builder {
        private var bearing: FollowPuckViewportStateBearing? = FollowPuckViewportStateBearing.SyncWithLocationPuck
        private var pitch: Double? = 45.0
        private var zoom: Double? = 16.35
        fun bearing(bearing: FollowPuckViewportStateBearing?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = FollowPuckViewportStateOptions(bearing, pitch, zoom)
    }
}

sealed class FollowPuckViewportStateBearing {
    data class Constant(val bearing: Double) : FollowPuckViewportStateBearing()
    object SyncWithLocationPuck : FollowPuckViewportStateBearing()
}
