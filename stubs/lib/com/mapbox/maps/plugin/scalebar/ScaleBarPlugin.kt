// Stand-in for the Mapbox Maps SDK's scale bar plugin; see com/mapbox/maps/MapView.kt.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
