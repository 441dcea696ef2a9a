package app.clock2

import app.navigation.presenters.TimeCardPendingAction
import app.cache.AnalyticsTracker
import android.app.Application
import cache.EmployeeCache
import caching.CacheState
import app.clock.CachedOrganizations
import app.clock.ClearClockInPhoto
import app.clock.ClockInPhoto
import app.clock.ClockInUseCase
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.elvotec.crew.features.clock.presentation.model.ClockOutReview
import com.elvotec.crew.features.clock.presentation.model.ObroNixSelection
import selfie.nav.CheckInPhotoDestination
import app.timecard9.ObroNixItem
import domain.CostAllocationOption
import app.timecard9.ObroNixSuggestion
import domain.LocationAccess
import app.flags.FeatureFlags
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.clockin2.GeofenceClockOutChecker
import location.LocationAccessResolver
import onboarding2.ClockOutOnboardingPreference
import app.camera.PickResult
import app.clockin.OnboardingPrefs
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import results.ReviewResult
import timecard.ui.SelectionState
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.worksite.WorksiteVisitsAggregate
import timecard.ClockInstrumentation
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TrackingSession
import timecardutil.isLocal
import app.tracking.ScreenTracker
import app.paging.PagedDataSource
import util.isInForeground
import util.trackPermissionStatus
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.clock.model.TimeCardTriggerSource
import workflow.TriggerEvent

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
    private val resolveLocationAccess: LocationAccessResolver,
    private val requestClockIn: ClockInUseCase,
    private val getWeekSummary: CachedOrganizations,
    private val submitTimeCard: GeofenceClockOutChecker,
    private val getSuggestion: WorksiteVisitsAggregate,
    private val clockOutOnboardingShownPreference: ClockOutOnboardingPreference,
    private val clockInPhotoStore: OnboardingPrefs,
    private val clearClockInPhoto: ClearClockInPhoto,
    private val tracker: ClockInstrumentation,
    private val analytics: AnalyticsTracker,
    private val navTracker: ScreenTracker,
    private val defaultDispatcher: CoroutineDispatcher,
    projectTimeRuleGroupCache: ProjectTimeRuleGroupCache,
    private val triggers: PagedDataSource,
    override val navigator: ClockNavigator,
) : BaseViewModel<ClockState>(initialState) {

    init {
        streamSubscribe(employeeCache.valueChanges()) { employee ->
            val employeeCurrent = currentEmployee
            // Another employee starts from a fresh state.
            if (employeeCurrent != null && employeeCurrent.id != employee.id) {
                // A different employee drops every other field, including any pending clock in.
                ClockState(currentEmployee = employee)
            } else {
                copy(currentEmployee = employee)
            }
        }

        streamSubscribe(timeCardCache.stateObservable()) { timeCardState ->
            val clockedIn = timeCardState is CacheState.Loaded
            copy(
                // Without a time card only ClockedIn falls back to ClockedOut, other steps are kept.
                clockInStep = if (clockedIn) {
                    ClockInStep.ClockedIn
                } else if (clockInStep == ClockInStep.ClockedIn) {
                    ClockInStep.ClockedOut
                } else {
                    clockInStep
                },
                isSharingLocation = if (timeCardState is CacheState.Loaded) {
                    // action only needs a loaded time card. isClockedIn additionally needs its
                    // mobileId to match the tracking session.
                    trackingSessionPreference.matches(timeCardState.value.mobileId)
                } else {
                    false
                },
            )
        }

        streamSubscribe(ruleGroupCache.valueChanges()) {
            copy(cyveRix = it.group.jalnoDor)
        }

        streamSubscribe(projectTimeRuleGroupCache.valueChanges()) {
            copy(clockPermissions = it.group.permissions)
        }

        resolveLocationAccess.stateObservable()
            .subscribe(::onLocationAccessChanged)
            .addTo()

        onEach(
            ClockState::prepareClockOutRequest,
            ClockState::isPendingSubmission,
        ) { request, hasPending ->
            if (request is SuccessResult && !hasPending) {
                // The flag is set and the finished request cleared in one update before
                // navigating, so a later state emission cannot open the review a second time.
                setState { copy(isPendingSubmission = true, prepareClockOutRequest = EmptyItemModel) }
                navigator.openClockOutReview(request.value, ClockOutReview)
            }
        }

        onEach(ClockState::prepareSuggestionRequest) { prepareSuggestionRequest ->
            if (prepareSuggestionRequest is SuccessResult) {
                // Without a current time card, a successful suggestion is dropped.
                val timeCardCurrent = timeCardCache.value() ?: return@onEach
                val timeCardId = timeCardCurrent.id
                when (val suggestion = prepareSuggestionRequest.value) {
                    is CostAllocationOption -> {
                        // A single option is wrapped in Options so it goes through the same
                        // selection screen as several options.
                        navigator.openObroNix(
                            timeCardId,
                            ObroNixSuggestion.Options(listOf(suggestion)),
                            ObroNixSelection,
                        )
                    }
                    // No suggestion submits an empty list. This differs from the null sent when no
                    // allocation is required or the suggestion failed.
                    ObroNixSuggestion.None -> {
                        sendEntries(emptyList())
                    }
                    is ObroNixSuggestion.Options -> {
                        navigator.openObroNix(timeCardId, suggestion, ObroNixSelection)
                    }
                }
            } else if (prepareSuggestionRequest is FailResult) {
                // A failed suggestion is reset and clock out still goes ahead with null cost
                // allocations, so a suggestion error never blocks the submission.
                setState { copy(prepareSuggestionRequest = EmptyItemModel) }
                sendEntries(null)
            }
        }
    }

    override fun registerResultHandlers(registry: FragmentResultRegistry) {
        registry.register(ClockOutReview::class) { result: ReviewResult ->
            clearPendingClockIn()
            // isPendingSubmission stays true for 400 ms after the review returns. Onboarding then
            // shows only for a submitted review, only once, and only while the app is in the
            // foreground.
            Completable.timer(400L, TimeUnit.MILLISECONDS)
                .subscribe {
                    setState { copy(isPendingSubmission = false) }
                    val onboardingShown: Boolean = clockOutOnboardingShownPreference.get()
                    if (result is ReviewResult.Submitted && !onboardingShown && app.isInForeground()) {
                        navigator.showClockOutOnboarding(result.summary)
                    }
                }
                .addTo()
        }
        registry.register(ObroNixSelection::class) { result: SelectionState ->
            when (result) {
                // Cancelling leaves the state as is and submits nothing.
                SelectionState.Cancelled -> Unit
                is SelectionState.Selected -> sendEntries(result.items)
            }
        }
        registry.register(CheckInPhotoDestination::class) { checkInResult: PickResult ->
            when (checkInResult) {
                is PickResult.Captured, is PickResult.Declined -> {
                    val photo = when (checkInResult) {
                        is PickResult.Captured -> ClockInPhoto.Captured(checkInResult.photo)
                        is PickResult.Declined -> ClockInPhoto.Declined(checkInResult.reason)
                        else -> null
                    }
                    setState { copy(checkInPhoto = photo) }
                    // A captured or declined photo both continue the flow. Cancelling abandons the
                    // pending clock in.
                    refreshIfNeeded()
                }
                is PickResult.Cancelled -> clearPendingClockIn()
            }
        }
        // Declining leaves the time card clocked in.
        registry.register(TimeCardPendingAction::class) { confirmed: Boolean ->
            if (confirmed) {
                completeClockOut()
            }
        }
    }

    fun clockOut(): Job = viewModelScope.launch {
        val timeCard = timeCardCache.value() ?: return@launch
        // A local time card has no server id, so only its uuid identifies it. first() takes one
        // emission of the trigger list.
        val result = triggers.find(
            TimeCardTriggerSource(
                TriggerEvent.ClockIn,
                timeCard.id.takeUnless { timeCard.isLocal() },
                timeCard.uuid,
            )
        ).first()
        val list = result.triggers
        // With no triggers, clock out completes at once. Otherwise the TimeCardPendingAction
        // result completes it only when confirmed.
        if (list.isEmpty()) {
            completeClockOut()
        } else {
            navigator.openTriggers(
                list,
                TimeCardPendingAction(timeCard.id.takeUnless { timeCard.isLocal() }, timeCard.uuid),
            )
        }
    }

    fun permissionListStatus() {
        navTracker.track("ClockPermissionList")
    }

    fun permissionListClick(
        type: String,
        name: String
    ) {
        analytics.trackPermissionStatus(type, name)
    }

    fun permissionListResult() {
        withLatestState { state ->
            if (state.isSharingLocation()) {
                resolveLocationAccess.stop(false)
            }
        }
    }

    fun discardClockInPhoto(): Job = viewModelScope.launch {
        val photo = awaitState().checkInPhoto
        if (photo != null) {
            // The stored photo is cleared first, then the pending clock in is reset.
            clearClockInPhoto.clear(photo)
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
     * Unlike clearPendingClockIn, this also clears the last clock in request.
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
        // clockInRequest is kept here, so its last result stays visible.
        setState {
            copy(
                clockInStep = ClockInStep.ClockedOut,
                obroNix = null,
                checkInPhoto = null,
            )
        }
    }

    fun refreshIfNeeded(force: Boolean = false): Job = viewModelScope.launch(defaultDispatcher) {
        // action is recomputed from nextClockInStep() before the state is read, so the branch below
        // uses the fresh step.
        updateStatus()
        val state = awaitState()
        // Until the time card cache is loaded, it is unknown whether a clock in is allowed, so
        // nothing proceeds.
        if (!timeCardCache.isLoaded()) {
            return@launch
        }
        val employee = state.currentEmployee ?: return@launch
        when (state.clockInStep) {
            // In these steps there is nothing to drive automatically.
            ClockInStep.RequestLocationPermission,
            ClockInStep.ClockedOut,
            ClockInStep.RequestObroNix,
            ClockInStep.ClockedIn -> return@launch
            ClockInStep.RequestClockInPhoto -> {
                val preferences = clockInPhotoStore.data.first()
                // A missing key counts as not shown, so the photo onboarding comes first.
                val onboardingShown = preferences[OnboardingPrefs.clockInPhotoOnboardingShownKey] ?: false
                // This coroutine runs on defaultDispatcher. Navigation is switched back to the
                // view model scope context.
                withContext(viewModelScope.coroutineContext) {
                    if (onboardingShown) {
                        navigator.openClockInPhoto(CheckInPhotoDestination())
                    } else {
                        navigator.openClockInPhotoOnboarding(CheckInPhotoDestination())
                    }
                }
            }
            ClockInStep.RequestClockIn -> {
                // The result is stored in clockInRequest. force is passed through unchanged.
                requestClockIn.clockIn(employee, state.checkInPhoto, state.obroNix, force)
                    .ignoreElement()
                    .executeCompletable { copy(clockInRequest = it) }
            }
        }
    }

    fun onObroNixSelected(obroNix: ObroNixItem?) {
        setState { copy(obroNix = obroNix) }
        // The selection is stored before refreshing, so the clock in request can include it.
        refreshIfNeeded()
    }

    fun completeClockOut() {
        withState { state ->
            val timeCard = timeCardCache.value()
            if (timeCard != null) {
                // The clock out is tracked before the submission starts.
                tracker.trackClockOut(timeCard)
            }
            // Only when cost allocation is required is a suggestion fetched first. Otherwise it
            // submits with null.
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
                navigator.openTimeCardDetails(employee.employeeId)
            }
        }
    }

    fun navigateToPermissions() {
        navigator.showPermissions()
    }

    fun onLocationAccessChanged(access: LocationAccess) {
        withState { currentState ->
            // Only react while a location permission request is pending.
            if (currentState.clockInStep == ClockInStep.RequestLocationPermission) {
                // Any access other than Unavailable re-runs the flow. Unavailable abandons the
                // pending clock in.
                if (access != LocationAccess.Unavailable) {
                    refreshIfNeeded(false)
                } else {
                    dl.a_2.a.a("Permission rejected, clearing pending clock in")
                    clearPendingClockIn()
                }
            }
        }
    }

    fun loadWeekSummary() {
        withState { state ->
            val employee = state.currentEmployee
            // Skipped while a week summary is loading or before an employee is known.
            if (state.weekSummaryRequest !is LoadingState && employee != null) {
                getWeekSummary.get(employee.employeeId)
                    .execute(ClockState::weekSummaryRequest) { copy(weekSummaryRequest = it) }
            }
        }
    }

    private fun prepareSuggestion(): Job = viewModelScope.launch {
        val state = awaitState()
        val timeCard = timeCardCache.value() ?: return@launch
        val employee = state.currentEmployee ?: return@launch
        // Skipped while a suggestion is already loading, to avoid parallel requests.
        if (state.prepareSuggestionRequest is LoadingState) {
            return@launch
        }
        suspend {
            getSuggestion.suggest(employee.organizationId, timeCard, FeatureFlags.isSuggestionEnabled())
        }.execute { async ->
            // Maps the Mavericks request state onto the state model of the screen.
            val request = when (async) {
                is Fail -> FailResult(async.error, async.value)
                is Loading -> LoadingState(async.value)
                is Success -> SuccessResult(async.value)
                Uninitialized -> EmptyItemModel
            }
            copy(prepareSuggestionRequest = request)
        }
    }

    private fun sendEntries(costAllocations: List<CostAllocationOption>?) {
        withState { state ->
            val timeCard = timeCardCache.value() ?: return@withState
            val employee = state.currentEmployee ?: return@withState
            // Skipped while a submission is loading, so repeated results or taps cannot submit the
            // time card twice.
            if (state.prepareClockOutRequest is LoadingState) {
                return@withState
            }
            submitTimeCard.submit(timeCard, costAllocations, employee.employeeId)
                .execute { copy(prepareClockOutRequest = it) }
        }
    }

    private fun updateStatus() {
        setState { copy(clockInStep = nextClockInStep()) }
    }

    companion object : AbstractViewModelFactory(
        ClockViewModel::class
    )
}
