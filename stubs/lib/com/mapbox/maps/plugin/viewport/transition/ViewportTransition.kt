// Stand-in for the Mapbox Maps SDK's viewport transition (the immediate one); see com/mapbox/maps/MapView.kt.
package com.mapbox.maps.plugin.viewport.transition

open class ViewportTransition internal constructor()
