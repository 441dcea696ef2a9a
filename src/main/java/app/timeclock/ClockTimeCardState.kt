/*
 * Holds the immutable screen state for viewing and clocking on one time card, and derives from it
 * the card to show, permission checks and date values. A pending update, when present, replaces
 * the loaded card for display, and construction fails if it refers to a different card. Note edits
 * return a new copy in which the loaded notes list is changed in place and notesUpdated is set.
 * The rule-group fields feed the break, time-limit and project-time flags, and each getter
 * recomputes on every read.
 */
package app.timeclock

import app.access.Employee
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.cache2.Duration2
import app.cache2.plusDuration
import app.cache2.startOfDay
import app.clock.model.WorkFlowTrigger
import app.note.model.Note
import app.notes.ui.NoteChangePendingAction
import app.timecard10.buildTimeCard
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.viewmodel2.UiState
import java.util.Date
import rulegroups.EmployeeProjectTimeRuleGroup
import rulegroups.EmployeeRuleGroup
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup

data class ClockTimeCardState(
    val timeCardRequest: Async<TimeCard?> = EmptyItemModel,
    val pendingUpdate: TimeCardUpdate? = null,
    val currentEmployee: Employee? = null,
    val isTimeCardUnavailable: Boolean = false,
    val deleteRequest: Async<*> = EmptyItemModel,
    val notesRequest: Async<List<Note>?> = EmptyItemModel,
    val tasksRequest: Async<*> = EmptyItemModel,
    val tripRequest: Async<*> = EmptyItemModel,
    val downloadRequest: Async<*> = EmptyItemModel,
    val employeeRuleGroup: EmployeeRuleGroup? = null,
    val employeeProjectTimeRuleGroup: EmployeeProjectTimeRuleGroup? = null,
    val hasUpdated: Boolean = false,
    val notesUpdated: Boolean = false,
    val hasManualProjectTimeAccess: Boolean = false,
    val clockInTriggers: Async<WorkFlowTrigger?> = EmptyItemModel
) : UiState {

    /**
     * Read once at construction from the request, so a copy with a new request recomputes it, and
     * so do the flags that depend on it.
     */
    val timeCard: TimeCard? = timeCardRequest()

    // The time card built from the pending update, falling back to the loaded one
    val effectiveTimeCard: TimeCard? by lazy {
        pendingUpdate?.buildTimeCard() ?: timeCard
    }

    // Without a pending update: whether the employee may submit the loaded card;
    // with one: whether the card is submitted and the employee is its approver
    val isClockedInHere: Boolean = currentEmployee?.let { employee ->
        timeCard?.let { card ->
            pendingUpdate?.let { update ->
                val approverId = update.timeApprover?.id ?: card.timeApprover.id
                // An approver on the update takes precedence over the card's own approver.
                card.status is TimeCard.Status.Submitted && approverId == employee.infoId
            } ?: card.canSubmit(employee)
        }
    } ?: false

    init {
        // A copy that changes timeCardRequest or pendingUpdate without the other throws
        // IllegalStateException here.
        check(pendingUpdate == null || pendingUpdate.timeCard == timeCard) {
            "Pending update doesn't match the loaded time card"
        }
    }

    fun canEditNote(note: Note): Boolean {
        // Admins and managers may edit any note, while anyone else may edit only notes whose
        // creator profile matches theirs, and only while the card is neither Approved nor
        // Processed; with no current employee the result is false.
        return currentEmployee?.role == Employee.EmployeeRole.Admin ||
               currentEmployee?.role == Employee.EmployeeRole.Manager ||
               (currentEmployee != null && timeCard != null &&
                currentEmployee.profileId == note.createdInfo.profileInfo.id &&
                timeCard.status !is TimeCard.Status.Approved &&
                timeCard.status !is TimeCard.Status.Processed)
    }

    fun applyNoteResult(result: NoteChangePendingAction.NoteChange): ClockTimeCardState {
        val updatedNotes = when (result) {
            is NoteChangePendingAction.NoteChange.Deleted -> {
                // If the notes list has not loaded (null), the request is kept as it is; any Async
                // kind other than success, loading or failure collapses to EmptyItemModel.
                notesRequest()?.let { notes ->
                    val remaining = notes.filterNot { it.id == result.noteId }
                    when (notesRequest) {
                        is SuccessResult -> notesRequest.copy(remaining)
                        is LoadingState -> notesRequest.copy(remaining)
                        is FailResult -> notesRequest.copy(value = remaining)
                        else -> EmptyItemModel
                    }
                } ?: notesRequest
            }
            is NoteChangePendingAction.NoteChange.Updated -> {
                notesRequest()?.let { notes ->
                    val replaced = notes.map { if (it.id == result.note.id) result.note else it }
                    when (notesRequest) {
                        is SuccessResult -> notesRequest.copy(replaced)
                        is LoadingState -> notesRequest.copy(replaced)
                        is FailResult -> notesRequest.copy(value = replaced)
                        else -> EmptyItemModel
                    }
                } ?: notesRequest
            }
        }
        // notesUpdated is set even when the list was not loaded and nothing changed.
        return copy(notesRequest = updatedNotes, notesUpdated = true)
    }

    fun withNote(note: Note): ClockTimeCardState {
        val updatedNotes = notesRequest()?.let { notes ->
            // a note the list has already reloaded is not counted twice
            val combined = mutableListOf(note).apply { addAll(notes.filterNot { it.id == note.id }) }
            when (notesRequest) {
                is SuccessResult -> notesRequest.copy(combined)
                is LoadingState -> notesRequest.copy(combined)
                is FailResult -> notesRequest.copy(value = combined)
                else -> EmptyItemModel
            }
        }
        // With no loaded list the note is not stored, but notesUpdated still becomes true.
        return copy(notesRequest = updatedNotes ?: notesRequest, notesUpdated = true)
    }

    fun canPerformClockAction(): Boolean {
        // Only workers, or an absent employee, are restricted; for them a missing, Approved or
        // Processed card blocks the action, while other roles always get true.
        if (currentEmployee == null || currentEmployee.role == Employee.EmployeeRole.Worker) {
            if (timeCard == null ||
                timeCard.status is TimeCard.Status.Approved ||
                timeCard.status is TimeCard.Status.Processed
            ) {
                return false
            }
        }
        return true
    }

    val isBreakRequired: Boolean
        get() = (employeeRuleGroup?.ruleGroup?.clockPermissions?.isTimeEditingEnabled ?: false) && isEmployeeOnTimeCard

    /**
     * Limits apply only when the rule group's employeeId matches the card's worker id; otherwise
     * null.
     */
    val activeRule: RuleGroup.TimeLimits?
        get() = employeeRuleGroup?.let { ruleGroup ->
            timeCard?.worker?.let { worker ->
                ruleGroup.takeIf { it?.employeeId == worker.id }?.ruleGroup?.timeLimits
            }
        }

    val tasks get() = clockInTriggers()?.workForms ?: emptyList()

    /**
     * Midnight of the card's start day (or of today) plus the first limit, for example a 09:30
     * start with a two-hour first limit gives 02:00 that day.
     */
    val timeCardDate: Date
        get() = (effectiveTimeCard?.startDate ?: Date()).startOfDay()
            .plusDuration(activeRule?.firstLimit ?: Duration2.ZERO)

    /**
     * Falls back to the current time when there is no entry geofence date.
     */
    val startDate: Date
        get() = effectiveTimeCard?.details?.entryGeofence?.entryDate ?: Date()

    /**
     * True when manual access is granted and the automatic rule below does not apply.
     */
    val isManualAccessOnly: Boolean
        get() = hasManualProjectTimeAccess && !isAutomaticRuleActive

    val employeeRule: ProjectTimeRules?
        get() = employeeProjectTimeRuleGroup?.projectTimeRuleGroup?.projectTimeRules

    val isEmployeeOnTimeCard: Boolean
        get() = currentEmployee?.let { timeCard?.canManage(it) } ?: false

    /**
     * All three must hold: Automatic mode, a GPS card and an Open status.
     */
    val isAutomaticRuleActive: Boolean
        get() = employeeRule?.mode == ProjectTimeRules.ProjectTimeMode.Automatic &&
                timeCard?.type is TimeCard.ClockType.GPS &&
                timeCard?.status is TimeCard.Status.Open
}
