/*
 * Hosts a Compose screen in this fragment's view binding and adds an edit dialog for one
 * allocation's duration. Tapping a row on the screen stores the row's index and allocation in
 * local Compose state, and that state opens the dialog. The dialog reads the view model's state to
 * show remaining or excess time. Edits go to setPendingMinutes, confirming calls
 * applyPendingMinutesFromPair, and cancelling or dismissing calls clearError. A second path turns
 * parsed automation metadata into a multi-line message and shows it in TimeAutomationInfoDialog.
 */
package com.elvotec.crew.features.allocations.presentation

import theme.AppTheme as CrewTheme
import theme.appColorScheme as crewColors
import W9.displayText
import W9.formatDistance
import W9.toDisplayText
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.timecards.presentation.time.TimeAutomationInfoDialog
import app.ui.binding.FragmentComposeViewBinding
import app.obronix.ObroNixViewModel as ProjectCostAllocationsViewModel
import allocation.compose.DurationErrorValueLabel as AllocationSummaryRow
import allocation.compose.DurationPickerContent as AllocationTimeEditor
import allocation.compose.ObroNixScreen as ProjectCostAllocationsScreen
import app.timecard9.ObroNix

class ProjectCostAllocationsFragment :
    BaseFragment<FragmentComposeViewBinding>(FragmentComposeViewBinding::inflate) {

    /**
     * Scoped to this fragment through Mavericks' fragmentViewModel, so it lives as long as the
     * fragment does, not just its view.
     */
    private val viewModel: ProjectCostAllocationsViewModel by fragmentViewModel()

    /**
     * Left empty because the Compose tree collects stateFlow itself, so Mavericks' invalidate has
     * nothing to redraw.
     */
    override fun invalidate() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again each time the view is rebuilt.
        viewModel.bindPendingActions()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the view while the fragment sits in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CrewTheme(crewColors()) {
                    // Allocation being edited, together with its index in the list
                    var pendingAllocation by remember { mutableStateOf<Pair<Int, ObroNix>?>(null) }

                    // A row tap sets pendingAllocation, which opens the dialog below. The info
                    // action is routed to showAutomationInfo.
                    ProjectCostAllocationsScreen(
                        viewModel,
                        { index, allocation -> pendingAllocation = index to allocation },
                        ::showAutomationInfo,
                    )

                    // The dialog exists only while pendingAllocation is non-null. Dismissing,
                    // confirming and cancelling all reset it to null to close the dialog.
                    pendingAllocation?.let { (index, allocation) ->
                        BasicAlertDialog(
                            onDismissRequest = {
                                viewModel.clearError()
                                pendingAllocation = null
                            },
                        ) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The initial value is read synchronously with withState, so the
                                // first frame shows the current state instead of waiting for the
                                // flow's first emission.
                                val state by viewModel.stateFlow.collectAsState(initial = withState(viewModel) { it })
                                Box(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                                    // Under-allocation is checked first, so when both durations
                                    // are non-zero only the remaining row appears. For example, 30
                                    // minutes under and 0 over shows the remaining label with that
                                    // 30-minute text.
                                    if (!state.underAllocatedDuration.isZero()) {
                                        AllocationSummaryRow(
                                            stringResource(R.string.allocations_remaining),
                                            state.underAllocatedDuration.displayText(),
                                        )
                                    } else if (!state.overAllocatedDuration.isZero()) {
                                        AllocationSummaryRow(
                                            stringResource(R.string.allocations_excess),
                                            state.overAllocatedDuration.displayText(),
                                        )
                                    } else {
                                        // Invisible placeholder keeps the layout height stable
                                        AllocationSummaryRow("-", "-", Modifier.alpha(0f))
                                    }
                                }
                                // Starts from the allocation's own duration and is given the total
                                // paid duration. Each change is sent with the row index to
                                // setPendingMinutes.
                                AllocationTimeEditor(
                                    allocation.duration,
                                    state.totalPaidDuration,
                                    Modifier.fillMaxWidth(),
                                    { viewModel.setPendingMinutes(index, it) },
                                    {
                                        // Applies the pending value before closing. Closing first
                                        // would drop the dialog without committing the edit.
                                        viewModel.applyPendingMinutesFromPair()
                                        pendingAllocation = null
                                    },
                                    {
                                        // Behaves the same as onDismissRequest: it clears the
                                        // error and closes without applying the pending minutes.
                                        viewModel.clearError()
                                        pendingAllocation = null
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one line for each non-zero part, in the order at-project, driving, outside. For
     * example, zero at-project time with non-zero driving and outside times gives two lines,
     * driving then outside.
     */
    private fun buildAutomationMessage(parsed: ObroNix.ParsedMetadata): String {
        val sb = StringBuilder()
        if (!parsed.atProjectTime.isZero()) {
            val time = parsed.atProjectTime.toDisplayText(requireContext())
            sb.appendMessageLine(getString(R.string.allocate_automation_message_at_project, time))
        }
        if (!parsed.drivingTime.isZero()) {
            val time = parsed.drivingTime.toDisplayText(requireContext())
            // The distance is shown only inside the driving line, so a non-zero distance with zero
            // driving time is not displayed.
            val distance = formatDistance(parsed.drivingDistance.value, requireContext())
            sb.appendMessageLine(
                getString(R.string.allocate_automation_message_driving, time, distance)
            )
        }
        if (!parsed.outsideProjectTime.isZero()) {
            val time = parsed.outsideProjectTime.toDisplayText(requireContext())
            sb.appendMessageLine(getString(R.string.allocate_automation_message_outside, time))
        }
        // Empty only when none of the three lines was appended, so the no-info text replaces the
        // message rather than being added to it.
        if (sb.isEmpty()) {
            sb.append(getString(R.string.allocate_automation_message_no_info))
        }
        return sb.toString()
    }

    private fun StringBuilder.appendMessageLine(text: String) {
        // Puts a newline before every line except the first, so the message has no leading or
        // trailing blank line.
        if (isNotEmpty()) appendLine()
        append(text)
    }

    private fun showAutomationInfo(metadata: ObroNix.ParsedMetadata) {
        // Uses childFragmentManager, which ties the dialog to this fragment's lifecycle.
        TimeAutomationInfoDialog.show(
            childFragmentManager,
            getString(R.string.allocate_automation_title),
            buildAutomationMessage(metadata),
            getString(R.string.all_got_it),
        )
    }
}
