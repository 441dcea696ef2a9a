/*
 * Shows a map that follows the user's location puck, driven by the time card in the parent
 * fragment's ClockTimeCardViewModel. When the view is created, the map hides its scale bar and
 * traffic layers and jumps to an overview of longitude and latitude zero. Each later non-null
 * timeCard value switches the viewport to follow the puck. Zoom, pulsing and puck image are chosen
 * from whether the card is in progress and whether its last break is active.
 */
package com.elvotec.crew.features.autoclock.location

import android.os.Bundle
import android.view.View
import app.timeclock.ClockTimeCardState
import autoclock.ClockTimeCardViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.mapbox.geojson.Point
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import databinding.ClockTimeCardLocationFragmentBinding
import app.timecard9.TimeCard
import app.timecard9.isInProgress

class ClockLocationTrackingFragment :
	BaseFragment<ClockTimeCardLocationFragmentBinding>(ClockTimeCardLocationFragmentBinding::inflate) {

	/**
	 * Shared with the parent fragment, so this screen reads the same time card state as its host.
	 */
	private val viewModel: ClockTimeCardViewModel by parentFragmentViewModel()

	override fun invalidate() {
		// Renders nothing here; all map changes come through the onEach subscription instead.
		withState(viewModel) { state -> }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Null time cards are skipped, so the viewport keeps its previous state, which is the
		// overview on first show.
		viewModel.onEach(ClockTimeCardState::timeCard) {
			if (it != null) {
				updateViewport(it)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.mapView.apply {
			scalebar.enabled = false
			// Hide the traffic layers of the map style
			mapboxMap.getStyle { style ->
				style.styleLayers
					.filter { it.id.contains("traffic") }
					.forEach { style.removeStyleLayer(it.id) }
			}
			// Starts at an overview of point (0,0) with no animation until a time card arrives.
			viewport.transitionTo(
				viewport.makeOverviewViewportState(
					OverviewViewportStateOptions.Builder().geometry(
						Point.fromLngLat(0.0, 0.0)
					).build()
				),
				viewport.makeImmediateViewportTransition()
			)
		}
	}

	private fun updateViewport(it: TimeCard) {
		binding.mapView.apply {
			// An active break zooms out to 12, otherwise 16, with bearing fixed at 0 and no pitch,
			// applied instantly.
			viewport.transitionTo(
				viewport.makeFollowPuckViewportState(
					FollowPuckViewportStateOptions.Builder()
						.bearing(FollowPuckViewportStateBearing.Constant(0.0))
						.pitch(0.0)
						.zoom(
							if (it.isLastBreakActive) 12.0
							else 16.0
						)
						.build()
				),
				viewport.makeImmediateViewportTransition()
			)

			// Pulses only while in progress and not on break; for example, a card in progress but
			// on break gives false.
			location.pulsingEnabled = it.isInProgress() && !it.isLastBreakActive

			// Default puck while tracking, otherwise a puck with a custom top image
			location.locationPuck = if (!it.isLastBreakActive && it.isInProgress()) {
				createDefault2DPuck()
			} else {
				// On break or when not in progress, the default puck gets the stroke icon as its
				// top image.
				createDefault2DPuck().copy(topImage = ImageHolder.from(R.drawable.mapbox_user_stroke_icon))
			}
		}
	}
}
