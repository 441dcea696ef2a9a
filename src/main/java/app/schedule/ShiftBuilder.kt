/*
 * Turns the add-time-card form state into one TimeCardCreate per selected worker, after validating
 * the form. A missing content or current employee aborts at once, while the remaining checks are
 * gathered and thrown together as one FormValidationError. Every created card carries the shared
 * shift data, but sign-off and work form data go only to the card of the current employee.
 */
package app.schedule

import app.cache2.durationUntil
import app.timecard.breaks.AddTimeCardState
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCard.ClockType.KioskClock
import app.timecard9.TimeCardCreate
import com.elvotec.core.presentation.model.FormValidationError
import timecard.ui.TimecardValidationError
import java.util.UUID

class ShiftBuilder {

    fun buildShifts(change: AddTimeCardState): List<TimeCardCreate> {
        val timeRules = change.projectTimeRules
        val content = change.content ?: throw FormValidationError(TimecardValidationError.WorkerRequired)
        val currentEmployee = change.currentEmployee ?: throw FormValidationError(TimecardValidationError.WorkerRequired)
        // True when the current employee, matched by infoId against the worker ids, is one of the
        // shift's workers.
        val isCurrentEmployeeInShift = content.workers.indexOfFirst { it.id == currentEmployee.infoId } >= 0
        // Allocations are demanded only when the shift has an end date, has no allocations
        // entered, and includes the current employee, and the project rules also require
        // assignment for kiosk clocks; null rules count as not required.
        val isAllocationsRequired =
            content.endDate != null &&
                content.costAllocations.isEmpty() &&
                isCurrentEmployeeInShift &&
                timeRules?.isProjectAssignmentRequiredFor(KioskClock) == true
        // A zero gap also fails: start 09:00 and end 09:00 give 0 ms, which is <= 0.
        val isEndBeforeStart =
            content.startDate != null &&
                content.endDate != null &&
                content.startDate.durationUntil(content.endDate).inWholeMilliseconds <= 0L

        // setOfNotNull drops the nulls, so every failed check is reported together instead of
        // stopping at the first.
        val currentShiftWarnings =
            setOfNotNull(
                if (content.workers.isEmpty()) {
                    TimecardValidationError.WorkerRequired
                } else {
                    null
                },
                if (content.startDate == null) {
                    TimecardValidationError.StartDateRequired
                } else {
                    null
                },
                if (isAllocationsRequired) {
                    TimecardValidationError.AllocationsRequired
                } else {
                    null
                },
                if (content.endDate != null && content.breakActions.any { it.duration.isZero() }) {
                    TimecardValidationError.InvalidZeroDurationBreak
                } else {
                    null
                },
                if (isEndBeforeStart) {
                    TimecardValidationError.EndTimeShouldBeAfterStartTime
                } else {
                    null
                },
            )

        if (currentShiftWarnings.isNotEmpty()) throw FormValidationError(currentShiftWarnings)

        // A work form applies when its data is already filled in, or when the shift has an end
        // date and the rule group requires one; a missing rule group or setting means not
        // required.
        val isWorkForm = change.workFormData != null || (
            content.endDate != null && change.ruleGroup?.workFormSettings?.isWorkFormRequired ?: false
            )

        return content.workers.map {
            // Each card gets a fresh random localId. The startDate is non-null here because a null
            // value already threw StartDateRequired. Every break is sent as a Create edit, and
            // breaks of any other kind are rebuilt from their start and duration.
            TimeCardCreate(
                localId = UUID.randomUUID().toString(),
                orgId = content.orgId,
                worker = it,
                startDate = checkNotNull(content.startDate),
                endDate = content.endDate,
                type = KioskClock,
                timeZone = content.timeZone,
                timeApprover = content.timeApprover,
                breaks = content.breakActions.map { br ->
                    if (br is TimeBreakEdit.Create) br else TimeBreakEdit.Create(br.startDate, br.duration)
                },
                costAllocations = content.costAllocations,
                details = TimeCard.Details(
                    false,
                    false,
                    null,
                    isSignOffRequired = isWorkForm && (it.id == currentEmployee.infoId)
                ),
                workFormData = if (it.id == currentEmployee.infoId) change.workFormData else null
            )
        }
    }
}
