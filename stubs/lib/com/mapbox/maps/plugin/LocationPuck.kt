// Stand-in for the Mapbox Maps SDK's location pucks (com.mapbox.maps.plugin); see com/mapbox/maps/MapView.kt.
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class LocationPuck

data class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
) : LocationPuck()
