/*
 * Validates pending time-off form changes and builds a Schedule from them. It first throws one
 * FormValidationError that lists every missing-field error it found. It then re-checks each field
 * on its own before branching on the form's mode.
 */
package app.factory2

import app.schedule2.Schedule
import app.timeoff.ui.ValidationError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState

class TimeOffFormMapper() {
    fun buildRequest(change: TimeOffRequestFormState.PendingChanges): Schedule {
        // setOfNotNull keeps only the errors whose takeIf predicate held, so a form with neither a
        // policy nor an approver throws both errors together.
        val errors = setOfNotNull(
            ValidationError.TeamMemberOrEmployeeGroupRequired.takeIf {
                // Members or groups are required only in CreateMode, because EditMode takes its
                // target from the existing time off.
                change.teamMembers.isEmpty() && change.employeeGroups.isEmpty() && change.mode is TimeOffRequestFormState.Mode.CreateMode
            },
            ValidationError.LeavePolicyRequired.takeIf { change.leavePolicy == null },
            ValidationError.ApproverRequired.takeIf { change.approver == null },
            ValidationError.DatesBreakdownRequired.takeIf {
                // The breakdown is checked only once a policy is set, so a form missing both
                // reports just LeavePolicyRequired.
                change.leavePolicy != null && change.dateRangeDailyHours.isEmpty()
            }
        )
        if (errors.isNotEmpty()) {
            throw FormValidationError(errors)
        }
        if (change.leavePolicy == null) {
            throw FormValidationError(ValidationError.LeavePolicyRequired)
        }
        // Reads getDailyHours(), not dateRangeDailyHours, so an empty list fails here even after the
        // combined check passed.
        val datesBreakdown = change.getDailyHours().takeIf { it.isNotEmpty() }
            ?: throw FormValidationError(ValidationError.DatesBreakdownRequired)
        val approver = change.approver ?: throw FormValidationError(ValidationError.ApproverRequired)
        // CreateMode yields a TeamSchedule from the members and groups. EditMode yields an
        // IndividualSchedule keyed by the edited time off's id, and it carries the reason instead.
        return when (val mode = change.mode) {
            TimeOffRequestFormState.Mode.CreateMode -> {
                Schedule.TeamSchedule(
                    change.teamMembers,
                    change.employeeGroups,
                    approver.id,
                    datesBreakdown,
                    change.note
                )
            }

            is TimeOffRequestFormState.Mode.EditMode -> {
                Schedule.IndividualSchedule(
                    mode.timeOff.id,
                    change.reason,
                    approver.id,
                    datesBreakdown,
                    change.note
                )
            }
        }
    }
}
