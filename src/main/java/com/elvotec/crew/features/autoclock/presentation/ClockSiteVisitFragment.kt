/*
 * Shows a timecard's trip either as a map with activity segments or as an empty or error panel,
 * using the view model scoped to the parent fragment. onCreate watches the timecard and trip
 * request together and passes each change to handleRequestState, which chooses the loading,
 * content or error layout. onResume asks for the trip again after a failure or for an open GPS
 * timecard. The pulse overlay, segment list, popup and alerts view are registered in onViewCreated
 * and looked up by type through getComponentOrNull, which also serves the TripMapManager
 * callbacks.
 */
package com.elvotec.crew.features.autoclock.presentation

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockFragmentSiteVisitsBinding
import app.timeclock.ClockTimeCardState
import autoclock.ClockTimeCardViewModel
import app.timecard9.Activity2 as ActivitySegment
import app.timecard9.TimeCard
import app.timecard9.TimeCardTrip
import com.elvotec.crew.timecards.presentation.location.TripMapManager
import timber.log.Timber
import app.common.clicks
import app.common.getBottomNavHeight
import app.core.device.openUrlFromResource
import com.google.android.gms.maps.GoogleMap
import app.route.map.PulseOverlay
import app.timecards.alerts.ActivitySegmentPopup
import app.timecards.alerts.ActivitySegmentsController
import app.timecards.alerts.TimeCardAlertsView
import timecard.ui.TripValidationResult
import java.util.TimeZone

class ClockSiteVisitFragment : BaseFragment<ClockFragmentSiteVisitsBinding>(ClockFragmentSiteVisitsBinding::inflate) {

    /**
     * Scoped to the parent fragment, so loadTrip calls here act on the same state the parent
     * holds.
     */
    private val viewModel: ClockTimeCardViewModel by parentFragmentViewModel()
    private lateinit var tripMapManager: TripMapManager

    /**
     * Each callback looks up its helper through getComponentOrNull, so events that arrive before
     * onViewCreated registers the helpers do nothing unless the registry is strict.
     */
    private val tripMapListener = object : TripMapManager.TripMapListener {
        override fun onMapReady(map: GoogleMap) {
            moveMapToCurrentLocation(map)
        }

        override fun onCleared() {
            getComponentOrNull<PulseOverlay>()?.clear()
        }

        override fun onClusterClick(siteVisits: List<ActivitySegment.Visit>, pointOnScreen: Point) {
            getComponentOrNull<ActivitySegmentPopup>()?.run {
                // State is read when the tap happens, and the device time zone is used when there
                // is no timecard yet.
                val timeCard = currentState(viewModel).timeCard
                val timeZone = timeCard?.timeZone ?: TimeZone.getDefault()
                showPopup(siteVisits, pointOnScreen, timeZone)
            }
        }

        override fun onSegmentSelected(segment: ActivitySegment) {
            getComponentOrNull<ActivitySegmentsController>()?.highlightSegment(segment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before the view exists, so onViewCreated can bind
        // tripMapManager::selectSegment and onResume can read currentSite.
        tripMapManager = TripMapManager(this, tripMapListener)
        // Runs whenever either property changes; changes with no timecard are skipped, so
        // handleRequestState always gets one.
        viewModel.onEach(ClockTimeCardState::timeCard, ClockTimeCardState::tripRequest) { timeCard, tripRequest ->
            timeCard ?: return@onEach
            handleRequestState(tripRequest as Async<TimeCardTrip>, timeCard)
        }
    }

    override fun onPause() {
        // Stopped before super so the pulse does not run while the screen is paused; onResume
        // starts it again.
        getComponentOrNull<PulseOverlay>()?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        withState(viewModel) { state ->
            val timeCard = state.timeCard ?: return@withState
            // A reload happens after a failed request or for an open GPS timecard. For example, a
            // closed GPS timecard whose trip loaded is not reloaded.
            val isActive = timeCard.status == TimeCard.Status.Open && timeCard.type is TimeCard.ClockType.GPS
            if (state.tripRequest is FailResult<*> || isActive) {
                viewModel.loadTrip()
            }
        }

        // If the map is already ready, onMapReady will not fire again, so the pulse is restarted
        // here after onPause stopped it.
        val map = tripMapManager.currentSite
        map?.let { moveMapToCurrentLocation(it) }
    }

    /**
     * Left empty because rendering is driven by the onEach subscription in onCreate.
     */
    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both info buttons open the same help page, chosen by clock type in
        // observeTimeCardErrors.
        disposables.add(binding.noSitesInfoButton.clicks().subscribe { observeTimeCardErrors() })
        disposables.add(binding.noSignalInfoButton.clicks().subscribe { observeTimeCardErrors() })
        disposables.add(binding.retryButton.clicks().subscribe { viewModel.loadTrip() })

        // Helpers are stored by class, and lookups made before this point return null or throw,
        // depending on the registry mode.
        componentRegistry.add(PulseOverlay(requireContext()))
        // Taps on list rows select the segment on the map, and help taps go to
        // onHelpSignalInfoClicked.
        componentRegistry.add(ActivitySegmentsController(binding.segmentsListView, tripMapManager::selectSegment, ::onHelpSignalInfoClicked))
        componentRegistry.add(ActivitySegmentPopup(this, binding.mapContent, tripMapManager::selectSegment))
        componentRegistry.add(TimeCardAlertsView(this, binding.alertsContainer))

        // Keep the segments list clear of the bottom navigation
        val navHeight = binding.root.getBottomNavHeight()
        if (navHeight > 0) {
            binding.segmentsListView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Adds to the margin set in the layout, so the list keeps its own spacing plus the
                // nav height.
                bottomMargin += navHeight
            }
        }
    }

    private fun moveMapToCurrentLocation(googleMap: GoogleMap) {
        // No pulse is shown until the map manager has a last known location.
        val location = tripMapManager.lastLatLng ?: return
        getComponentOrNull<PulseOverlay>()?.start(location, googleMap)
    }

    private fun handleRequestState(tripRequest: Async<TimeCardTrip>, timeCard: TimeCard) {
        // A value, if present, wins over the other states. After that come loading, then failure,
        // and last the empty model, which starts the first load.
        val trip = tripRequest()
        if (trip != null) {
            applyTripRequest(trip, timeCard)
        } else if (tripRequest is LoadingState) {
            showLoadingState(true)
        } else if (tripRequest is FailResult) {
            // A failure is shown as a DetailsResult carrying the error message, which also brings
            // up the retry button.
            showContentState(TripValidationResult.DetailsResult(toErrorDetails(tripRequest.error)))
        } else if (tripRequest == EmptyItemModel) {
            showLoadingState(false)
            viewModel.loadTrip()
        }
    }

    private fun showLoadingState(isLoading: Boolean) {
        // The previous trip is cleared and the map hidden so stale data is not left under the
        // spinner.
        tripMapManager.clearTrip()
        tripMapManager.setVisible(false)

        binding.loadingIndicator.isVisible = isLoading
        binding.emptyContent.isVisible = false
        binding.mapContent.isVisible = false
    }

    private fun applyTripRequest(trip: TimeCardTrip, timeCard: TimeCard) {
        // Only ConflictResult draws the trip on the map. Every other result clears it and shows
        // the empty panel, while the segment list and alerts are updated in all cases.
        val hasConflict = TripValidationResult.resolve(trip, timeCard)

        getComponentOrNull<ActivitySegmentsController>()
            ?.setTrip(trip, timeCard.timeZone)

        getComponentOrNull<TimeCardAlertsView>()?.setTimeCard(trip, timeCard)
        if (hasConflict == TripValidationResult.ConflictResult) {
            // The trip is drawn as active only while the timecard status is Open.
            tripMapManager.showTrip(trip, clockActive = timeCard.status == TimeCard.Status.Open)
        } else {
            tripMapManager.clearTrip()
        }

        showContentState(hasConflict)
    }

    private fun onHelpSignalInfoClicked(segment: ActivitySegment) {
        // Low-accuracy segments open the accuracy help page, and every other segment reuses the
        // clock-type help.
        when (segment) {
            is ActivitySegment.LowAccuracy -> requireActivity().openUrlFromResource(R.string.info_help_autoclock_accuracy)
            else -> observeTimeCardErrors()
        }
    }

    private fun observeTimeCardErrors() {
        withState(viewModel) { state ->
            state.timeCard ?: return@withState
            // Kiosk timecards open the general autoclock help, and every other type opens the
            // distance help.
            val url = if (state.timeCard?.type == TimeCard.ClockType.KioskClock) R.string.info_help_autoclock else R.string.info_help_autoclock_distance
            requireActivity().openUrlFromResource(url)
        }
    }

    private fun showContentState(validationResult: TripValidationResult) {
        // ConflictResult is the only result that shows the map instead of the empty panel.
        val hasContent = validationResult == TripValidationResult.ConflictResult
        binding.loadingIndicator.isVisible = false
        binding.emptyContent.isVisible = !hasContent
        binding.mapContent.isVisible = hasContent
        tripMapManager.setVisible(hasContent)

        // Every empty-panel view is reset first because each branch below changes only a few, and
        // views keep what the previous call set.
        binding.noSitesIcon.isVisible = true
        binding.noSitesTitleView.isVisible = true
        binding.noSitesMessageView.isVisible = true
        binding.noSitesInfoButton.isVisible = false
        binding.noSignalContainer.isVisible = false
        binding.retryButton.isVisible = false

        when (validationResult) {
            is TripValidationResult.DetailsResult -> {
                binding.retryButton.isVisible = true
                // Hide status and image when we have detailed message to show
                binding.noSitesIcon.isVisible = false
                binding.noSitesTitleView.isVisible = false
                // The detail text replaces the default message, with icon and title hidden.
                binding.noSitesMessageView.text = validationResult.details.message
            }
            TripValidationResult.ClosedTripResult -> {
                binding.noSitesIcon.setImageResource(R.drawable.ic_cancel)
                binding.noSitesTitleView.setText(R.string.timecard_header_conflict_status_closed)
                binding.noSitesMessageView.setText(R.string.timecard_header_conflict_subtitle_closed)
            }
            is TripValidationResult.ReasonResult -> {
                binding.noSitesIcon.setImageResource(R.drawable.ic_event_busy)
                binding.noSitesTitleView.setText(R.string.timecard_header_conflict_title_reason)
                binding.noSitesMessageView.isVisible = false
                binding.noSignalContainer.isVisible = true
                // The reason text goes into emptyTitle inside the no-signal container, which is
                // made visible just above.
                binding.emptyTitle.text = validationResult.reason
            }
            TripValidationResult.ExcludedResult -> {
                binding.noSitesIcon.setImageResource(R.drawable.ic_event_busy)
                binding.noSitesTitleView.setText(R.string.timecard_header_conflict_title_excluded)
                binding.noSitesMessageView.isVisible = false
                binding.noSitesInfoButton.isVisible = true
            }
            // Nothing to set here, since hasContent already showed the map and hid the empty
            // panel.
            TripValidationResult.ConflictResult -> {
            }
        }
    }

    // Looks up a registered component; a missing one only fails hard when the registry is strict
    private inline fun <reified T : Any> getComponentOrNull(): T? {
        val registry = componentRegistry
        return try {
            // A missing entry, or one of another type, becomes null through the safe cast, and
            // require then throws, which is caught below.
            val component = registry.components[T::class] as? T
            require(component != null) { "A component of ${T::class.simpleName} type has not been added" }
            component
        } catch (e: Throwable) {
            // A strict registry passes the failure on to the caller; otherwise it is logged and
            // null is returned, so callers using ?. skip the call.
            if (registry.isStrict) throw e
            Timber.tag("ComponentRegistry").e(e)
            null
        }
    }
}
