/*
 * Shows the clock-out trip on a static map in the onboarding flow, reading state from the view
 * model owned by the parent fragment. onCreate sets up the map manager, subscribes to the time
 * card and trip request, then asks the view model to refresh the trip, whose results pass through
 * renderState.
 */
package com.elvotec.crew.features.clockoutonboarding.presentation

import android.os.Bundle
import android.view.View
import app.clockout.ClockOutOnboardingState
import app.clockout.ClockOutOnboardingViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import app.auth.model.StatefulModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ClockOutOnboardingMapBinding
import app.timecard9.TimeCardTrip
import com.elvotec.crew.timecards.presentation.location.TripMapManager
import app.common.dpToPxInt
import app.util.lists.allOfDistinctType

class ClockOutMapFragment : BaseFragment<ClockOutOnboardingMapBinding>(ClockOutOnboardingMapBinding::inflate) {

    /**
     * Rendering is driven by the onEach subscription in onCreate, not by invalidate.
     */
    override fun invalidate() = Unit

    private lateinit var tripMapManager: TripMapManager
    private val viewModel: ClockOutOnboardingViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tripMapManager = TripMapManager(this, mode = TripMapManager.MapMode.Static)
        tripMapManager.setPadding(requireContext().dpToPxInt(30))

        viewModel.onEach(ClockOutOnboardingState::timeCard, ClockOutOnboardingState::tripRequest) { timeCard, tripRequestAsync ->
            if (timeCard != null) {
                renderState(tripRequestAsync)
            }
        }

        // Runs after the subscription is registered, so the states this refresh produces reach the
        // onEach block above.
        viewModel.refreshTripRequest()
    }

    private fun renderState(tripRequestAsync: StatefulModel<*>) {
        // A present value is handled first, whatever the async state, so the loading and failure
        // branches only run when no trip is held.
        val tripRequest = tripRequestAsync.value as TimeCardTrip?

        if (tripRequest != null) {

            // Such trips show the empty container instead of being drawn on the map
            val isDisplayedOnTimeCardRequestsScreen = tripRequest.segments.allOfDistinctType()
            binding.noLocationsContainer.visibility = if (isDisplayedOnTimeCardRequestsScreen) View.VISIBLE else View.GONE

            if (!isDisplayedOnTimeCardRequestsScreen) {
                tripMapManager.setTrip(tripRequest, false)
                tripMapManager.setMapEnabled(true)
            }
        }
        else if (tripRequestAsync is LoadingState) {
            // While loading, only the map is disabled; the empty container keeps its last
            // visibility.
            tripMapManager.setMapEnabled(false)
        }
        else if (tripRequestAsync is FailResult<*>) {
            binding.noLocationsContainer.visibility = View.VISIBLE
        }
    }
}
