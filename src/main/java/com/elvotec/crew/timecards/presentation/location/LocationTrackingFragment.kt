/*
 * Shows a time card's trip as a map route with a segment list, or a message panel when the trip
 * cannot be drawn. onCreate builds the TripMapManager and subscribes to the parent view model's
 * time card and trip request. Each change with a non-null time card goes through
 * handleStateChange, which shows loading, shows an error, starts a load or calls showTimeCard.
 * showTimeCard resolves a TripValidationResult, feeds the list and alerts, draws or clears the
 * map, and renderState then toggles the panels. Child components are registered by type in
 * onViewCreated and reached only through stateOf, so calls made before registration find nothing.
 */
package com.elvotec.crew.timecards.presentation.location

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.core.device.openUrlFromResource
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.clicks
import app.common.getBottomNavHeight
import app.timecards.alerts.ActivitySegmentPopup
import app.timecards.alerts.ActivitySegmentsController
import app.timecards.alerts.TimeCardAlertsView
import app.ui.binding.TimecardsFragmentLocationTrackingBinding
import app.timecard9.Activity2 as ActivitySegment
import app.timecard9.TimeCard
import app.timecard9.TimeCardTrip
import timber.log.Timber as Logger2
import com.google.android.gms.maps.GoogleMap
import app.timecard10.TimeCardState
import app.timecard10.TimeCardDetailViewModel as TimeCardViewModel
import app.route.map.PulseOverlay
import timecard.ui.TripValidationResult
import timecard.ui.TripValidationResult.ClosedTripResult
import timecard.ui.TripValidationResult.ConflictResult
import timecard.ui.TripValidationResult.DetailsResult
import timecard.ui.TripValidationResult.ExcludedResult
import timecard.ui.TripValidationResult.ReasonResult
import java.util.TimeZone

/**
 * Displays a map with the route the user has travelled in a trip, as well as places they have
 * visited.
 */
class LocationTrackingFragment : BaseFragment<TimecardsFragmentLocationTrackingBinding>(
    TimecardsFragmentLocationTrackingBinding::inflate
) {

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------

    private val viewModel: TimeCardViewModel by parentFragmentViewModel()

    // ------------------------------------------------------------------------
    // Map
    // ------------------------------------------------------------------------

    private lateinit var tripMapManager: TripMapManager
    /**
     * Sends map events to the registered components through stateOf. An event that arrives before
     * onViewCreated has registered them is logged and dropped, or thrown in strict mode.
     */
    private val mapCallbacks = object : TripMapManager.TripMapListener {

        // The pulse starts only once a map exists. onResume repeats the same centring for a map
        // that is already ready.
        override fun onMapReady(map: GoogleMap) {
            centerOnTrip(map)
        }

        override fun onClusterClick(siteVisits: List<ActivitySegment.Visit>, pointOnScreen: Point) {
            stateOf<ActivitySegmentPopup> {
                // Uses the device's default zone when there is no time card or the card has no
                // zone.
                val timeZone =
                    (currentState(viewModel) as TimeCardState).timeCard?.timeZone ?: TimeZone.getDefault()
                showPopup(siteVisits, pointOnScreen, timeZone)
            }
        }

        // Stops the pulse animation when the map's trip is cleared.
        override fun onCleared() {
            stateOf<PulseOverlay> {
                clear()
            }
        }

        // The list passes tripMapManager::selectSegment back in, so a selection made in either the
        // map or the list is mirrored in the other.
        override fun onSegmentSelected(segment: ActivitySegment) {
            stateOf<ActivitySegmentsController> {
                highlightSegment(segment)
            }
        }

    }

    // ------------------------------------------------------------------------
    // Fragment lifecycle
    // ------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, because onViewCreated takes method
        // references to it and onResume reads its map.
        tripMapManager = TripMapManager(this, mapCallbacks)
        // Runs whenever either property changes. Updates that arrive while the time card is null
        // are ignored completely, so the screen keeps its previous content.
        viewModel.onEach(TimeCardState::timeCard, TimeCardState::tripRequest) { timeCard, request ->
            if (timeCard != null) {
                handleStateChange(request, timeCard)
            }
        }
    }

    override fun onPause() {
        // Stops the pulse before the fragment pauses, and onResume starts it again through
        // centerOnTrip.
        stateOf<PulseOverlay> { stop() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // refreshOnResume decides whether the trip must be fetched again.
        withState(viewModel) { refreshOnResume(it) }
        // getMap is null until the map is ready; in that case onMapReady does the centring
        // instead.
        tripMapManager.getMap()?.let { centerOnTrip(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subscriptions = disposables
        binding.run {
            // Both info buttons open the help page that matches the clock type.
            subscriptions.add(noSitesInfoButton.clicks().subscribe { observeTripState() })
            subscriptions.add(noSignalInfoButton.clicks().subscribe { observeTripState() })
            // Retry is visible only for a DetailsResult and restarts the trip request.
            subscriptions.add(retryButton.clicks().subscribe { viewModel.loadTrip() })
        }

        // Components are stored by their class, and stateOf looks them up by that class, so each
        // type can have only one component.
        stateHolder.addComponent(PulseOverlay(requireContext()))
        stateHolder.addComponent(ActivitySegmentsController(
            binding.segmentsListView,
            tripMapManager::selectSegment,
            this::onHelpSignalInfoClicked
        ))
        stateHolder.addComponent(ActivitySegmentPopup(
            this,
            binding.mapContent,
            tripMapManager::selectSegment
        ))
        stateHolder.addComponent(TimeCardAlertsView(this, binding.alertsContainer))

        // Lifts the segment list above the bottom navigation bar, adding to whatever margin the
        // layout already sets; a height of 0 leaves the list unchanged.
        val marginBottom = binding.root.getBottomNavHeight()
        if (marginBottom > 0) {
            val layoutParams = binding.segmentsListView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin += marginBottom
            binding.segmentsListView.layoutParams = layoutParams
        }
    }

    /**
     * Left empty because rendering is driven by the onEach subscription in onCreate, not by
     * invalidate.
     */
    override fun invalidate() = Unit

    // ------------------------------------------------------------------------
    // Map actions
    // ------------------------------------------------------------------------

    private fun centerOnTrip(map: GoogleMap) {
        // Without a selected position, no pulse is shown.
        val latLng = tripMapManager.getSelectedPosition() ?: return
        stateOf<PulseOverlay> { start(latLng, map) }
    }

    // ------------------------------------------------------------------------
    // Business logic
    // ------------------------------------------------------------------------

    private fun handleStateChange(e: Async<*>, p: TimeCard) {

        // A trip value is checked before the request type. Any request that carries a trip
        // therefore shows it, whatever its state.
        val c = e.value as TimeCardTrip?
        when {
            c != null -> showTimeCard(c, p)
            e is LoadingState<*> -> showLoading(true)
            // A failure becomes a DetailsResult, which renderState shows with the error message
            // and a retry button.
            e is FailResult<*> -> renderState(DetailsResult(toErrorDetails(e.error)))
            // The request has not been made yet. showLoading(false) hides all content without a
            // spinner, then the load starts; the loading state that follows shows the spinner.
            e == EmptyItemModel -> {
                showLoading(false)
                viewModel.loadTrip()
            }
            else -> { /* Unknown state */ }
        }

    }

    // ------------------------------------------------------------------------
    // Event listeners
    // ------------------------------------------------------------------------

    private fun onHelpSignalInfoClicked(segment: ActivitySegment) {
        // Low-accuracy segments open the signal-help page. Every other segment opens the same page
        // as the info buttons.
        if (segment is ActivitySegment.LowAccuracy) {
            requireActivity().openUrlFromResource(R.string.tc_help_signal_warning_url)
        } else {
            observeTripState()
        }
    }

    // ------------------------------------------------------------------------
    // Presentation
    // ------------------------------------------------------------------------

    private fun showTimeCard(c: TimeCardTrip, p: TimeCard) {

        // Validate the trip
        val g = TripValidationResult.resolve(c, p)

        // Display the trip
        stateOf<ActivitySegmentsController> { setTrip(c, p.timeZone) }
        stateOf<TimeCardAlertsView> { setTimeCard(c, p) }

        // Only ConflictResult draws the route on the map, and the pulse is shown only for an open
        // card. Every other result clears the map.
        if (g == ConflictResult) {
            val showPulse = p.status == TimeCard.Status.Open
            tripMapManager.setTrip(c, showPulse)
        } else {
            tripMapManager.clear()
        }

        // Display content
        renderState(g)

    }

    /**
     * Hides both content panels and turns off the map whatever the flag is. The flag controls only
     * the spinner.
     */
    private fun showLoading(showIndicator: Boolean) {
        tripMapManager.clear()
        tripMapManager.setMapEnabled(false)
        binding.loadingIndicator.isVisible = showIndicator
        binding.emptyContent.visibility = View.GONE
        binding.mapContent.visibility = View.GONE
    }

    // ------------------------------------------------------------------------
    // Resource opening
    // ------------------------------------------------------------------------

    private fun observeTripState() {
        withState(viewModel) { showStateAlert(it) }
    }

    private fun showStateAlert(state: TimeCardState) {
        // Opens nothing when there is no time card.
        val timeCard = state.timeCard ?: return
        val url = if (timeCard.type == TimeCard.ClockType.KioskClock) {
            R.string.tc_help_tracking_hidden_url
        } else {
            R.string.tc_help_enable_location_url
        }
        requireActivity().openUrlFromResource(url)
    }

    private fun refreshOnResume(state: TimeCardState) {
        val timeCard = state.timeCard ?: return
        // Reloads when the last request failed, or when the card is open and uses a GPS clock.
        // Because && binds tighter than ||, a failure alone is enough.
        if (state.tripRequest is FailResult<*> ||
            timeCard.status == TimeCard.Status.Open && timeCard.type is TimeCard.ClockType.GPS
        ) {
            viewModel.loadTrip()
        }
    }

    // ------------------------------------------------------------------------
    // View state
    // ------------------------------------------------------------------------

    private fun renderState(g: TripValidationResult) {

        // Only ConflictResult shows the map panel; every other result shows the message panel.
        val conflict = g == ConflictResult

        binding.loadingIndicator.isVisible = false
        binding.emptyContent.isVisible = !conflict
        binding.mapContent.isVisible = conflict

        tripMapManager.setMapEnabled(conflict)

        // Resets every message view to its default before each render, so views set for one result
        // do not carry over to the next.
        binding.run {
            noSignalContainer.isVisible = false
            noSitesIcon.isVisible = true
            noSitesInfoButton.isVisible = false
            noSitesTitleView.isVisible = true
            noSitesMessageView.isVisible = true
            retryButton.isVisible = false
        }

        when (g) {
            is DetailsResult -> {
                binding.run {
                    retryButton.isVisible = true
                    noSitesIcon.isVisible = false
                    noSitesTitleView.isVisible = false
                    noSitesMessageView.text = g.details.message
                }
            }
            // A closed trip keeps all three default views and only changes their content.
            ClosedTripResult -> {
                binding.run {
                    noSitesIcon.setImageResource(R.drawable.ic_query_builder_24px)
                    noSitesTitleView.setText(R.string.tc_trip_alert1_title)
                    noSitesMessageView.setText(R.string.tc_trip_alert1_message)
                }
            }
            is ReasonResult -> {
                // The reason text is shown inside the no-signal container, in place of the message
                // view.
                binding.run {
                    noSitesIcon.setImageResource(R.drawable.ic_info_24px)
                    noSitesTitleView.setText(R.string.tc_trip_error1_title)
                    noSitesMessageView.isVisible = false
                    noSignalContainer.isVisible = true
                    emptyTitle.text = g.reason
                }
            }
            ExcludedResult -> {
                binding.run {
                    noSitesIcon.setImageResource(R.drawable.ic_info_24px)
                    noSitesTitleView.setText(R.string.tc_trip_error2_title)
                    noSitesMessageView.isVisible = false
                    // The info button opens the clock-type help page through showStateAlert.
                    noSitesInfoButton.isVisible = true
                }
            }
            // Needs nothing more, since the map was already drawn in showTimeCard.
            ConflictResult -> Unit
        }

    }

    // ------------------------------------------------------------------------
    // Components
    // ------------------------------------------------------------------------

    // Runs the action on the registered component of the given type; a missing component is
    // rethrown in strict mode and only logged otherwise.
    private inline fun <reified T : Any> stateOf(action: T.() -> Unit) {
        val registry = stateHolder
        val type = T::class
        val component: T? = try {
            // A missing key and a component of the wrong class both become null, so requireNotNull
            // throws in either case. For example, calling stateOf<PulseOverlay> before
            // onViewCreated logs this error in non-strict mode and does nothing.
            requireNotNull(registry.components[type] as? T) {
                "A component of ${type.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Logger2.tag("ComponentRegistry").e(e)
            null
        }
        // The action runs outside the try, so an exception thrown inside the action is never
        // caught here.
        component?.action()
    }

}
