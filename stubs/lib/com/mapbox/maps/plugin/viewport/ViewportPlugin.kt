// Stand-in for the Mapbox Maps SDK's viewport plugin; see com/mapbox/maps/MapView.kt. A transition ends at once in
// its target state, which is kept.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.OverviewViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

class ViewportPlugin internal constructor() {
    var status: ViewportStatus = ViewportStatus.Idle
        private set

    fun makeOverviewViewportState(options: OverviewViewportStateOptions) = OverviewViewportState(options)

    fun makeFollowPuckViewportState(options: FollowPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build()) =
        FollowPuckViewportState(options)

    fun makeImmediateViewportTransition() = ViewportTransition()

    fun transitionTo(targetState: ViewportState, transition: ViewportTransition = ViewportTransition()): Boolean {
        status = ViewportStatus.State(targetState)
        return true
    }
}

sealed class ViewportStatus {
    object Idle : ViewportStatus()
    data class State(val state: ViewportState) : ViewportStatus()
}

val MapView.viewport: ViewportPlugin get() = viewportPlugin
