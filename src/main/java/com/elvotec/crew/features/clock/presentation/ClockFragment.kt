package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.auth.model.FailResult
import app.clock2.ClockInStep
import app.timecard9.ObroNix
import com.elvotec.crew.features.clock.domain.model.ClockInError
import kotlin.math.roundToInt
import app.clock2.ClockState
import app.clock2.ClockViewModel
import app.ui.binding.ClockFragmentBinding
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.clock.presentation.model.ClockEvent
import com.elvotec.crew.features.autoclock.location.ClockLocationTrackingFragment
import com.elvotec.crew.features.autoclock.presentation.ClockSiteVisitsBottomSheet

/**
 * The Clock tab: shows whether the user is clocked in, clocks in (through the steps of
 * [ClockViewModel.refreshIfNeeded]) and out, opens the running time card (its breaks) and the clock
 * permissions, hosts the week summary and the live location map, opens the visited sites; a clock-in refused outside the work sites opens ClockInGeofenceErrorDialog. A [ClockEvent] argument (from a notification or a deep
 * link) is carried out once.
 */
class ClockFragment : BaseFragment<ClockFragmentBinding>(ClockFragmentBinding::inflate) {

    private val viewModel: ClockViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the answers of the screens the tab opens (the review, the suggestions, the photo, the clock-out's forms)
        viewModel.bindPendingActions()
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.week_summary_container, WeekSummaryFragment())
                // the running card's live location map, on the card the tab shares with its visited sites
                .replace(R.id.clock_location_map_container, ClockLocationTrackingFragment())
                .commit()
            // the event acts on the running card: carried out once the card and the employee have loaded
            (arguments?.get("mavericks:arg") as? ClockEvent)?.let { event ->
                var pending: ClockEvent? = event
                viewModel.onEach(ClockState::clockInStep, ClockState::currentEmployee) { step, employee ->
                    if (step == ClockInStep.ClockedIn && employee != null) pending?.also { pending = null }?.let(::onClockEvent)
                }
            }
        }
        binding.clockButton.setOnClickListener {
            withState(viewModel) { state ->
                if (state.isClockedIn()) viewModel.clockOut() else viewModel.refreshIfNeeded()
            }
        }
        binding.detailsButton.setOnClickListener { viewModel.showTimeCardDetails() }
        binding.permissionsButton.setOnClickListener { viewModel.navigateToPermissions() }
        binding.settingsButton.setOnClickListener { viewModel.showSettings() }
        binding.notesButton.setOnClickListener { viewModel.showNotes() }
        // while clocked in, another project from a start time on: picked in the selector sheet in its switch mode
        binding.switchProjectButton.setOnClickListener {
            val orgId = withState(viewModel) { it.currentEmployee?.organizationId } ?: return@setOnClickListener
            viewModel.switchProjectMode(orgId)?.let { ClockInObroNixSelectorBottomSheet.showWithMode(childFragmentManager, it) }
        }
        childFragmentManager.setFragmentResultListener("confirmSwitchProject", viewLifecycleOwner) { _, result ->
            result.getParcelable<ObroNix>("obroNix")?.let(viewModel::switchProject)
        }
        // the same project with another cost code, from a start time on: the sheet's cost-code mode, saved as a switch
        binding.switchCostCodeButton.setOnClickListener {
            val orgId = withState(viewModel) { it.currentEmployee?.organizationId } ?: return@setOnClickListener
            viewModel.switchCostCodeMode(orgId)?.let { ClockInObroNixSelectorBottomSheet.showWithMode(childFragmentManager, it) }
        }
        childFragmentManager.setFragmentResultListener("confirmSwitchCostCode", viewLifecycleOwner) { _, result ->
            result.getParcelable<ObroNix>("obroNix")?.let(viewModel::switchProject)
        }
        // a break starts now on the running card, and ends now when one runs; the button says which
        binding.breakButton.setOnClickListener { viewModel.startOrEndBreak() }
        // the visited sites and trip of the day of the running card, in a sheet
        binding.visitsButton.setOnClickListener { ClockSiteVisitsBottomSheet().show(childFragmentManager, "clockSiteVisits") }
        val breaks = viewModel.breakChanges().observeOn(AndroidSchedulers.mainThread()).subscribe { onBreak ->
            binding.breakButton.setText(if (onBreak) R.string.clock_break_end else R.string.clock_break_start)
        }
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) breaks.dispose() })
        // a clock-in the rules refuse outside the work sites
        viewModel.onEach(ClockState::clockInRequest) { request ->
            val message = when (val error = (request as? FailResult<*>)?.error) {
                is ClockInError.OutsideGeofence -> error.nearestWorkSiteName
                    ?.let { getString(R.string.clock_geofence_error_outside, error.distanceMeters.roundToInt().toString(), it) }
                    ?: getString(R.string.clock_geofence_error_outside_unnamed, error.distanceMeters.roundToInt().toString())
                ClockInError.NoGeofences -> getString(R.string.clock_geofence_error_none)
                else -> return@onEach
            }
            ClockInGeofenceErrorDialog.show(childFragmentManager, getString(R.string.clock_geofence_error_title), message)
        }
        // the clock-in's project and cost code are picked in the selector sheet, which answers under "confirmClockIn"
        viewModel.onEach(ClockState::clockInStep) { step ->
            val orgId = withState(viewModel) { it.currentEmployee?.organizationId }
            if (step == ClockInStep.RequestObroNix && orgId != null && childFragmentManager.findFragmentByTag("showObroNixSelector") == null) {
                ClockInObroNixSelectorBottomSheet.show(childFragmentManager, orgId)
            }
        }
        childFragmentManager.setFragmentResultListener("confirmClockIn", viewLifecycleOwner) { _, result ->
            if (result.getBoolean("cancelled") || result.containsKey("error")) viewModel.clearPendingClockIn()
            else viewModel.onObroNixSelected(result.getParcelable("obroNix"))
        }
    }

    override fun onResume() {
        super.onResume()
        // back from a step's screen (permissions) the clock-in goes on; a clocked-out user starts one with the button. The
        // photo's answer comes after this resume, as a pending action, and goes on itself: a refresh here, before it, would
        // find no photo, end the clock-in and start it again at the photo
        withState(viewModel) { if (it.clockInStep != ClockInStep.ClockedOut && it.clockInStep != ClockInStep.RequestClockInPhoto) viewModel.refreshIfNeeded() }
    }

    override fun invalidate() = withState(viewModel) { state -> render(state) }

    private fun render(state: ClockState) = with(binding) {
        statusText.text = when {
            state.isClockedIn() -> getString(R.string.clock_status_clocked_in)
            state.clockInStep == ClockInStep.ClockedOut -> getString(R.string.clock_status_clocked_out)
            else -> getString(R.string.clock_status_clocking_in)
        }
        clockButton.setText(if (state.isClockedIn()) R.string.clock_button_clock_out else R.string.clock_button_clock_in)
        clockButton.isEnabled = !state.isPendingSubmission()
        detailsButton.isVisible = state.isClockedIn()
        switchProjectButton.isVisible = state.isClockedIn()
        switchCostCodeButton.isVisible = state.isClockedIn()
        breakButton.isVisible = state.isClockedIn()
        notesButton.isVisible = state.isClockedIn()
        visitsButton.isVisible = state.isClockedIn()
        locationMapContainer.isVisible = state.isClockedIn()
        messageText.isVisible = state.message != null
        messageText.text = state.message
    }

    private fun onClockEvent(event: ClockEvent) {
        when (event) {
            ClockEvent.ClockOut -> viewModel.clockOut()
            // breaks are taken on the running time card
            ClockEvent.StartBreak, ClockEvent.RestBreak, ClockEvent.EndBreak, ClockEvent.TagProjects -> viewModel.showTimeCardDetails()
        }
    }
}
