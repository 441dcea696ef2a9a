// Stand-in for the Mapbox Maps SDK's viewport states; see com/mapbox/maps/MapView.kt.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions

interface ViewportState

class OverviewViewportState internal constructor(var options: OverviewViewportStateOptions) : ViewportState

class FollowPuckViewportState internal constructor(var options: FollowPuckViewportStateOptions) : ViewportState
