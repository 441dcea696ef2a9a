package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.auth.model.FailResult
import app.common.showPopupList
import app.timecard.clock.NotesModel
import app.timecard.clock.TimeCardClockActiveProjectModel
import app.timecard.clock.TimeCardClockBreakSummaryModel
import app.timecard.clock.TimeCardClockBreakTimeItemModel
import app.timecard.clock.TimeCardClockProjectTimeSummaryModel
import app.timecard.clock.TimeCardClockStartTimeModel
import app.timecard.clock.TimeCardClockStatusHeaderModel
import app.timeclock.ClockTimeCardState
import app.timeclock.ClockTimeCardViewModel
import app.timecard9.sumDurations
import com.airbnb.epoxy.EpoxyController
import java.util.Date
import app.clock2.ClockInStep
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.auth.model.EmptyItemModel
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

    // the running card's notes (and, for the tab's children, its visited sites and live map)
    private val timeCardViewModel: ClockTimeCardViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the answers of the screens the tab opens (the review, the suggestions, the photo, the clock-out's forms)
        viewModel.bindPendingActions()
        timeCardViewModel.bindPendingActions()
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
        childFragmentManager.setFragmentResultListener("confirmSwitchProject", viewLifecycleOwner) { _, result ->
            result.getParcelable<ObroNix>("obroNix")?.let(viewModel::switchProject)
        }
        childFragmentManager.setFragmentResultListener("confirmSwitchCostCode", viewLifecycleOwner) { _, result ->
            result.getParcelable<ObroNix>("obroNix")?.let(viewModel::switchProject)
        }
        // the visited sites and trip of the day of the running card, in a sheet
        binding.visitsButton.setOnClickListener { ClockSiteVisitsBottomSheet().show(childFragmentManager, "clockSiteVisits") }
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
        // notes added or deleted on the notes screen
        withState(timeCardViewModel) { if (it.notesRequest !is EmptyItemModel) timeCardViewModel.reloadTimeCardNotes() }
    }

    override fun invalidate() = withState(viewModel, timeCardViewModel) { state, card ->
        render(state)
        if (card.timeCard != null && card.notesRequest is EmptyItemModel) timeCardViewModel.reloadTimeCardNotes()
        binding.timeCardList.withModels { if (state.isClockedIn()) card.timeCard?.let { buildTimeCard(state, card, it) } }
        Unit
    }

    /** The running card's rows: its time with the break and clock-out buttons, start, project, breaks, notes and project time. */
    private fun EpoxyController.buildTimeCard(state: ClockState, cardState: ClockTimeCardState, card: TimeCard) {
        val enabled = !state.isPendingSubmission()
        val onBreak = card.breaks.any { it.duration.isZero }
        val obroNix = card.costAllocations.maxByOrNull { it.startDate } ?: ObroNix(card.startDate)
        TimeCardClockStatusHeaderModel().id("clockStatusHeader").setTimeCard(card).setTimeZone(card.timeZone)
            .setPreparingClockOut(state.isPendingSubmission()).setEnabled(enabled)
            .apply { onClockOut = { viewModel.clockOut() }; onStartBreak = viewModel::startOrEndBreak; onEndBreak = viewModel::startOrEndBreak }
            .addTo(this)
        // the start time and the breaks are changed on the card's own screen
        TimeCardClockStartTimeModel().setId("clockStartTime").setDate(card.startDate).setTimeZone(card.timeZone).setEnabled(enabled)
            .setHasAutomation(card.details.isAutoClockIn || card.details.isAutoClockInLimit)
            .setOnDateChanged { _: Any?, _: Any? -> viewModel.showTimeCardDetails() }.setOnTimeChanged { viewModel.showTimeCardDetails() }
            .addTo(this)
        // another project, or the same one with another cost code, from a start time on: the selector sheet's switch modes
        TimeCardClockActiveProjectModel().id("clockActiveProject").setCostAllocations(obroNix).setTimeZone(card.timeZone)
            .setBreakDurations(obroNix.remainingBreakDuration(card.breaks)).setEnabled(enabled)
            .setOnProjectClick { view: View -> switchProject(view) }
            .addTo(this)
        TimeCardClockBreakSummaryModel().id("clockBreakSummary").setTotalDuration(card.breaks.sumDurations(Date()))
            .setOnActiveBreak(onBreak).setEnabled(enabled).setOnBreakClick { viewModel.startOrEndBreak() }
            .addTo(this)
        card.breaks.forEach { timeCardBreak ->
            TimeCardClockBreakTimeItemModel().id("clockBreak", timeCardBreak.id.toString()).setTimeCardBreak(timeCardBreak)
                .setTimeZone(card.timeZone).setEnabled(enabled)
                .setOnBreakChange { _: Any?, _: Any? -> viewModel.showTimeCardDetails() }.setOnClick { viewModel.startOrEndBreak() }
                .addTo(this)
        }
        object : NotesModel() {}.apply {
            noteCount = cardState.notesRequest()?.size
            notesState = (cardState.notesRequest as? FailResult<*>)?.let { toErrorDetails(it.error) }
            // the row has no value equality of its own: its id carries what it shows, so a change rebinds it
            id("clockNotes", "$noteCount $notesState")
            onAddNotes = timeCardViewModel::addNote
            onShowNotes = viewModel::showNotes
            onReloadNotes = timeCardViewModel::reloadTimeCardNotes
        }.addTo(this)
        TimeCardClockProjectTimeSummaryModel().setId("clockProjectTime")
            .setProjectCount(card.costAllocations.mapNotNull { it.projectInfo?.id }.distinct().size)
            .setShowAutomatic(state.isAutomaticTimeRule).setEnabled(enabled)
            .setOnNoteClick { viewModel.showTimeCardDetails() }.setOnErrorDismiss { viewModel.showTimeCardDetails() }
            .addTo(this)
    }

    private fun switchProject(anchor: View) {
        val orgId = withState(viewModel) { it.currentEmployee?.organizationId } ?: return
        val switches = listOf(R.string.confirmation_really_switch_project, R.string.confirmation_really_switch_cost_code)
        anchor.showPopupList(switches, null, { label, _, context -> context.getString(label) }) { label ->
            val mode = if (label == R.string.confirmation_really_switch_project) viewModel.switchProjectMode(orgId) else viewModel.switchCostCodeMode(orgId)
            mode?.let { ClockInObroNixSelectorBottomSheet.showWithMode(childFragmentManager, it) }
        }
    }

    private fun render(state: ClockState) = with(binding) {
        statusText.text = when {
            state.isClockedIn() -> getString(R.string.clock_status_clocked_in)
            state.clockInStep == ClockInStep.ClockedOut -> getString(R.string.clock_status_clocked_out)
            else -> getString(R.string.clock_status_clocking_in)
        }
        clockButton.setText(if (state.isClockedIn()) R.string.clock_button_clock_out else R.string.clock_button_clock_in)
        // clocked in, the running card's time row clocks out
        clockButton.isVisible = !state.isClockedIn()
        clockButton.isEnabled = !state.isPendingSubmission()
        detailsButton.isVisible = state.isClockedIn()
        timeCardList.isVisible = state.isClockedIn()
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
