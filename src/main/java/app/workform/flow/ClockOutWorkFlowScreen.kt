package app.workform.flow

import app.auth.model.FragmentDestination
import app.clock.model.ClockEntry
import app.clock.model.WorkFlowTrigger
import app.workform.submit.MultiSubmitWorkFormsSubmissionState

/**
 * Opens the forms of a workflow trigger for the clock entry that raised it.
 */
class ClockOutWorkFlowScreen(trigger: WorkFlowTrigger, source: ClockEntry) : FragmentDestination(
    ClockOutWorkFlowFragment::class,
    MultiSubmitWorkFormsSubmissionState.Args(trigger, source)
)
