/*
 * Holds the immutable UI state of one time card screen: the loaded card request, the side requests
 * for notes, deletion, trips, downloads, logs and clock-out triggers, an optional pending edit,
 * the viewing employee and rule groups. Derived values read the card from its request and, where a
 * pending edit exists, the card as that edit would build it. Permission checks compare the current
 * employee with the card's worker, approver and status. Each change goes through copy, so callers
 * swap in a new state, and the init check keeps any pending edit tied to the loaded card.
 */
package app.timecard10

import app.access.Employee
import app.access.EmployeeInfo
import app.access.Feature
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.clock.model.WorkFlowTrigger
import app.note.model.Note
import app.notes.ui.NoteChangePendingAction
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.viewmodel2.UiState
import rulegroups.EmployeeProjectTimeRuleGroup
import rulegroups.EmployeeRuleGroup
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup
import timecard.ui.TimeCardDisplay

/**
 * Each request starts as EmptyItemModel and is replaced through copy by a loading, success or fail
 * model.
 */
data class TimeCardState(
    val mode: TimeCardDisplay.SpecificTimeCard,
    val timeCardRequest: StatefulModel<*> = EmptyItemModel,
    val pendingUpdate: TimeCardUpdate? = null,
    val currentEmployee: Employee? = null,
    val isTimeCardUnavailable: Boolean = false,
    val deleteRequest: StatefulModel<*> = EmptyItemModel,
    val notesRequest: StatefulModel<*> = EmptyItemModel,
    val tripRequest: StatefulModel<*> = EmptyItemModel,
    val downloadRequest: StatefulModel<*> = EmptyItemModel,
    val logsRequest: StatefulModel<*> = EmptyItemModel,
    val employeeRuleGroup: EmployeeRuleGroup? = null,
    val employeeProjectTimeRuleGroup: EmployeeProjectTimeRuleGroup? = null,
    val hasUpdated: Boolean = false,
    val notesUpdated: Boolean = false,
    val clockOutTriggers: StatefulModel<*> = EmptyItemModel,
    val orgFeatures: Set<Feature> = emptySet(),
) : UiState {

    /**
     * The request value must be a TimeCard or null, or the cast throws; it is null while nothing
     * is loaded, and each copy recomputes it.
     */
    val timeCard: TimeCard? = timeCardRequest.value as TimeCard?

    val resolvedTimeCard: TimeCard? by lazy {
        // A pending edit wins over the loaded card; lazy, so the edit is built at most once per
        // state instance.
        pendingUpdate?.buildTimeCard() ?: timeCard
    }

    /**
     * With a pending edit, this is true only for a Submitted card whose approver, taken from the
     * edit or else the card, is the current employee's info; without one, the card's own canSubmit
     * decides.
     */
    val isCurrentTimeCardMatch: Boolean = currentEmployee != null && timeCard != null &&
            if (pendingUpdate != null) {
                val approver = pendingUpdate.timeApprover ?: timeCard.timeApprover
                timeCard.status is TimeCard.Status.Submitted &&
                        approver.id == currentEmployee.infoId
            } else {
                timeCard.canSubmit(currentEmployee)
            }

    /**
     * Initializers run in declaration order, so timeCard above is already set here; moved above
     * it, this check would compare against an uninitialized value.
     */
    init {
        check(pendingUpdate == null || pendingUpdate.timeCard == timeCard) {
            "Pending update doesn't match the loaded time card"
        }
    }

    /**
     * A display without a card gets EmptyItemModel, so its pending update must also refer to a
     * null card or the init check throws IllegalStateException.
     */
    constructor(specificTimeCard: TimeCardDisplay.SpecificTimeCard): this(
        mode = specificTimeCard,
        timeCardRequest = specificTimeCard.timeCard?.let { SuccessResult(it) } ?: EmptyItemModel,
        pendingUpdate = specificTimeCard.pendingUpdate,
        employeeRuleGroup = null
    )

    /**
     * Returns the time limits of the employee rule group when it belongs to the time card's worker.
     * Otherwise null is returned.
     */
    val ruleSettings: RuleGroup.TimeLimits?
        get() {
            // The limits apply only to the card's worker: a group for employee 7 on a card worked
            // by 9 gives null.
            val rules = employeeRuleGroup ?: return null
            val info = timeCard?.worker ?: return null

            return if (rules.employeeId != info.id)
                null
            else
                rules.ruleGroup?.timeLimits
        }

    /**
     * Ownership compares the employee's infoId with the worker id; false until both are known.
     */
    fun isCurrentEmployeeOwner(): Boolean =
        timeCard != null && currentEmployee != null && currentEmployee.infoId == timeCard.worker.id

    /**
     * With no pending update, the signOff test passes because null?.signOff is null.
     */
    fun isPendingUpdateAllowed(): Boolean =
        employeeRuleGroup?.ruleGroup?.workFormSettings?.isWorkFormRequired == true &&
                mode is TimeCardDisplay.SpecificTimeCard && mode.isEditable &&
                pendingUpdate?.signOff == null

    fun isUnavailable(): Boolean =
        isTimeCardUnavailable

    /**
     * Needs both employee and card; the card's canManage then decides.
     */
    fun isEmployeeAssigned(): Boolean =
        currentEmployee != null && timeCard != null && timeCard.canManage(currentEmployee)

    fun hasPendingUpdate(): Boolean =
        pendingUpdate != null

    fun canClockOut(): Boolean {
        if (currentEmployee == null || timeCard == null) {
            return false
        }

        // A missing rule group or clock permissions counts as time editing disabled.
        val clockPermissions = employeeRuleGroup?.ruleGroup?.clockPermissions
        val canEdit = clockPermissions?.isTimeEditingEnabled == true

        return timeCard.canAdjust(currentEmployee, canEdit)
    }

    fun canEditNote(note: Note): Boolean {
        // Admins and managers are always allowed to edit notes
        if (currentEmployee?.role == Employee.EmployeeRole.Admin || currentEmployee?.role == Employee.EmployeeRole.Manager) {
            return true
        }

        // Otherwise only the note's creator, matched by profile id, may edit, and only before the
        // card is Approved or Processed; no employee gives false.
        return currentEmployee != null && timeCard != null &&
                currentEmployee.profileId == note.createdInfo.profileInfo.id &&
                timeCard.status !is TimeCard.Status.Approved &&
                timeCard.status !is TimeCard.Status.Processed
    }

    /**
     * Changes the loaded notes without a reload, keeping the model's variant, its wasReloading
     * flag and any error. When no notes are loaded, the request stays as it was, yet notesUpdated
     * is still set.
     */
    fun applyResult(result: NoteChangePendingAction.NoteChange): TimeCardState {
        val notes = notesRequest

        // Apply the note change locally to the loaded notes.
        val updatedNotes = when (result) {
            is NoteChangePendingAction.NoteChange.Deleted -> {
                val newNotes = notes.value
                    ?.let { oldNotes ->
                        val filteredNotes = (oldNotes as List<Note>).filterNot { it.id == result.noteId }
                        when (notes) {
                            is LoadingState -> LoadingState(filteredNotes, notes.wasReloading)
                            is SuccessResult -> SuccessResult(filteredNotes, notes.wasReloading)
                            is FailResult -> FailResult(notes.error, filteredNotes, notes.wasReloading)
                            else -> EmptyItemModel
                        }
                    }
                newNotes ?: notes
            }
            is NoteChangePendingAction.NoteChange.Updated -> {
                val newNotes = notes.value
                    ?.let { oldNotes ->
                        val filteredNotes = (oldNotes as List<Note>)
                            .map { if (it.id == result.note.id) result.note else it }
                        when (notes) {
                            is LoadingState -> LoadingState(filteredNotes, notes.wasReloading)
                            is SuccessResult -> SuccessResult(filteredNotes, notes.wasReloading)
                            is FailResult -> FailResult(notes.error, filteredNotes, notes.wasReloading)
                            else -> EmptyItemModel
                        }
                    }
                newNotes ?: notes
            }
        }

        return copy(
            notesRequest = updatedNotes,
            notesUpdated = true
        )
    }

    /**
     * The current time card of the cache, followed while clocking out, replaces the loaded one; a pending update
     * goes on from it, as after a reload.
     */
    fun withCurrentTimeCard(currentTimeCard: TimeCard): TimeCardState =
        copy(timeCardRequest = SuccessResult(currentTimeCard), pendingUpdate = pendingUpdate?.copy(timeCard = currentTimeCard))

    /**
     * The new note goes first: loaded [a, b] becomes [note, a, b]. With no loaded notes the
     * request stays unchanged, but notesUpdated is still set.
     */
    fun withNote(note: Note): TimeCardState {
        val currentNotes = notesRequest

        val updatedNotesRequest = currentNotes.value
            ?.let { oldNotes ->
                val newNotes = mutableListOf(note)
                (oldNotes as List<Note>).let { newNotes.addAll(it) }
                when (currentNotes) {
                    is LoadingState -> LoadingState(newNotes, currentNotes.wasReloading)
                    is SuccessResult -> SuccessResult(newNotes, currentNotes.wasReloading)
                    is FailResult -> FailResult(currentNotes.error, newNotes, currentNotes.wasReloading)
                    else -> EmptyItemModel
                }
            }
            ?: currentNotes

        return copy(
            notesRequest = updatedNotesRequest,
            notesUpdated = true
        )
    }

    /**
     * Only workers, or a state without an employee, are limited: they get false when the card is
     * missing, Approved or Processed. Any other role gets true, even with no card.
     */
    fun canSubmit(): Boolean {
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

    /**
     * False when no triggers are loaded or the trigger has no work forms.
     */
    fun hasOpenNotes(): Boolean =
        (clockOutTriggers.value as WorkFlowTrigger?)?.workForms?.isNotEmpty() == true

    val buttonIds: List<Int>
        get() = if (currentEmployee != null && timeCard != null) {
            // A blank email on the current employee's own details adds the email id even for
            // non-owners.
            val isDetailBlank = currentEmployee.info.personalDetails.email.isBlank()
            // Call and SMS are listed only for the owner; delete is listed when the card's canEdit
            // is false, and open when canCorrect is false.
            listOfNotNull(
                R.id.menu_call.takeIf { isCurrentEmployeeOwner() },
                R.id.menu_email.takeIf { isCurrentEmployeeOwner() || isDetailBlank },
                R.id.menu_sms.takeIf { isCurrentEmployeeOwner() },
                R.id.menu_delete_timecard.takeUnless { timeCard.canEdit(currentEmployee) },
                R.id.menu_open_timecard.takeUnless { timeCard.canCorrect(currentEmployee) }
            )
        } else {
            // Without an employee or card, all five ids are returned.
            listOf(
                R.id.menu_call,
                R.id.menu_email,
                R.id.menu_sms,
                R.id.menu_delete_timecard,
                R.id.menu_open_timecard
            )
        }

    /**
     * Null when any link in the chain is missing.
     */
    fun getProjectTimeRule(): ProjectTimeRules? =
        employeeProjectTimeRuleGroup?.projectTimeRuleGroup?.projectTimeRules

    fun isAutomaticProjectTime(): Boolean {
        val rule = getProjectTimeRule()
        // All three must hold: Automatic mode, a GPS card and an Open status; a missing card fails
        // the type test.
        return rule?.mode == ProjectTimeRules.ProjectTimeMode.Automatic &&
                timeCard?.type is TimeCard.ClockType.GPS &&
                timeCard.status is TimeCard.Status.Open
    }

    /**
     * Requires ownership, then either a sign-off-ready pending update or open work forms from the
     * clock-out triggers.
     */
    fun isSignOffReady(): Boolean =
        isCurrentEmployeeOwner() && (isPendingUpdateAllowed() || hasOpenNotes())

    /**
     * Returns the display state for the time card.
     */
    fun getViewState(): DisplayState {
        // Uses the resolved card, so a pending edit can change the state shown.
        val timeCard = resolvedTimeCard ?: return DisplayState.Hidden
        val hasCompletedJobs = timeCard.details.isSignOffRequired
        val isSuperUser = currentEmployee?.role == Employee.EmployeeRole.Admin || currentEmployee?.role == Employee.EmployeeRole.Manager
        val workForm = timeCard.signOffSubmission
        val isOpenTimecard = timeCard.status == TimeCard.Status.Open

        return when {
            // Example: sign-off required and no submission gives Approval for a manager on an Open
            // card, but Hidden for a worker.
            hasCompletedJobs -> {
                // A submission needs a known employee; isSuperUser, true for Admin or Manager,
                // becomes the isAdmin flag.
                if (workForm != null && currentEmployee != null) {
                    DisplayState.Completed(timeCard.id, workForm, isSuperUser)
                } else if (isSuperUser && isOpenTimecard) {
                    // Approval mode.
                    DisplayState.Approval
                } else {
                    DisplayState.Hidden
                }
            }
            // Without required sign-off, Admin and Manager get Editable and everyone else Hidden.
            isSuperUser ->
                DisplayState.Editable
            else ->
                DisplayState.Hidden
        }
    }

    sealed class DisplayState {

        data class Completed(
            val timeCardId: Int,
            val signOffSubmission: TimeCard.WorkFormSubmissionInfo,
            val isAdmin: Boolean
        ) : DisplayState() {

            /**
             * Example: isAdmin true with 2 unexpected answers gives true; with isAdmin false it is
             * false whatever the count.
             */
            fun hasUnexpectedAnswers(): Boolean =
                isAdmin && signOffSubmission.unexpectedAnswersCount > 0
        }

        object Editable : DisplayState()
        object Hidden : DisplayState()
        object Approval : DisplayState()
    }

    /**
     * Null without a loaded card, even when the pending update names an approver.
     */
    fun getEffectiveSettings(): EmployeeInfo? {
        val timeCard = timeCard ?: return null
        return pendingUpdate?.timeApprover ?: timeCard.timeApprover
    }
}
