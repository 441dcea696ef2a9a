/*
 * Folds several cache streams (employee, current time card, rule groups, project time rules) and
 * the location-access status into one ClockState, then reacts to request fields in that state by
 * navigating or submitting. Clock in is a step machine: refreshIfNeeded first sets clockInStep
 * from nextClockInStep, then acts on that step by asking for location access, opening the photo
 * screens or sending the clock-in request. The location status and the photo result both call
 * refreshIfNeeded again to move on. Clock out runs clockOut, then completeClockOut, then either
 * prepareSuggestion or sendEntries. A successful prepareClockOutRequest opens the review, and the
 * screens' answers come back through the handlers in registerResults.
 */
package app.clock2

import app.workform.submissions.PendingClockOutWorkFlowAction
import app.clock.model.ClockDirection
import app.cache2.CacheEntry
import app.di.timecard.TimeCardSync
import app.di.timecard.TimeCardCallback
import app.timecard9.AutoClockOutSetting
import app.timecard9.ObroNix
import app.cache.AnalyticsTracker
import android.app.Application
import app.auth.storage.EmployeeCache
import app.clock.CachedOrganizations
import app.clock.ClearClockInPhoto
import app.clock.ClockInPhoto
import app.clock.ClockInUseCase
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.elvotec.crew.features.clock.presentation.model.ClockSummaryEntry
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import selfie.nav.CheckInPhotoDestination
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.TimeCardUpdate
import app.cache2.Duration2
import app.cache2.durationSince
import app.timecard9.TimeBreakEdit
import app.clockin2.UpdateTimeCardUseCase
import com.elvotec.crew.features.clock.presentation.ClockConfirmation
import com.elvotec.crew.features.clock.presentation.Launcher
import timber.log.Timber
import app.flags.FeatureFlags
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.clockin2.GeofenceClockOutChecker
import onboarding2.ClockOutOnboardingPreference
import app.camera.PickResult
import app.clockin.OnboardingPrefs
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import timecard.ui.BreakState
import timecard.ui.SelectionState
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.worksite.WorksiteVisitsAggregate
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TrackingSession
import app.timecard5.isLocal
import app.tracking.ScreenTracker
import app.paging.PagedDataSource
import util.isInForeground
import app.core.device.trackPermissionStatus
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.clock.model.TimeCardTriggerSource

/**
 * Drives the clock in and clock out flows. Clock in steps through the [ClockInStep] states in
 * [refreshIfNeeded]; clock out goes through [clockOut], the cost allocation suggestion and the time card submission.
 */
class ClockViewModel(
    initialState: ClockState,
    employeeCache: EmployeeCache,
    ruleGroupCache: RuleGroupCache,
    private val app: Application,
    private val timeCardCache: CurrentTimeCardCache,
    private val trackingSessionPreference: TrackingSession,
    private val resolveLocationAccess: TimeCardSync,
    private val requestClockIn: ClockInUseCase,
    private val getWeekSummary: CachedOrganizations,
    private val submitTimeCard: GeofenceClockOutChecker,
    private val getSuggestion: WorksiteVisitsAggregate,
    private val clockOutOnboardingShownPreference: ClockOutOnboardingPreference,
    private val clockInPhotoStore: OnboardingPrefs,
    private val clearClockInPhoto: ClearClockInPhoto,
    private val tracker: TimeCardCallback,
    private val analytics: AnalyticsTracker,
    private val navTracker: ScreenTracker,
    private val defaultDispatcher: CoroutineDispatcher,
    projectTimeRuleGroupCache: ProjectTimeRuleGroupCache,
    private val triggers: PagedDataSource,
    private val navigator: ClockNavigator,
    private val updateTimeCard: UpdateTimeCardUseCase,
) : BaseViewModel<ClockState>(initialState) {

    override val store: ClockNavigator get() = navigator

    init {
        observeState(employeeCache.valueChanges()) { employee ->
            val employeeCurrent = currentEmployee
            // Another employee starts from a fresh state.
            if (employeeCurrent != null && employeeCurrent.profileId != employee.profileId) {
                ClockState(currentEmployee = employee)
            } else {
                // Covers the first employee (none stored yet) and updates to the same profile; the
                // rest of the state is kept.
                copy(currentEmployee = employee)
            }
        }

        observeState(timeCardCache.stateObservable) { timeCardState ->
            val clockedIn = timeCardState is CacheEntry.WithValue
            copy(
                // Without a time card only ClockedIn falls back to ClockedOut, other steps are kept.
                clockInStep = if (clockedIn) {
                    ClockInStep.ClockedIn
                } else if (clockInStep == ClockInStep.ClockedIn) {
                    ClockInStep.ClockedOut
                } else {
                    clockInStep
                },
                isSharingLocation = if (timeCardState is CacheEntry.WithValue) {
                    // True only when the tracking session preference matches this card's mobileId;
                    // with no card it is always false.
                    trackingSessionPreference.matches(timeCardState.value.mobileId)
                } else {
                    false
                },
            )
        }

        observeState(ruleGroupCache.valueChanges()) {
            copy(clockPermissions = it.ruleGroup.clockPermissions)
        }

        observeState(projectTimeRuleGroupCache.valueChanges()) {
            copy(projectTimeRules = it.projectTimeRuleGroup.projectTimeRules)
        }

        // Every emitted status goes to onLocationAccessChanged, which acts only while a permission
        // request is pending; the subscription is kept with the view model's disposables.
        resolveLocationAccess.getStatus()
            .subscribe(::onLocationAccessChanged)
            .addDisposable()

        onEach(ClockState::prepareClockOutRequest) { request ->
            if (request is SuccessResult && !awaitState().isPendingSubmission()) {
                setState { copy(isPendingSubmission = true, prepareClockOutRequest = EmptyItemModel) }
                navigator.openClockOutReview(request.value as TimeCardUpdate, ClockSummaryEntry)
            }
        }

        onEach(ClockState::prepareSuggestionRequest) { prepareSuggestionRequest ->
            if (prepareSuggestionRequest is SuccessResult) {
                // If the card is gone by the time the suggestion arrives, nothing is opened or
                // submitted.
                val timeCardCurrent = timeCardCache.peekValue() ?: return@onEach
                val timeCardId = timeCardCurrent.id
                when (val suggestion = prepareSuggestionRequest.value as ObroNixItem<List<ObroNixSuggestion>>) {
                    is ObroNixSuggestion -> {
                        // A single option is wrapped in a list so it goes through the same
                        // selection screen as several options.
                        navigator.openObroNix(timeCardId, ObroNixItem.ResultCallback(listOf(suggestion)), ClockDataEntry)
                    }
                    ObroNixItem.Empty -> {
                        // No suggestion submits with an empty allocation list, unlike the failure
                        // branch below, which passes null.
                        sendEntries(emptyList())
                    }
                    is ObroNixItem.ResultCallback -> {
                        navigator.openObroNix(timeCardId, suggestion, ClockDataEntry)
                    }
                }
            } else if (prepareSuggestionRequest is FailResult) {
                // A failed suggestion does not stop the clock out: the request field is cleared
                // and the card is submitted without allocations.
                setState { copy(prepareSuggestionRequest = EmptyItemModel) }
                sendEntries(null)
            }
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(ClockSummaryEntry::class) { result: BreakState? ->
            clearPendingClockIn()
            Completable.timer(400L, TimeUnit.MILLISECONDS)
                .subscribe {
                    setState { copy(isPendingSubmission = false) }
                    val onboardingShown: Boolean = clockOutOnboardingShownPreference.value
                    // The onboarding shows only after a Present break state, only while the
                    // preference says it was not yet shown, and only if the app is in the
                    // foreground when the 400 ms timer fires.
                    if (result is BreakState.Present && !onboardingShown && app.isInForeground()) {
                        navigator.showClockOutOnboarding(result.timeCard)
                    }
                }
                .addDisposable()
        }
        registry.registerResultHandler(ClockDataEntry::class) { result: SelectionState? ->
            when (result) {
                // A dismissed or incomplete selection does nothing, so the card stays clocked in
                // until the user completes the selection.
                SelectionState.Incomplete, null -> Unit
                is SelectionState.Complete -> sendEntries(null, result.selections.filterIsInstance<ObroNixSuggestionSelections>())
            }
        }
        registry.registerResultHandler(CheckInPhotoDestination::class) { checkInResult: PickResult? ->
            when (checkInResult) {
                is PickResult.UriSelected, is PickResult.Rejected -> {
                    val photo = when (checkInResult) {
                        is PickResult.UriSelected -> ClockInPhoto.Captured(checkInResult.uri)
                        is PickResult.Rejected -> ClockInPhoto.Skipped(checkInResult.reason)
                        else -> null
                    }
                    setState { copy(checkInPhoto = photo) }
                    refreshIfNeeded()
                }
                is PickResult.Cancelled, null -> clearPendingClockIn()
            }
        }
        registry.registerResultHandler(PendingClockOutWorkFlowAction::class) { confirmed: Boolean? ->
            if (confirmed == true) {
                completeClockOut()
            }
        }
    }

    fun clockOut(): Job = viewModelScope.launch {
        val timeCard = timeCardCache.peekValue() ?: return@launch
        // The server id is sent only for cards that are not local (isLocal is false); the mobileId
        // is sent in both cases.
        val source = TimeCardTriggerSource(
                ClockDirection.ClockOut,
                timeCard.id.takeUnless { timeCard.isLocal() },
                timeCard.mobileId,
            )
        // Only the first emission of the pages is read. A null result or an empty form list clocks
        // out directly; otherwise the work-form screen opens, and its confirmation comes back
        // through the PendingClockOutWorkFlowAction handler.
        val result = triggers.observePages(source).first()
        val list = result?.workForms.orEmpty()
        if (list.isEmpty()) {
            completeClockOut()
        } else {
            navigator.openTriggers(PendingClockOutWorkFlowAction(result!!, source))
        }
    }

    fun permissionListStatus() {
        navTracker.trackScreenName("ClockPermissionList")
    }

    fun permissionListClick(
        type: String,
        name: String
    ) {
        analytics.trackPermissionStatus(type, name)
    }

    fun permissionListResult() {
        withState { state ->
            if (state.isSharingLocation()) {
                resolveLocationAccess.stop()
            }
        }
    }

    fun discardClockInPhoto(): Job = viewModelScope.launch {
        // The photo is read and cleared before clearPendingClockIn runs, because that call drops
        // checkInPhoto from the state.
        val photo = awaitState().checkInPhoto
        if (photo != null) {
            clearClockInPhoto.clearPhoto(photo)
        }
        clearPendingClockIn()
    }

    fun dismissMessage() {
        setState { copy(message = null) }
    }

    fun clearCheckInPhoto() {
        setState { copy(checkInPhoto = null) }
    }

    /**
     * Unlike clearPendingClockIn, this also clears the last clockInRequest result.
     */
    fun resetClockIn() {
        setState {
            copy(
                clockInStep = ClockInStep.ClockedOut,
                obroNix = null,
                checkInPhoto = null,
                clockInRequest = EmptyItemModel,
            )
        }
    }

    fun clearPendingClockIn() {
        setState {
            copy(
                clockInStep = ClockInStep.ClockedOut,
                obroNix = null,
                checkInPhoto = null,
            )
        }
    }

    /**
     * Runs on defaultDispatcher. Navigation and starting location access switch back to the view
     * model scope's context; force is passed on only to the clock-in request.
     */
    fun refreshIfNeeded(force: Boolean = false): Job = viewModelScope.launch(defaultDispatcher) {
        // action is recomputed from nextClockInStep() before the state is read, so the branch below
        // uses the fresh step.
        updateStatus()
        val state = awaitState()
        // While the time card cache state has timestamp 0, the refresh stops after updating the
        // step and acts on nothing.
        if (timeCardCache.currentState.timestamp == 0L) {
            return@launch
        }
        val employee = state.currentEmployee ?: return@launch
        when (state.clockInStep) {
            // The location access is asked for; its answer (onLocationAccessChanged) goes on with the clock in.
            ClockInStep.RequestLocationPermission -> withContext(viewModelScope.coroutineContext) { resolveLocationAccess.start() }
            ClockInStep.ClockedOut,
            ClockInStep.RequestObroNix,
            ClockInStep.ClockedIn -> return@launch
            ClockInStep.RequestClockInPhoto -> {
                val preferences = clockInPhotoStore.data.first()
                // A missing key counts as not shown, so the photo onboarding opens first. Both
                // screens get a fresh CheckInPhotoDestination, whose result the handler in
                // registerResults takes.
                val onboardingShown = preferences[OnboardingPrefs.ONBOARDING_KEY] ?: false
                withContext(viewModelScope.coroutineContext) {
                    if (onboardingShown) {
                        navigator.openClockInPhoto(CheckInPhotoDestination())
                    } else {
                        navigator.openClockInPhotoOnboarding(CheckInPhotoDestination())
                    }
                }
            }
            ClockInStep.RequestClockIn -> {
                // The element of the clock-in result is ignored; only completion or failure goes
                // into clockInRequest. The step becomes ClockedIn only when the time card cache
                // emits a card, as set up in init.
                reduceAfter(requestClockIn.clockInEmployee(employee, state.checkInPhoto, state.obroNix, force)
                    .ignoreElement()) { copy(clockInRequest = it) }
            }
        }
    }

    fun onObroNixSelected(obroNix: ObroNix?) {
        // Storing the selection before refreshing lets nextClockInStep see it when the step is
        // recomputed.
        setState { copy(obroNix = obroNix) }
        refreshIfNeeded()
    }

    fun completeClockOut() {
        withState { state ->
            val timeCard = timeCardCache.peekValue()
            if (timeCard != null) {
                // The tracker hears about the card before the suggestion or the submission starts,
                // and whether or not either of them later succeeds.
                tracker.onDeleted(timeCard)
            }
            // Automatic time rules go through the suggestion, whose result is handled in init;
            // otherwise the card is submitted with null allocations.
            if (state.isAutomaticTimeRule) {
                prepareSuggestion()
            } else {
                sendEntries(null)
            }
        }
    }

    fun showTimeCardDetails() {
        withState { state ->
            val employee = state.currentEmployee
            if (employee != null) {
                // Details open only when both an employee and a running card exist.
                timeCardCache.peekValue()?.let(navigator::openTimeCardDetails)
            }
        }
    }

    fun navigateToPermissions() {
        navigator.showPermissions()
    }

    fun showNotes() = navigator.openNotes()

    fun showSettings() = navigator.openSettings()

    fun onLocationAccessChanged(access: AutoClockOutSetting) {
        withState { currentState ->
            // Only react while a location permission request is pending.
            if (currentState.clockInStep == ClockInStep.RequestLocationPermission) {
                // Any value other than Unavailable resumes the clock in without force; Unavailable
                // drops the pending clock in.
                if (access != AutoClockOutSetting.Unavailable) {
                    refreshIfNeeded(false)
                } else {
                    timber.log.Timber.d("Permission rejected, clearing pending clock in")
                    clearPendingClockIn()
                }
            }
        }
    }

    /** The selector sheet's switch mode for the running card (its allocations and start bound the new start time); null while none runs. */
    fun switchProjectMode(orgId: Int): ClockConfirmation.SwitchProjectConfirmation? =
        timeCardCache.peekValue()?.let { card ->
            ClockConfirmation.SwitchProjectConfirmation(
                orgId, Launcher.ResultType.Full, false, Duration2.zero(), card.costAllocations, card,
            )
        }

    /** The running card goes on with the picked project from its start time: the allocation is added and the card saved. */
    fun switchProject(obroNix: ObroNix) {
        withState { state ->
            val card = timeCardCache.peekValue() ?: return@withState
            val orgId = state.currentEmployee?.organizationId ?: return@withState
            // An allocation with the same startDate as the pick is replaced, then the list is
            // sorted. With allocations at 8:00 and 10:00, a pick at 10:00 gives [8:00, pick]; a
            // pick at 12:00 is appended after 10:00.
            val allocations = (card.costAllocations.filterNot { it.startDate == obroNix.startDate } + obroNix).sortedBy { it.startDate }
            updateTimeCard.summarize(TimeCardUpdate(orgId = orgId, timeCard = card, costAllocations = allocations), false, true, false)
                .subscribe({}, { Timber.e(it) }).addDisposable()
        }
    }

    /** The selector sheet's cost-code mode for the running card's project (its latest allocation's); null while none runs or it has no project. */
    fun switchCostCodeMode(orgId: Int): ClockConfirmation.SwitchCostCodeConfirmation? =
        timeCardCache.peekValue()?.let { card ->
            val project = card.costAllocations.maxByOrNull { it.startDate }?.projectInfo ?: return@let null
            ClockConfirmation.SwitchCostCodeConfirmation(
                orgId, Launcher.ResultType.Full, false, Duration2.zero(), card.costAllocations, card, project,
            )
        }

    /** A break on the running card: one of no length starts now, or the running one ends now; the card is saved. */
    fun startOrEndBreak() {
        withState { state ->
            val card = timeCardCache.peekValue() ?: return@withState
            val orgId = state.currentEmployee?.organizationId ?: return@withState
            val now = java.util.Date()
            // A break with zero duration counts as running, and only the first one found is used.
            val running = card.breaks.firstOrNull { it.duration.isZero }
            val edit = if (running == null) {
                TimeBreakEdit.Create(now, Duration2.zero())
            } else {
                // The update keeps the break's start and sets its length up to now; for a start at
                // 12:00 and now 12:30 the duration is 30 minutes.
                TimeBreakEdit.Update(running.id, running.startDate, now.durationSince(running.startDate))
            }
            updateTimeCard.summarize(TimeCardUpdate(orgId = orgId, timeCard = card, breaks = listOf(edit)), false, true, false)
                .subscribe({}, { Timber.e(it) }).addDisposable()
        }
    }

    fun loadWeekSummary() {
        withState { state ->
            val employee = state.currentEmployee
            // A load already in flight is not started again; each async stage of the load is
            // written to weekSummaryRequest.
            if (state.weekSummaryRequest !is LoadingState && employee != null) {
                execute(getWeekSummary.load(employee.organization), ClockState::weekSummaryRequest) { copy(weekSummaryRequest = it) }
            }
        }
    }

    private fun prepareSuggestion(): Job = viewModelScope.launch {
        val state = awaitState()
        val timeCard = timeCardCache.peekValue() ?: return@launch
        val employee = state.currentEmployee ?: return@launch
        // A suggestion already loading is not requested a second time; a finished or failed one
        // may be requested again.
        if (state.prepareSuggestionRequest is LoadingState) {
            return@launch
        }
        suspend {
            getSuggestion.aggregateVisits(employee.organizationId, timeCard, FeatureFlags.getAggregateVisitsWhenOnline())
        }.execute { async ->
            // Maps the Mavericks request state onto the state model of the screen.
            val request = when (async) {
                is Fail -> FailResult(async.error, async())
                is Loading -> LoadingState(async())
                is Success -> SuccessResult(async())
                Uninitialized -> EmptyItemModel
            }
            copy(prepareSuggestionRequest = request)
        }
    }

    private fun sendEntries(costAllocations: List<ObroNix>?, selections: List<ObroNixSuggestionSelections>? = null) {
        withState { state ->
            val timeCard = timeCardCache.peekValue() ?: return@withState
            val employee = state.currentEmployee ?: return@withState
            // A submission already being prepared is not started again, so repeated taps do not
            // stack requests.
            if (state.prepareClockOutRequest is LoadingState) {
                return@withState
            }
            // The selections are copied into the prepared update after prepareToSubmit; its
            // success is handled in init, which opens the review.
            execute(submitTimeCard.prepareToSubmit(timeCard, costAllocations, employee.organization).map { it.copy(obroNixSelections = selections) }) { copy(prepareClockOutRequest = it) }
        }
    }

    private fun updateStatus() {
        // Called first by refreshIfNeeded, so the step it acts on is the freshly computed one.
        setState { copy(clockInStep = nextClockInStep()) }
    }

    companion object : AbstractViewModelFactory(
        ClockViewModel::class
    )
}
