/*
 * Drives the detail screen for a single time card, for viewing or editing a finished card and for
 * the read-only clock-out flow. The state is rebuilt whenever the employee, rule-group or
 * organisation-feature caches emit. The card itself is loaded or submitted through the injected
 * use cases, and navigation goes through `store`. Edits gather in a `pendingUpdate` built by
 * `executeUpdate`, and each change is checked before it is applied, with errors kept as a
 * `FormValidationError` failure on `timeCardRequest`. `submitChanges` validates the pending update
 * and sends it. Along the way it may detour through open-notes work flows or a sign-off work form,
 * whose fragment results call it again.
 */
package app.timecard10

import android.app.Application
import android.net.Uri
import app.access.EmployeeInfo
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.attachments.withAttachmentFallback
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.cache2.plusDuration
import app.cache2.startOfDay
import app.clock.model.ClockDirection
import app.clock.model.TimeCardTriggerSource
import app.clock.model.WorkFlowTrigger
import app.clockin2.LoadTimeCardsUseCase
import app.clockin2.TimeCardDeleter
import app.clockin2.TimeCardDetailUseCase
import app.clockin2.TimeCardRefresher
import app.clockin2.TimeCardSubmitValidator
import app.clockin2.TimeCardSyncUseCase
import app.clockin2.UpdateTimeCardUseCase
import app.core.device.isNetworkAvailable
import app.di.timecard.TimeCardCallback
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardApi
import timber.log.Timber
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteType
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.paging.PagedDataSource
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.timecard5.isLocal
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.AllocationSource
import app.timecard9.TimeCardDelete
import app.timecard9.TimeCardUpdate
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.failure as toFail
import app.timecard7.TimeCardWorkerSignOff
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.airbnb.mvrx.Fail as MavericksFail
import com.airbnb.mvrx.Loading as MavericksLoading
import com.airbnb.mvrx.Success as MavericksSuccess
import com.airbnb.mvrx.Uninitialized as MavericksUninitialized
import com.elvotec.core.domain.model.DataUnavailableError
import app.auth.model.StatefulModel as Async
import app.auth.model.FailResult as Fail
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState as Loading
import app.auth.model.SuccessResult as Success
import app.auth.model.EmptyItemModel as Uninitialized
import app.auth.model.withoutError as withoutValidationError
import app.access.Feature
import app.timecard9.ObroNix
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import timecard.ui.ResultMapper as PendingAddAllocations
import allocations.TimeEntryState
import timecard.ui.BreakState
import timecard.ui.TimeCardDisplay
import timecard.ui.TimecardValidationError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Opts in to `flatMapLatest`, which the clock-out trigger stream in `init` uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TimeCardDetailViewModel(
    initialState: TimeCardState,
    employeeCache: EmployeeCache,
    timeCardCache: CurrentTimeCardCache,
    tracker: TimeCardCallback,
    private val app: Application,
    private val getTimeCard: TimeCardApi,
    private val deleteTimeCard: TimeCardDeleter,
    private val submitTimeCard: TimeCardSubmitValidator,
    private val updateTimeCard: UpdateTimeCardUseCase,
    private val approveTimeCard: TimeCardRefresher,
    private val getTimeCardNotes: TimeCardSyncUseCase,
    private val getTimeCardTrip: TimeCardDetailUseCase,
    private val downloadAttachment: RemoveAttachmentUseCase,
    private val openAttachment: DownloadAttachmentUseCase,
    private val getTimeCardLogs: LoadTimeCardsUseCase,
    override val store: TimeCardView,
    private val ruleGroupCache: RuleGroupCache,
    private val projectTimeRuleGroupCache: ProjectTimeRuleGroupCache,
    private val orgFeaturesCache: OrgFeaturesCache,
    private val workFlowTriggers: PagedDataSource
) : BaseViewModel<TimeCardState>(initialState) {
    init {
        // RxJava `combineLatest` emits only after all four caches have emitted at least once, and
        // then on every change of any of them. The nested pairs carry the four values through one
        // lambda.
        observeState(
            Observable.combineLatest(
                employeeCache.valueChanges(),
                ruleGroupCache.valueChanges(),
                projectTimeRuleGroupCache.valueChanges(),
                orgFeaturesCache.valueChanges()
            ) { employee, ruleGroup, projectTimeRuleGroup, orgFeatures ->
                (employee to ruleGroup) to (projectTimeRuleGroup to orgFeatures)
            }
        ) { (employeeAndRuleGroup, projectTimeRuleGroupAndFeatures) ->
            val (employee, ruleGroup) = employeeAndRuleGroup
            // Each emission refreshes these four fields. What happens to the rest of the state
            // depends on whether the employee changed.
            val (projectTimeRuleGroup, orgFeatures) = projectTimeRuleGroupAndFeatures
            // A different employee resets everything that was loaded for the previous one
            if (this.currentEmployee != null && this.currentEmployee.infoId != employee.infoId) {
                // A fresh state keeps only `mode` and the cached values. For example, switching
                // from employee 7 to employee 9 drops the loaded card, the pending update and
                // every request.
                TimeCardState(
                    mode = mode,
                    currentEmployee = employee,
                    employeeRuleGroup = ruleGroup,
                    employeeProjectTimeRuleGroup = projectTimeRuleGroup,
                    orgFeatures = orgFeatures
                )
            } else {
                // The same employee, or the first emission while `currentEmployee` is still null,
                // keeps everything loaded so far.
                copy(
                    currentEmployee = employee,
                    employeeRuleGroup = ruleGroup,
                    employeeProjectTimeRuleGroup = projectTimeRuleGroup,
                    orgFeatures = orgFeatures
                )
            }
        }
        // Read-only mode follows the device's current time card from the cache instead of loading
        // one by id. The other modes only report `mode.id` to the tracker.
        if (initialState.mode.isReadOnly) {
            observeState(timeCardCache.valueChanges()) { currentTimeCard -> withCurrentTimeCard(currentTimeCard) }
            // Runs on every state change, but only once both a card and an employee are present. A
            // summarized card is shown as `Present`, and one with no edited card in the pending
            // update is shown as `NoBreak`.
            onEach { state ->
                if (state.timeCard == null || state.currentEmployee == null) return@onEach
                if (state.timeCard.status is TimeCard.Summarized) {
                    store.showData(BreakState.Present(state.timeCard))
                } else if (state.pendingUpdate?.timeCard == null) {
                    store.showData(BreakState.NoBreak)
                }
            }
            // Follows the clock-out work-flow triggers of whatever card is in state.
            viewModelScope.launch {
                // The comparator treats states with the same `mobileId` as equal, so the trigger
                // source is observed again only when a different card appears. `flatMapLatest`
                // cancels the previous card's observation.
                stateFlow
                    .distinctUntilChanged { old, new -> old.timeCard?.mobileId == new.timeCard?.mobileId }
                    .flatMapLatest { state ->
                        val timeCard = state.timeCard
                        if (timeCard == null) {
                            emptyFlow()
                        } else {
                            // A local card is looked up by `mobileId` alone, with a null server
                            // id.
                            workFlowTriggers.observePages(
                                TimeCardTriggerSource(
                                    ClockDirection.ClockOut,
                                    if (timeCard.isLocal()) null else timeCard.id,
                                    timeCard.mobileId
                                )
                            )
                        }
                    }
                    .execute { triggers ->
                        copy(
                            clockOutTriggers = when (triggers) {
                                is MavericksFail -> Fail(triggers.error, triggers())
                                is MavericksLoading -> Loading(triggers())
                                is MavericksSuccess -> Success(triggers())
                                // Converts the Mavericks async wrapper into the app's own `Async`
                                // types, keeping any last value on loading and failure.
                                MavericksUninitialized -> Uninitialized
                            }
                        )
                    }
            }
        } else {
            tracker.onCount(initialState.mode.id)
        }
    }

    /**
     * Wires fragment results back into this view model. Each handler asserts that its result is
     * non-null.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        with(registry) {
            // Allocation results are routed to `handleAllocationsAdded`.
            registerResultHandler(PendingAddAllocations::class) { result: PendingAddAllocations.Result? -> handleAllocationsAdded(result!!) }
            registerResultHandler(NoteItemPendingAction::class) { newNote: Note? ->
                setState { withNote(newNote!!) }
            }
            registerResultHandler(NoteChangePendingAction::class) { result: NoteChangePendingAction.NoteChange? ->
                setState { applyResult(result!!) }
            }
            // A sign-off result is stored in the pending update. The always-true predicate applies
            // it even when nothing else changed, and the submission is then retried as confirmed.
            registerResultHandler(AnyItemModel::class) { workFormResponse: TimeCardWorkerSignOff? ->
                Timber.d("Pending work form change result: $workFormResponse")
                executeUpdate({ true }) { copy(signOff = workFormResponse) }
                submitChanges(true)
            }
            // Runs after the clock-out work flow launched by `submitChanges` closes.
            registerResultHandler(PendingClockOutWorkFlowAction::class) { isCompleted: Boolean? ->
                viewModelScope.launch {
                    // Nothing happens without a card or when the flow was not completed.
                    val timeCard = awaitState().timeCard ?: return@launch
                    if (isCompleted != true) return@launch
                    // Takes the current first page of clock-out triggers for this card and stores
                    // it as loaded. `submitChanges(true)` then runs with fresh triggers.
                    val trigger = workFlowTriggers.observePages(
                        TimeCardTriggerSource(
                            ClockDirection.ClockOut,
                            if (timeCard.isLocal()) null else timeCard.id,
                            timeCard.mobileId
                        )
                    ).first()
                    setState { copy(clockOutTriggers = Success(trigger)) }
                    submitChanges(true)
                }
            }
        }
    }

    /**
     * All card loads, refreshes and submissions go through here. Mavericks `execute` sets
     * `timeCardRequest` and then calls the reducer for each async state.
     */
    private fun executeTimeCardRequest(source: Single<TimeCard>, discardUpdateOnFailure: Boolean) {
        execute(source, TimeCardState::timeCardRequest) { request ->
            reduceExecuteResult(discardUpdateOnFailure, this, request)
        }
    }

    /**
     * Works out the state after a card request. A `DataUnavailableError` failure resets the state,
     * keeping only mode, employee and caches, and marks the card unavailable.
     */
    private fun reduceExecuteResult(
        discardUpdateOnFailure: Boolean,
        state: TimeCardState,
        request: Async<TimeCard>
    ): TimeCardState {
        // The pending update survives only while the request is loading, or when it failed and
        // `discardUpdateOnFailure` is false. For example, a failed `validate` submission keeps the
        // user's edits, while a failed summary load does not.
        val isSuccess = request is Success
        // A success always clears the pending update, since the returned card already holds the
        // changes.
        val keptUpdate = if (!isSuccess && (request !is Fail || !discardUpdateOnFailure)) state.pendingUpdate else null
        // Decides whether the reset branch applies.
        return if (request is Fail && request.error == DataUnavailableError)
            TimeCardState(
                mode = state.mode,
                currentEmployee = state.currentEmployee,
                isTimeCardUnavailable = true,
                employeeRuleGroup = state.employeeRuleGroup,
                employeeProjectTimeRuleGroup = state.employeeProjectTimeRuleGroup,
                orgFeatures = state.orgFeatures
            ) else state.copy(
            timeCardRequest = request,
            pendingUpdate = keptUpdate,
            hasUpdated = ((state.pendingUpdate != null || state.isCurrentTimeCardMatch) && isSuccess) || state.hasUpdated
        )
    }

    /**
     * Applies one break create, update or delete to the update's break list.
     */
    private fun TimeCardUpdate.withBreakAction(action: TimeBreakEdit): TimeCardUpdate =
        copy(breaks = applyAction(breaks, action))

    /**
     * Accepts a new end time only after it is checked against the resolved card.
     */
    fun onEndTimeChanged(date: Date) = withState { currentState ->
        val startDate: Date = currentState.resolvedTimeCard?.startDate ?: date
        // A card with no breaks falls back to the date itself, which disables that check. The same
        // holds for the start date.
        val lastBreakEnd: Date = currentState.resolvedTimeCard?.breaks?.lastOrNull()?.endDate ?: date
        // Order gives priority. With a start of 09:00 and a last break ending at 12:30, an end of
        // 08:00 reports `EndTimeShouldBeAfterStartTime`, and an end of 12:00 reports
        // `EndTimeShouldBeAfterLastBreak`.
        val validation = when {
            date < startDate -> TimecardValidationError.EndTimeShouldBeAfterStartTime
            date < lastBreakEnd -> TimecardValidationError.EndTimeShouldBeAfterLastBreak
            else -> null
        }
        // An error replaces `timeCardRequest` with a failure that keeps the last card value. A
        // valid end is applied only when it differs from `statusEndDate`.
        if (validation != null) setState { withEndTimeError(validation, this) }
        else executeUpdate({ statusEndDate != date }) { withEndDate(date) }
    }

    /**
     * Wraps the error in a failure carrying the current card, so the screen keeps showing it.
     */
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
        // The local copy lets the null check smart-cast the property.
        val currentEmployee = currentEmployee
        // Edits are ignored while a request is loading or before the employee is known.
        if (timeCardRequest is Loading || currentEmployee == null) return@setState this
        // Edits need both the loaded card and the resolved card, which is the loaded card with the
        // pending update applied.
        val originalTimeCard = timeCard ?: return@setState this
        val resolvedTimeCard = resolvedTimeCard ?: return@setState this
        // `shouldUpdate` sees the resolved card, so a repeated edit with the same value changes
        // nothing.
        if (!resolvedTimeCard.shouldUpdate()) return@setState this
        // The first edit creates a fresh update for the employee's organisation and the loaded
        // card. Later edits build on the existing one.
        val newUpdate = (pendingUpdate ?: TimeCardUpdate(currentEmployee.organizationId, originalTimeCard)).applyUpdate()
        // Clears only the error that the new update resolves. Other errors stay shown.
        val validation = newUpdate.resolvedValidation()
        // Any edit resets `deleteRequest` and marks the screen as updated, which `onBackPressed`
        // checks.
        copy(
            timeCardRequest = when (validation) {
                null -> timeCardRequest
                else -> timeCardRequest.withoutValidationError(validation)
            },
            pendingUpdate = newUpdate,
            deleteRequest = Uninitialized,
            hasUpdated = true
        )
    }

    /**
     * A manual end time also clears the geofence exit data and both automatic clock-out flags.
     */
    private fun TimeCardUpdate.withEndDate(date: Date): TimeCardUpdate =
        copy(
            endDate = date,
            exitGeofenceData = null,
            isClockOutByDailyLimit = false,
            isAutoClockOutLimit = false
        )

    /**
     * The result holds either allocations already assigned on the server or ones still to be saved
     * with the update.
     */
    private fun handleAllocationsAdded(result: PendingAddAllocations.Result) = withState {
        // When assigned, the allocations are written straight into the loaded card. The request
        // keeps its kind and `wasReloading` flag, and nothing is added to the pending update.
        if (result.isAssigned) {
            setState {
                // When no card has been loaded yet, the request is left unchanged.
                val updatedRequest = timeCardRequest.value?.let { loadedTimeCard ->
                    val updatedTimeCard = (loadedTimeCard as TimeCard).copy(
                        costAllocations = result.costAllocations as List<ObroNix>,
                        costAllocationsSource = result.source ?: loadedTimeCard.costAllocationsSource
                    )
                    // Rewraps the updated card in the same async kind, so a failure keeps its
                    // error.
                    when (val request = timeCardRequest) {
                        is Loading -> Loading(updatedTimeCard, request.wasReloading)
                        is Success -> Success(updatedTimeCard, request.wasReloading)
                        is Fail -> Fail(request.error, updatedTimeCard, request.wasReloading)
                        else -> Uninitialized
                    }
                }
                // The pending update's card is replaced too, so resolved values reflect the new
                // allocations.
                val request = updatedRequest ?: timeCardRequest
                // The request's card value, used to refresh the pending update.
                val requestTimeCard = request.value
                // Writes back the rewrapped request and the refreshed pending update, and marks
                // the screen as updated.
                copy(
                    timeCardRequest = request,
                    pendingUpdate = if (requestTimeCard != null) pendingUpdate?.copy(timeCard = requestTimeCard as TimeCard) else pendingUpdate,
                    hasUpdated = true
                )
            }
        } else {
            // Unassigned allocations become part of the pending update. `allocationsRequiredError`
            // clears the allocations error once the list is non-empty.
            executeUpdate({ true }, allocationsRequiredError) { copy(costAllocations = result.costAllocations as List<ObroNix>) }
        }
    }

    /**
     * Checks a new start time against end time, earliest clock-in, geofence entry and first break.
     */
    fun onStartTimeChanged(date: Date) = withState { currentState ->
        val endDate: Date = currentState.resolvedTimeCard?.statusEndDate ?: date
        // The earliest clock-in time only applies when the time card belongs to the signed-in employee
        val earliestClockIn: Date = currentState.ruleSettings?.firstLimit
            ?.takeIf { currentState.currentEmployee?.infoId == currentState.resolvedTimeCard?.worker?.id }
            ?.let { date.startOfDay(currentState.resolvedTimeCard?.timeZone ?: java.util.TimeZone.getDefault()).plusDuration(it) }
            ?: date
        // Without an entry geofence this falls back to `earliestClockIn`, so the geofence check
        // cannot fire on its own.
        val geofenceEntry: Date =
            currentState.resolvedTimeCard?.details?.entryGeofence?.entryDate ?: earliestClockIn
        // The first break's start; with no breaks it is the date itself, so that check never
        // fires.
        val firstBreakStart: Date = currentState.resolvedTimeCard?.breaks?.firstOrNull()?.startDate ?: date
        // Checked in order. If `firstLimit` leads to an earliest clock-in of 06:00, a 05:30 start
        // reports `StartTimeShouldBeAfterClockInTime` before the geofence or break checks run.
        val validation = when {
            date > endDate -> TimecardValidationError.StartTimeShouldBeBeforeEndTime
            date < earliestClockIn -> TimecardValidationError.StartTimeShouldBeAfterClockInTime
            date < geofenceEntry -> TimecardValidationError.InvalidStartTimeBeforeGeofenceEntry
            date > firstBreakStart -> TimecardValidationError.StartTimeShouldBeBeforeFirstBreak
            else -> null
        }
        // Shows the first failing rule. Otherwise the start is applied only if it differs.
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

    /**
     * Returns the error to remove, not the error to show. A non-empty allocation list resolves
     * `AllocationsRequired`, and an empty or null list leaves it in place.
     */
    private val allocationsRequiredError: TimeCardUpdate.() -> TimecardValidationError? = {
        when (this.costAllocations?.isNotEmpty() == true) {
            // The error `executeUpdate` then strips from `timeCardRequest`.
            true -> TimecardValidationError.AllocationsRequired
            else -> null
        }
    }

    /**
     * Applied only when the approver id actually changes.
     */
    fun onApproverChanged(approver: EmployeeInfo) {
        executeUpdate({ timeApprover.id != approver.id }) { withApprover(approver) }
    }

    /**
     * Sets the approver on the pending update.
     */
    private fun TimeCardUpdate.withApprover(approver: EmployeeInfo): TimeCardUpdate =
        copy(
            timeApprover = approver
        )

    /**
     * Loads by `mode.id` only in display mode when no card is loaded yet, the employee is known
     * and no request is in flight. A failure discards any pending update.
     */
    fun loadTimeCard() = withState {
        if (
            it.mode is TimeCardDisplay.DisplayMode && it.timeCard == null && it.currentEmployee != null && it.timeCardRequest !is Loading
        ) executeTimeCardRequest(getTimeCard.getSummary(it.currentEmployee.organizationId, it.mode.id), true)
    }

    /**
     * In read-only display mode with no edited card, the screen is closed.
     */
    fun onSubmitStatusChecked() = withState { state ->
        if (state.mode is TimeCardDisplay.DisplayMode && state.mode.isReadOnly && state.pendingUpdate?.timeCard == null) store.showNone()
    }

    /**
     * Ignored until a card is loaded.
     */
    fun navigateToTimeCardOnStart() = withState {
        store.copyTimeCard(it.timeCard ?: return@withState)
    }

    /**
     * Read-only mode leaves with `NoBreak`. Otherwise an untouched card or notes closes quietly,
     * and any change closes with `true`.
     */
    fun onBackPressed() = withState {
        if (it.mode is TimeCardDisplay.DisplayMode && it.mode.isReadOnly)
            store.showData(BreakState.NoBreak)
        else if (!it.hasUpdated && !it.notesUpdated)
            store.showNone()
        else store.showData(true)
    }

    /**
     * Hands the note to the store as a pending note change.
     */
    fun onNoteSubmitted(note: Note) {
        store.addPendingChange(NoteChangePendingAction(note))
    }

    /**
     * Opens a finished download once. The request is cleared first, so a second call finds
     * nothing.
     */
    fun onAttachmentOpened() = withState {
        val attachment = it.downloadRequest.value as? AttachmentState.Complete ?: return@withState
        setState { copy(downloadRequest = Uninitialized) }
        openAttachment.downloadAttachment(attachment)
    }

    /**
     * Deletes the loaded card with the entered reason.
     */
    fun onReasonEntered(reason: String) = withState {
        val timeCardId = it.timeCard?.id ?: return@withState
        val organization = it.currentEmployee?.organization ?: return@withState
        // On success the state is rebuilt, keeping only mode, employee and caches. A display-mode
        // screen then marks the card unavailable. Any other result only updates `deleteRequest`.
        reduceAfter(deleteTimeCard.delete(TimeCardDelete(organization.id, timeCardId, reason))) { request ->
            if (request is Success)
                TimeCardState(
                    mode = mode,
                    currentEmployee = currentEmployee,
                    isTimeCardUnavailable = mode is TimeCardDisplay.DisplayMode,
                    deleteRequest = request,
                    employeeRuleGroup = employeeRuleGroup,
                    employeeProjectTimeRuleGroup = employeeProjectTimeRuleGroup,
                    orgFeatures = orgFeatures
                )
            else copy(deleteRequest = request)
        }
    }

    /**
     * A second selection during a download is ignored. Otherwise the previous result is cleared
     * before the new stream is observed.
     */
    fun onAttachmentSelected(attachment: Attachment) = withState {
        if (it.downloadRequest is Loading) return@withState
        setState { copy(downloadRequest = Uninitialized) }
        observeState(downloadAttachment.removeAttachment(attachment).withAttachmentFallback(attachment)) { request ->
            copy(downloadRequest = request)
        }
    }

    /**
     * Used as the `resolvedValidation` of break edits, so it returns the error to remove.
     */
    private fun findInvalidBreakValidation(executeUpdate: TimeCardUpdate): TimecardValidationError? {
        val breaks = executeUpdate.breaks
        // The zero duration error is resolved once no break has a zero duration any more
        return if (breaks?.any { it.duration.isZero() } == true) null
        else TimecardValidationError.InvalidZeroDurationBreak
    }

    /**
     * Opens the allocation screens for the stored card or, while clocking out, for the resolved
     * card.
     */
    fun onSubmitAllocations() = withState {
        val timeCard = it.timeCard ?: return@withState
        val isClockingOut = it.mode is TimeCardDisplay.DisplayMode && it.mode.isReadOnly
        val target = if (isClockingOut) it.resolvedTimeCard ?: return@withState else timeCard
        // A clock-out submission without an end date cannot take allocations, so the error is
        // logged and the screen closed.
        if (isClockingOut && target.statusEndDate == null) {
            Timber.e(IllegalStateException("Time card being submitted has no end date, can't add cost allocations"))
            store.showNone()
            return@withState
        }
        // The pending action is keyed by the loaded card's id, and its result returns through
        // `handleAllocationsAdded`.
        store.addAllocations(target, isClockingOut, PendingAddAllocations(timeCard.id))
    }

    // The allocations row: a running card, or one the automation allocated, opens its cost allocations
    // screen, assigning on the card itself (at the clock-out, read-only, on the card being submitted,
    // with its edits); other cards open the allocation screens as onSubmitAllocations does.
    fun openAllocations() = withState {
        // In read-only mode the resolved card, including the user's edits, is used.
        val isSubmitting = it.mode.isReadOnly
        val timeCard = (if (isSubmitting) it.resolvedTimeCard else it.timeCard) ?: return@withState
        // Cards that are neither running nor allocated automatically go through
        // `onSubmitAllocations` instead.
        if (!timeCard.isInProgress && timeCard.costAllocationsSource != AllocationSource.Automatic) return@withState onSubmitAllocations()
        store.openAllocations(TimeEntryState.Assign(timeCard, isSubmitting), PendingAddAllocations(timeCard.id))
    }

    /**
     * Opens the clock-in photo after putting the organisation id in place of the `{org_id}`
     * placeholder.
     */
    fun onOpenTimeCardUrl() = withState {
        val organizationId = it.currentEmployee?.organizationId ?: return@withState
        val url = it.timeCard?.clockInPhoto?.downloadUrl ?: return@withState
        store.openPhotoPreview(Uri.parse(url.replace("{org_id}", organizationId.toString())))
    }

    /**
     * Loads are skipped while one is in flight or when the organisation or card id is missing. The
     * same guards apply to notes and trips below.
     */
    fun loadLogs() = withState { state ->
        if (state.logsRequest is Loading) return@withState
        val organizationId = state.currentEmployee?.organization?.id ?: return@withState
        val timeCardId = state.timeCard?.id ?: return@withState
        execute(getTimeCardLogs.load(organizationId, timeCardId), TimeCardState::logsRequest) { copy(logsRequest = it) }
    }

    /**
     * Syncs the card's notes into `notesRequest`.
     */
    fun loadNotes() = withState { state ->
        if (state.notesRequest is Loading) return@withState
        val organization = state.currentEmployee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        execute(getTimeCardNotes.sync(organization, timeCard), TimeCardState::notesRequest) { copy(notesRequest = it) }
    }

    /**
     * Loads the card's trip into `tripRequest`.
     */
    fun loadTrip() = withState { state ->
        if (state.tripRequest is Loading) return@withState
        val organization = state.currentEmployee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        execute(getTimeCardTrip.load(organization, timeCard), TimeCardState::tripRequest) { copy(tripRequest = it) }
    }

    /**
     * Starts adding a note to the loaded card.
     */
    fun onAddNoteClicked() = withState {
        val timeCardId = it.timeCard?.id ?: return@withState
        store.addPendingChangeLegacy(NoteItemPendingAction(timeCardId, NoteType.TimeCard))
    }

    /**
     * The action depends on the display state derived from the whole state.
     */
    fun onApprovalActionClicked() = withState {
        when (val action = it.getViewState()) {
            is TimeCardState.DisplayState.Completed ->
                store.openTimeCardRange(action.timeCardId, action.signOffSubmission.submissionId)
            // The approval state opens a new time card screen.
            TimeCardState.DisplayState.Approval -> store.openTimeCardNew()
            // The editable state opens the time card list.
            TimeCardState.DisplayState.Editable -> store.openTimeCardList()
            // Clicking in the hidden state throws.
            TimeCardState.DisplayState.Hidden ->
                throw IllegalStateException("Ineligible state should not be shown and clicked")
        }
    }

    /**
     * Removes only the allocations error, leaving other validation errors shown.
     */
    fun clearAllocationsRequiredError() = setState {
        copy(timeCardRequest = timeCardRequest.withoutValidationError(TimecardValidationError.AllocationsRequired))
    }

    /**
     * Validates and sends the pending update, or refreshes the current card when there is nothing
     * to send.
     */
    fun submitChanges(isConfirmed: Boolean, comment: String? = null) = withState { state ->
        if (state.timeCardRequest is Loading || state.currentEmployee == null) return@withState
        // Throws `IllegalStateException` outside display mode.
        check(state.mode is TimeCardDisplay.DisplayMode) {
            "Submitting changes is only allowed when viewing a specific time card"
        }
        // With no edits on the device's current card, the card is refreshed. The function then
        // returns at the next guard, since `pendingUpdate` is null.
        if (state.pendingUpdate == null && state.isCurrentTimeCardMatch) {
            val timeCard = state.timeCard ?: return@withState
            executeTimeCardRequest(approveTimeCard.refreshTimeCard(state.currentEmployee.organization, timeCard), true)
        }
        // Both the pending update and the resolved card are needed to submit.
        val update = state.pendingUpdate ?: return@withState
        val timeCard = state.resolvedTimeCard ?: return@withState
        // Break and allocation rules are enforced only for cards that have an end.
        if (timeCard.statusEndDate != null) {
            // Any break with a zero duration blocks the submission.
            val hasZeroDurationBreak = timeCard.breaks.any { it.duration.isZero() }
            // Allocations count as missing only when the card has none and the project time rule
            // requires them for the card's type.
            val isMissingAllocations = timeCard.costAllocations.isEmpty() &&
                state.getProjectTimeRule()?.isProjectAssignmentRequiredFor(timeCard.type) == true
            // Allocations are only enforced when they are enabled and, while clocking out, the device is online
            val areAllocationsEnforced = Feature.PROJECT_TRACKING in state.orgFeatures &&
                (!state.mode.isReadOnly || app.isNetworkAvailable()) &&
                (!state.isAutomaticProjectTime() || timeCard.type !is TimeCard.ClockType.GPS)
            // Both errors can be reported at once, collected in one set.
            val validations = setOfNotNull(
                if (hasZeroDurationBreak) TimecardValidationError.InvalidZeroDurationBreak else null,
                if (isMissingAllocations && areAllocationsEnforced) TimecardValidationError.AllocationsRequired else null
            )
            // A failed check keeps the current card value in the failure and stops the submission.
            if (validations.isNotEmpty()) {
                setState { copy(timeCardRequest = FormValidationError(validations).toFail(timeCardRequest.value)) }
                return@withState
            }
        }
        // With open notes, the clock-out work flow opens first. Its completion handler refreshes
        // the triggers and calls this function again.
        if (state.hasOpenNotes()) {
            val direction = ClockDirection.ClockOut
            val clockEntry = TimeCardTriggerSource(
                direction,
                if (!timeCard.isLocal()) timeCard.id else null,
                timeCard.mobileId
            )
            // Uses the work forms of the last loaded clock-out triggers, or an empty list if none
            // have loaded.
            val workFlows = (state.clockOutTriggers.value as WorkFlowTrigger?)?.workForms ?: emptyList()
            store.openPendingChange(
                PendingClockOutWorkFlowAction(WorkFlowTrigger(direction, workFlows, true), clockEntry)
            )
            return@withState
        }
        // When the pending update is allowed, the sign-off work form opens first. Its result
        // stores the sign-off and resubmits as confirmed.
        if (state.isPendingUpdateAllowed()) {
            // Opens the sign-off work form and stops the submission.
            store.openPendingWorkForm(AnyItemModel())
            return@withState
        }
        // Read-only mode validates the clock-out submission, and other modes summarize the edited
        // card. Both pass the comment as the reason. `false` keeps the edits if the request fails.
        executeTimeCardRequest(
            if (state.mode.isReadOnly) submitTimeCard.validate(update.copy(reason = comment), isConfirmed)
            else updateTimeCard.summarize(update.copy(reason = comment), false, isConfirmed, false),
            false
        )
    }

    /**
     * Removes one error from the failure on `timeCardRequest`.
     */
    fun clearValidation(validation: TimecardValidationError) = setState {
        copy(timeCardRequest = timeCardRequest.withoutValidationError(validation))
    }

    /**
     * Applies a break edit after range and overlap checks. The zero-duration check runs only when
     * `validateDuration` is set.
     */
    fun onTimeCardAction(action: TimeBreakEdit, validateDuration: Boolean = false) = withState { currentState ->
        clearValidation(TimecardValidationError.BreaksShouldBeWithinTimeRange)
        // The two errors this function can raise are cleared first, so a corrected break removes
        // the earlier message.
        clearValidation(TimecardValidationError.InvalidOverlappingBreaks)
        // Without a start nothing is checked. A running card uses the current time as its end.
        val startDate = currentState.resolvedTimeCard?.startDate ?: return@withState
        val endDate = currentState.resolvedTimeCard?.statusEndDate ?: Date()
        // The break must lie inside the card. For a 08:00–16:00 card, a 15:30–16:30 break is out
        // of range.
        val isOutOfRange = !(action.startDate >= startDate && action.endDate <= endDate)
        // New breaks must start after the last break. An updated break must start after the break
        // before it.
        val earliestStart: Date? = when (action) {
            is TimeBreakEdit.Create -> currentState.resolvedTimeCard?.lastBreakEnd
            is TimeBreakEdit.Update -> currentState.resolvedTimeCard?.previousBreakEnd(action.id)
            else -> null
        }
        // New breaks must end by the card's end or now. An updated break must end before the next
        // break starts.
        val latestEnd: Date? = when (action) {
            is TimeBreakEdit.Create -> currentState.resolvedTimeCard?.endOrNow
            is TimeBreakEdit.Update -> currentState.resolvedTimeCard?.nextBreakStart(action.id)
            else -> null
        }
        // A missing neighbour disables that side of the overlap check.
        val startsTooEarly = earliestStart != null && action.startDate < earliestStart
        val endsTooLate = latestEnd != null && action.endDate > latestEnd
        // An overlap on either side is reported as one error.
        val isOverlapping = startsTooEarly || endsTooLate
        // Zero duration counts only when the caller asks for it.
        val isZeroDuration = validateDuration && action.duration.isZero()
        // The first matching rule wins, in the order range, then overlap, then zero duration.
        val validation = when {
            isOutOfRange -> TimecardValidationError.BreaksShouldBeWithinTimeRange
            isOverlapping -> TimecardValidationError.InvalidOverlappingBreaks
            isZeroDuration -> TimecardValidationError.InvalidZeroDurationBreak
            else -> null
        }
        // A failing rule is shown and the break is left untouched.
        if (validation != null) setState {
            copy(timeCardRequest = FormValidationError(validation).toFail(timeCardRequest.value))
        }
        else executeUpdate(
            {
                // Decides whether the edit changes anything on the resolved card.
                when (action) {
                    is TimeBreakEdit.Create -> true
                    is TimeBreakEdit.Delete -> breaks.any { it.id == action.timeBreak.id }
                    is TimeBreakEdit.Update -> {
                        // An update applies only to an existing break whose start or duration
                        // differs. Deleting a break that is not on the card is ignored.
                        val existing = breaks.firstOrNull { it.id == action.id }
                        existing != null && (existing.startDate != action.startDate || existing.duration != action.duration)
                    }
                }
            },
            { findInvalidBreakValidation(this) }
        ) { withBreakAction(action) }
    }

    /**
     * The companion object acts as the factory used to create this view model.
     */
    companion object : AbstractViewModelFactory(TimeCardDetailViewModel::class)
}
