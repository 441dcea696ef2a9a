package app.timecard10

import android.app.Application
import android.net.Uri
import app.access.EmployeeInfo
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.attachments.withAttachmentFallback
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.cache2.atTime
import app.cache2.toLocalDate
import app.clock.model.ClockDirection
import app.clock.model.ClockEntry
import app.clock.model.WorkFlowTrigger
import app.clockin2.GeofenceStatusModelBuilder
import app.clockin2.LoadTimeCardsUseCase
import app.clockin2.TimeCardDeleter
import app.clockin2.TimeCardDetailUseCase
import app.clockin2.TimeCardRefresher
import app.clockin2.TimeCardSubmitValidator
import app.clockin2.TimeCardSyncUseCase
import app.clockin2.UpdateTimeCardUseCase
import app.core.device.isOnline
import app.di.timecard.ClockTracker
import app.di.timecard.CurrentTimeCardCache
import app.logging.AppLog
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.paging.PagedDataSource
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.timecard5.TimeCardUtils
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardDelete
import app.timecard9.TimeCardUpdate
import app.timecard9.canOpenUrl
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.ViewModelFactory
import app.viewmodel2.toFail
import app.workform.model.WorkFormResponse
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.airbnb.mvrx.Fail as MavericksFail
import com.airbnb.mvrx.Loading as MavericksLoading
import com.airbnb.mvrx.Success as MavericksSuccess
import com.airbnb.mvrx.Uninitialized as MavericksUninitialized
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.model.Async
import com.elvotec.core.presentation.model.Fail
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.model.Loading
import com.elvotec.core.presentation.model.Success
import com.elvotec.core.presentation.model.Uninitialized
import com.elvotec.core.presentation.model.withoutValidationError
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import com.elvotec.crew.timecards.presentation.model.PendingAddAllocations
import timecard.ui.TimeCardDisplay
import com.elvotec.crew.timecards.presentation.model.TimeCardSubmitResult
import timecard.ui.TimecardValidationError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TimeCardDetailViewModel(
    initialState: TimeCardState,
    employeeCache: EmployeeCache,
    timeCardCache: CurrentTimeCardCache,
    tracker: ClockTracker,
    private val app: Application,
    private val getTimeCard: GeofenceStatusModelBuilder,
    private val deleteTimeCard: TimeCardDeleter,
    private val submitTimeCard: TimeCardSubmitValidator,
    private val updateTimeCard: UpdateTimeCardUseCase,
    private val approveTimeCard: TimeCardRefresher,
    private val getTimeCardNotes: TimeCardSyncUseCase,
    private val getTimeCardTrip: TimeCardDetailUseCase,
    private val downloadAttachment: RemoveAttachmentUseCase,
    private val openAttachment: DownloadAttachmentUseCase,
    private val getTimeCardLogs: LoadTimeCardsUseCase,
    override val navigator: EpoxyModelBase,
    private val ruleGroupCache: RuleGroupCache,
    private val projectTimeRuleGroupCache: ProjectTimeRuleGroupCache,
    private val orgFeaturesCache: OrgFeaturesCache,
    private val workFlowTriggers: PagedDataSource
) : BaseViewModel<TimeCardState>(initialState) {
    init {
        streamSubscribe(
            Observable.l(
                employeeCache.observe(),
                ruleGroupCache.observe(),
                projectTimeRuleGroupCache.observe(),
                orgFeaturesCache.observe()
            ) { employee, ruleGroup, projectTimeRuleGroup, orgFeatures ->
                (employee to ruleGroup) to (projectTimeRuleGroup to orgFeatures)
            }
        ) { (employeeAndRuleGroup, projectTimeRuleGroupAndFeatures) ->
            val (employee, ruleGroup) = employeeAndRuleGroup
            val (projectTimeRuleGroup, orgFeatures) = projectTimeRuleGroupAndFeatures
            // A different employee resets everything that was loaded for the previous one
            if (this.employee != null && this.employee.id != employee.id) {
                // Switching to a different employee drops the loaded time card, the pending update
                // and every request, and keeps only the mode.
                TimeCardState(
                    mode = mode,
                    employee = employee,
                    ruleGroup = ruleGroup,
                    projectTimeRuleGroup = projectTimeRuleGroup
                )
            } else {
                copy(
                    employee = employee,
                    ruleGroup = ruleGroup,
                    projectTimeRuleGroup = projectTimeRuleGroup
                )
            }
        }
        // Only read-only mode follows the current time card cache and the clock-out triggers.
        if (initialState.mode.isReadOnly) {
            streamSubscribe(timeCardCache.observe()) { currentTimeCard -> withCurrentTimeCard(currentTimeCard) }
            // Once the time card is closed, the screen returns Submitted. With nothing pending to
            // submit, it returns Cancelled.
            onEach { state ->
                if (state.timeCard == null || state.employee == null) return@onEach
                if (state.timeCard.status is TimeCard.Closed) {
                    navigator.onBack(TimeCardSubmitResult.Submitted(state.timeCard))
                } else if (state.update?.timeCard == null) {
                    navigator.onBack(TimeCardSubmitResult.Cancelled)
                }
            }
            // Triggers are reloaded only when the time card's mobileId changes, and flatMapLatest
            // cancels the stream for the previous time card.
            viewModelScope.launch {
                stateFlow
                    .distinctUntilChanged { old, new -> old.timeCard?.mobileId == new.timeCard?.mobileId }
                    .flatMapLatest { state ->
                        val timeCard = state.timeCard
                        if (timeCard == null) {
                            emptyFlow()
                        } else {
                            workFlowTriggers.getTriggers(
                                ClockEntry(
                                    direction = ClockDirection.ClockOut,
                                    timeCardId = if (TimeCardUtils.isLocal(timeCard)) null else timeCard.id,
                                    timeCardMobileId = timeCard.mobileId
                                )
                            )
                        }
                    }
                    .execute { triggers ->
                        copy(
                            workFlowTriggersRequest = when (triggers) {
                                is MavericksFail -> Fail(triggers.error, triggers())
                                is MavericksLoading -> Loading(triggers())
                                is MavericksSuccess -> Success(triggers())
                                MavericksUninitialized -> Uninitialized
                            }
                        )
                    }
            }
        } else {
            tracker.trackDeleted(initialState.mode.id)
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        with(registry) {
            registerResultHandler(PendingAddAllocations::class, ::handleAllocationsAdded)
            registerResultHandler(NoteChangePendingAction::class) { newNote: Note ->
                setState { withNote(newNote) }
            }
            registerResultHandler(NoteItemPendingAction::class) { result: NoteItemPendingAction.Result ->
                setState { withNoteResult(result) }
            }
            registerResultHandler(AnyItemModel::class) { workFormResponse: WorkFormResponse ->
                AppLog.debug("Pending work form change result: $workFormResponse")
                // A work form result always records the response as an edit and then submits it as
                // confirmed.
                executeUpdate({ true }) { copy(workFormResponse = workFormResponse) }
                submitChanges(true)
            }
            registerResultHandler(PendingClockOutWorkFlowAction::class) { isCompleted: Boolean ->
                viewModelScope.launch {
                    val timeCard = awaitState().timeCard ?: return@launch
                    // A work flow that was not completed leaves the time card unsubmitted.
                    if (!isCompleted) return@launch
                    // The triggers are read once after the work flow completes and stored as
                    // Success, so submitChanges runs against the refreshed triggers.
                    val trigger = workFlowTriggers.getTriggers(
                        ClockEntry(
                            direction = ClockDirection.ClockOut,
                            timeCardId = if (TimeCardUtils.isLocal(timeCard)) null else timeCard.id,
                            timeCardMobileId = timeCard.mobileId
                        )
                    ).first()
                    setState { copy(workFlowTriggersRequest = Success(trigger)) }
                    submitChanges(true)
                }
            }
        }
    }

    private fun executeTimeCardRequest(source: Single<TimeCard>, discardUpdateOnFailure: Boolean) {
        source.execute(TimeCardState::timeCardRequest) { request ->
            reduceExecuteResult(discardUpdateOnFailure, this, request)
        }
    }

    private fun reduceExecuteResult(
        discardUpdateOnFailure: Boolean,
        state: TimeCardState,
        request: Async<TimeCard>
    ): TimeCardState {
        val isSuccess = request is Success
        // A pending update is dropped on success, because it has been saved. On failure it is
        // dropped only when discardUpdateOnFailure is set, and it is kept while loading. For
        // example, a failed save from submitChanges passes false, so the user's edits survive.
        val keptUpdate = if (!isSuccess && (request !is Fail || !discardUpdateOnFailure)) state.update else null
        // Unavailable data resets the screen to a read-only state with no time card and no pending
        // update, keeping only the mode, the employee and the rule groups.
        return if (request is Fail && request.error == DataUnavailableError)
            TimeCardState(
                mode = state.mode,
                employee = state.employee,
                isReadOnly = true,
                ruleGroup = state.ruleGroup,
                projectTimeRuleGroup = state.projectTimeRuleGroup
            ) else state.copy(
            timeCardRequest = request,
            update = keptUpdate,
            isSubmitting = ((state.update != null || state.canApprove) && isSuccess) || state.isSubmitting
        )
    }

    private fun TimeCardUpdate.withBreakAction(action: TimeBreakEdit): TimeCardUpdate =
        copy(breaks = TimeCardHelper.applyAction(breaks, action))

    fun onEndTimeChanged(date: Date) = withState { currentState ->
        val startDate: Date = currentState.updatedTimeCard?.startDate ?: date
        val lastBreakEnd: Date = currentState.updatedTimeCard?.breaks?.lastOrNull()?.endDate ?: date
        val validation = when {
            date < startDate -> TimecardValidationError.EndTimeShouldBeAfterStartTime
            date < lastBreakEnd -> TimecardValidationError.EndTimeShouldBeAfterLastBreak
            else -> null
        }
        // A validation error is stored as a Fail that keeps the loaded time card value, so the
        // screen still shows the card.
        if (validation != null) setState { withEndTimeError(validation, this) }
        else executeUpdate({ endDate != date }) { withEndDate(date) }
    }

    private fun withEndTimeError(validation: TimecardValidationError, state: TimeCardState) =
        state.copy(
            timeCardRequest = FormValidationError(validation).toFail(state.timeCardRequest.value)
        )

    /**
     * Applies [applyUpdate] to the pending update when [shouldUpdate] holds for the edited time card.
     * [resolvedValidation] names a validation error that the new update resolves, if any.
     */
    private fun executeUpdate(
        shouldUpdate: TimeCard.() -> Boolean,
        resolvedValidation: TimeCardUpdate.() -> TimecardValidationError? = { null },
        applyUpdate: TimeCardUpdate.() -> TimeCardUpdate
    ) = setState {
        // Edits are ignored while a request is loading or before the employee and time card are
        // known.
        val currentEmployee = employee
        if (timeCardRequest is Loading || currentEmployee == null) return@setState this
        val originalTimeCard = timeCard ?: return@setState this
        val resolvedTimeCard = updatedTimeCard ?: return@setState this
        // shouldUpdate is checked against the time card with pending edits applied, so repeating
        // the same value is a no-op.
        if (!resolvedTimeCard.shouldUpdate()) return@setState this
        // The first edit starts a new update from the original time card, scoped to the employee's
        // organization.
        val newUpdate = (update ?: TimeCardUpdate(currentEmployee.organizationId, originalTimeCard)).applyUpdate()
        val validation = newUpdate.resolvedValidation()
        // An accepted edit removes the validation error it resolves, clears any earlier delete
        // result and marks the screen as having unsaved changes.
        copy(
            timeCardRequest = when (validation) {
                null -> timeCardRequest
                else -> timeCardRequest.withoutValidationError(validation)
            },
            update = newUpdate,
            deleteRequest = Uninitialized,
            isSubmitting = true
        )
    }

    private fun TimeCardUpdate.withEndDate(date: Date): TimeCardUpdate =
        copy(
            endDate = date,
            clockOutSource = null,
            isClockOutByDailyLimit = false,
            isAutoClockOutLimit = false
        )

    private fun handleAllocationsAdded(result: PendingAddAllocations.Result) = withState {
        // Saved allocations are already stored. They are patched into the loaded time card,
        // keeping the request status, and the pending update is rebased onto that card. Unsaved
        // allocations go into the update instead.
        if (result.isSaved) {
            setState {
                val updatedRequest = timeCardRequest.value?.let { loadedTimeCard ->
                    val updatedTimeCard = loadedTimeCard.copy(
                        costAllocations = result.allocations,
                        allocationSource = result.source ?: loadedTimeCard.allocationSource
                    )
                    when (val request = timeCardRequest) {
                        is Loading -> request.copy(value = updatedTimeCard)
                        is Success -> request.copy(value = updatedTimeCard)
                        is Fail -> request.copy(value = updatedTimeCard)
                        Uninitialized -> Uninitialized
                    }
                }
                val request = updatedRequest ?: timeCardRequest
                val requestTimeCard = request.value
                copy(
                    timeCardRequest = request,
                    update = if (requestTimeCard != null) update?.copy(timeCard = requestTimeCard) else update,
                    isSubmitting = true
                )
            }
        } else {
            executeUpdate({ true }, allocationsRequiredError) { copy(costAllocations = result.allocations) }
        }
    }

    fun onStartTimeChanged(date: Date) = withState { currentState ->
        val endDate: Date = currentState.updatedTimeCard?.endDate ?: date
        // The earliest clock-in time only applies when the time card belongs to the signed-in employee
        val earliestClockIn: Date = currentState.clockInRule?.earliestClockIn
            ?.takeIf { currentState.employee?.id == currentState.updatedTimeCard?.employee?.id }
            ?.let { date.toLocalDate().atTime(it) }
            ?: date
        val geofenceEntry: Date =
            currentState.updatedTimeCard?.geofenceInfo?.entryGeofence?.enteredAt ?: earliestClockIn
        val firstBreakStart: Date = currentState.updatedTimeCard?.breaks?.firstOrNull()?.startDate ?: date
        // The checks run in order, and only the first failing check is reported.
        val validation = when {
            date > endDate -> TimecardValidationError.StartTimeShouldBeBeforeEndTime
            date < earliestClockIn -> TimecardValidationError.StartTimeShouldBeAfterClockInTime
            date < geofenceEntry -> TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry
            date > firstBreakStart -> TimecardValidationError.StartTimeShouldBeBeforeFirstBreak
            else -> null
        }
        if (validation != null) setState {
            copy(timeCardRequest = FormValidationError(validation).toFail(timeCardRequest.value))
        }
        else executeUpdate({ startDate != date }) { withStartDate(date) }
    }

    private fun TimeCardUpdate.withStartDate(date: Date): TimeCardUpdate =
        copy(
            startDate = date,
            breaks = breaks?.map { if (it is TimeBreakEdit.Create && it.isAutoGenerated) it.copy(isAutoGenerated = false) else it },
            isClockOutByDailyLimit = false,
            isAutoClockOutLimit = false
        )

    private val allocationsRequiredError: TimeCardUpdate.() -> TimecardValidationError? = {
        when (this.costAllocations?.isNotEmpty() == true) {
            true -> TimecardValidationError.AllocationsRequired
            else -> null
        }
    }

    fun onApproverChanged(approver: EmployeeInfo) {
        executeUpdate({ timeApprover.id != approver.id }) { withApprover(approver) }
    }

    private fun TimeCardUpdate.withApprover(approver: EmployeeInfo): TimeCardUpdate =
        copy(
            timeApprover = approver
        )

    /**
     * The card loads only in display mode, once the employee is known, when no card is loaded and
     * no request is running. A failed load discards any update.
     */
    fun loadTimeCard() = withState {
        if (
            it.mode is TimeCardDisplay.DisplayMode && it.timeCard == null && it.employee != null && it.timeCardRequest !is Loading
        ) executeTimeCardRequest(getTimeCard(it.employee.organization, it.mode.id), true)
    }

    fun onSubmitStatusChecked() = withState { state ->
        if (state.mode is TimeCardDisplay.DisplayMode && state.mode.isReadOnly && state.update?.timeCard == null) navigator.close()
    }

    fun navigateToTimeCardOnStart() = withState {
        navigator.navigateToTimeCard(it.timeCard ?: return@withState)
    }

    /**
     * Read-only mode returns Cancelled. Otherwise, unsaved changes or notes make the screen return
     * true instead of closing.
     */
    override fun onBackPressed() = withState {
        if (it.mode is TimeCardDisplay.DisplayMode && it.mode.isReadOnly)
            navigator.onBack(TimeCardSubmitResult.Cancelled)
        else if (!it.isSubmitting && !it.isNotesUpdated)
            navigator.close()
        else navigator.onBack(true)
    }

    fun onNoteSubmitted(note: Note) {
        navigator.addNote(NoteItemPendingAction(note))
    }

    fun onAttachmentOpened() = withLatestState {
        // Only a fully downloaded attachment opens, and the state is reset first so the same
        // download is not opened twice.
        val attachment = it.attachments.value as? AttachmentState.Complete ?: return@withLatestState
        setState { copy(attachments = Uninitialized) }
        openAttachment(attachment)
    }

    fun onReasonEntered(reason: String) = withState {
        val timeCardId = it.timeCard?.id ?: return@withState
        val organization = it.employee?.organization ?: return@withState
        deleteTimeCard(TimeCardDelete(organization.id, timeCardId, reason)).execute { request ->
            if (request is Success)
                // A successful delete resets the state, and display mode becomes read-only.
                TimeCardState(
                    mode = mode,
                    employee = employee,
                    isReadOnly = mode is TimeCardDisplay.DisplayMode,
                    deleteRequest = request,
                    ruleGroup = ruleGroup,
                    projectTimeRuleGroup = projectTimeRuleGroup
                )
            else copy(deleteRequest = request)
        }
    }

    fun onAttachmentSelected(attachment: Attachment) = withState {
        // A second selection is ignored while a download is running.
        if (it.attachments is Loading) return@withState
        setState { copy(attachments = Uninitialized) }
        streamSubscribe(downloadAttachment(attachment).withAttachmentFallback(attachment)) { request ->
            copy(attachments = request)
        }
    }

    /**
     * This returns the error that the update resolves, not the error it has. It returns null while
     * any break still has zero duration.
     */
    private fun findInvalidBreakValidation(executeUpdate: TimeCardUpdate): TimecardValidationError? {
        val breaks = executeUpdate.breaks
        // The zero duration error is resolved once no break has a zero duration any more
        return if (breaks?.any { it.duration.isZero() } == true) null
        else TimecardValidationError.InvalidZeroDurationBreak
    }

    fun onSubmitAllocations() = withState {
        val timeCard = it.timeCard ?: return@withState
        val isClockingOut = it.mode is TimeCardDisplay.DisplayMode && it.mode.isReadOnly
        // Clocking out uses the time card with pending edits, and other modes use the saved one.
        val target = if (isClockingOut) it.updatedTimeCard ?: return@withState else timeCard
        // Allocations need an end date while clocking out, so the screen closes instead.
        if (isClockingOut && target.endDate == null) {
            AppLog.error(IllegalStateException("Time card being submitted has no end date, can't add cost allocations"))
            navigator.close()
            return@withState
        }
        navigator.submitAllocations(target, isClockingOut, PendingAddAllocations(timeCard.id))
    }

    fun onOpenTimeCardUrl() = withState {
        if (it.timeCard?.canOpenUrl == false) return@withState
        val organizationId = it.employee?.organizationId ?: return@withState
        val url = it.timeCard?.clockInPhoto?.downloadUrl ?: return@withState
        // The organization id replaces the placeholder. For example, org 42 turns "{org_id}" into
        // "42".
        navigator.openUri(Uri.parse(url.replace("{org_id}", organizationId.toString())))
    }

    fun loadLogs() = withState { state ->
        if (state.logsRequest is Loading) return@withState
        val organizationId = state.employee?.organization?.id ?: return@withState
        val timeCardId = state.timeCard?.id ?: return@withState
        getTimeCardLogs(organizationId, timeCardId).execute(TimeCardState::logsRequest) { copy(logsRequest = it) }
    }

    fun loadNotes() = withState { state ->
        if (state.notesRequest is Loading) return@withState
        val organization = state.employee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        getTimeCardNotes(organization, timeCard).execute(TimeCardState::notesRequest) { copy(notesRequest = it) }
    }

    fun loadTrip() = withState { state ->
        if (state.tripRequest is Loading) return@withState
        val organization = state.employee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        getTimeCardTrip(organization, timeCard).execute(TimeCardState::tripRequest) { copy(tripRequest = it) }
    }

    fun onAddNoteClicked() = withState {
        val timeCardId = it.timeCard?.id ?: return@withState
        navigator.createNote(NoteChangePendingAction(timeCardId, NoteType.TimeCard))
    }

    fun onApprovalActionClicked() = withState {
        when (val action = it.approvalAction) {
            is TimeCardState.ApprovalAction.ViewApproval ->
                navigator.openApprovalHistory(action.request, action.approver.id)
            TimeCardState.ApprovalAction.Approve -> navigator.openApproval()
            TimeCardState.ApprovalAction.RequestApproval -> navigator.openApprovalRequest()
            // An ineligible action is never expected to be clickable.
            TimeCardState.ApprovalAction.Ineligible ->
                throw IllegalStateException("Ineligible state should not be shown and clicked")
        }
    }

    fun clearAllocationsRequiredError() = setState {
        copy(timeCardRequest = timeCardRequest.withoutValidationError(TimecardValidationError.AllocationsRequired))
    }

    fun submitChanges(isConfirmed: Boolean, comment: String? = null) = withState { state ->
        if (state.timeCardRequest is Loading || state.employee == null) return@withState
        check(state.mode is TimeCardDisplay.DisplayMode) {
            "Submitting changes is only allowed when viewing a specific time card"
        }
        // Approval runs only when nothing has been edited. The update is then null, so the method
        // returns at the next line.
        if (state.update == null && state.canApprove) {
            val timeCard = state.timeCard ?: return@withState
            executeTimeCardRequest(approveTimeCard(state.employee.organization, timeCard), true)
        }
        val update = state.update ?: return@withState
        val timeCard = state.updatedTimeCard ?: return@withState
        // Break and allocation checks apply only to a time card that has an end date.
        if (timeCard.endDate != null) {
            val hasZeroDurationBreak = timeCard.breaks.any { it.duration.isZero() }
            val isMissingAllocations = timeCard.costAllocations.isEmpty() &&
                state.cyveRix?.requiresAllocations(timeCard.type) == true
            // Allocations are only enforced when they are enabled and, while clocking out, the device is online
            val areAllocationsEnforced = state.allocationsEnabled &&
                (!state.mode.isReadOnly || isOnline(app)) &&
                (!state.hasAllocationExemption || timeCard.type !is TimeCard.Type.Regular)
            // Both errors are reported together, so the user sees every problem at once.
            val validations = setOfNotNull(
                if (hasZeroDurationBreak) TimecardValidationError.InvalidZeroDurationBreak else null,
                if (isMissingAllocations && areAllocationsEnforced) TimecardValidationError.AllocationsRequired else null
            )
            if (validations.isNotEmpty()) {
                setState { copy(timeCardRequest = FormValidationError(validations).toFail(timeCardRequest.value)) }
                return@withState
            }
        }
        // A clock-out work flow comes before work forms and before saving. The result handlers
        // call submitChanges again after it finishes.
        if (state.hasClockOutWorkFlow) {
            val direction = ClockDirection.ClockOut
            val clockEntry = ClockEntry(
                direction = direction,
                timeCardId = if (!TimeCardUtils.isLocal(timeCard)) timeCard.id else null,
                timeCardMobileId = timeCard.mobileId
            )
            // With no triggers loaded, the work flow opens with an empty list.
            val workFlows = state.workFlowTriggersRequest.value?.workFlows ?: emptyList()
            navigator.openClockOutWorkFlow(
                PendingClockOutWorkFlowAction(WorkFlowTrigger(direction, workFlows, true), clockEntry)
            )
            return@withState
        }
        if (state.hasPendingJalbeFen) {
            navigator.openJalbeFen(AnyItemModel())
            return@withState
        }
        // Read-only mode submits the clock-out, and other modes update the card. Passing false
        // keeps the edits if the request fails.
        executeTimeCardRequest(
            if (state.mode.isReadOnly) submitTimeCard(update.copy(comment = comment), isConfirmed)
            else updateTimeCard(update.copy(comment = comment), false, isConfirmed),
            false
        )
    }

    fun clearValidation(validation: TimecardValidationError) = setState {
        copy(timeCardRequest = timeCardRequest.withoutValidationError(validation))
    }

    /**
     * Errors from the previous break edit are cleared before the new one is checked.
     */
    fun onTimeCardAction(action: TimeBreakEdit, validateDuration: Boolean = false) = withState { currentState ->
        clearValidation(TimecardValidationError.BreaksShouldBeWithinTimeRange)
        clearValidation(TimecardValidationError.InvalidOverlappingBreaks)
        val startDate = currentState.updatedTimeCard?.startDate ?: return@withState
        // An open time card uses the current time as its end.
        val endDate = currentState.updatedTimeCard?.endDate ?: Date()
        // A break must start at or after the start and end at or before the end.
        val isOutOfRange = !(action.startDate >= startDate && action.endDate <= endDate)
        val earliestStart: Date? = when (action) {
            is TimeBreakEdit.Create -> currentState.updatedTimeCard?.newBreakMinStart
            is TimeBreakEdit.Update -> currentState.updatedTimeCard?.breakMinStart(action.breakId)
            else -> null
        }
        val latestEnd: Date? = when (action) {
            is TimeBreakEdit.Create -> currentState.updatedTimeCard?.newBreakMaxEnd
            is TimeBreakEdit.Update -> currentState.updatedTimeCard?.breakMaxEnd(action.breakId)
            else -> null
        }
        // A missing bound from the time card is not checked.
        val startsTooEarly = earliestStart != null && action.startDate < earliestStart
        val endsTooLate = latestEnd != null && action.endDate > latestEnd
        val isOverlapping = startsTooEarly || endsTooLate
        val isZeroDuration = validateDuration && action.duration.isZero()
        val validation = when {
            isOutOfRange -> TimecardValidationError.BreaksShouldBeWithinTimeRange
            isOverlapping -> TimecardValidationError.InvalidOverlappingBreaks
            isZeroDuration -> TimecardValidationError.BreaksShouldBeWithinTimeRange
            else -> null
        }
        if (validation != null) setState {
            copy(timeCardRequest = FormValidationError(validation).toFail(timeCardRequest.value))
        }
        else executeUpdate(
            {
                when (action) {
                    is TimeBreakEdit.Create -> true
                    is TimeBreakEdit.Delete -> breaks.any { it.id == action.timeBreak.id }
                    is TimeBreakEdit.Update -> {
                        val existing = breaks.firstOrNull { it.id == action.breakId }
                        // An update that changes neither the start nor the duration is a no-op. A
                        // delete of an unknown break is also ignored.
                        existing != null && (existing.startDate != action.startDate || existing.duration != action.duration)
                    }
                }
            },
            { findInvalidBreakValidation(this) }
        ) { withBreakAction(action) }
    }

    companion object : ViewModelFactory<TimeCardDetailViewModel, TimeCardState>(TimeCardDetailViewModel::class)
}
