/*
 * Drives the clock-out onboarding flow on top of ClockOutOnboardingState. On creation it keeps
 * currentEmployee in step with the employee cache. It also sets showTurnOnNotification whenever
 * the shared notification permission result is not Granted. Pages advance one at a time until page
 * 4, where the onboarding is marked shown and the state is reset. Trip data loads only once both
 * an employee organization and a time card are present.
 */
package app.clockout

import android.app.Activity
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.access.Employee
import app.auth.model.StatefulModel
import app.auth.storage.EmployeeCache
import app.clockin2.TimeCardDetailUseCase
import app.core.device.ForcedPostNotificationRequest
import app.core.device.PermissionRequest
import app.permission.state.RequestState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator
import onboarding2.ClockOutOnboardingPreference

class ClockOutOnboardingViewModel(
    initialState: ClockOutOnboardingState,
    employeeCache: EmployeeCache,
    private val forcedPostNotificationPermissionRequest: ForcedPostNotificationRequest,
    private val getTimeCardTrip: TimeCardDetailUseCase,
    private val clockOutOnboardingShownPreference: ClockOutOnboardingPreference,
    private val navigator: Navigator
) : BaseViewModel<ClockOutOnboardingState>(initialState) {

    override val store: Navigator
        get() = navigator

    init {
        // Each employee emitted by the cache replaces currentEmployee, which loadTripRequest needs
        // for its organization.
        observeState(employeeCache.valueChanges()) { employee -> withCurrentEmployee(employee) }

        val subscription = forcedPostNotificationPermissionRequest
            .getSharedResult()
            .subscribe { requestState ->
                setState { copy(showTurnOnNotification = requestState !is RequestState.Granted) }
            }
        subscription.addDisposable()
    }

    private fun ClockOutOnboardingState.withCurrentEmployee(employee: Employee) =
        copy(currentEmployee = employee)

    fun requestPostNotificationPermission(activity: Activity) {
        // The runtime notification permission exists only from API 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
            forcedPostNotificationPermissionRequest.ensurePermissions(activity)
        } else {
            PermissionRequest.openAppSettings(activity)
        }
    }

    fun finishOnboarding() {
        clockOutOnboardingShownPreference.markShown()
        resetState()
    }

    fun checkPostNotificationPermission(activity: Activity) {
        setState { withPostNotificationPermission(activity) }
    }

    private fun ClockOutOnboardingState.withPostNotificationPermission(activity: Activity) =
        copy(
            showTurnOnNotification =
                if (Build.VERSION.SDK_INT >= 33) {
                    // The flag is the inverse of the check, so a false result from
                    // validatePermissions gives showTurnOnNotification = true.
                    !forcedPostNotificationPermissionRequest.validatePermissions(activity, false)
                } else {
                    // Below API 33 the app-level notification switch decides the flag instead.
                    !NotificationManagerCompat.from(activity).areNotificationsEnabled()
                }
        )

    fun refreshTripRequest() {
        withState { state -> state.loadTripRequest() }
    }

    private fun ClockOutOnboardingState.loadTripRequest() {
        // Returns without loading when no employee or no time card is known, which leaves
        // tripRequest unchanged.
        val organization = currentEmployee?.organization ?: return
        val timeCard = timeCard ?: return

        // The load result is written into tripRequest through withTripRequest.
        execute(
            getTimeCardTrip.load(organization, timeCard),
            ClockOutOnboardingState::tripRequest,
            stateReducer = { withTripRequest(it) }
        )
    }

    private fun ClockOutOnboardingState.withTripRequest(tripRequest: StatefulModel<*>) =
        copy(tripRequest = tripRequest)

    fun advanceStep() {
        withState { state -> state.onStepChanged() }
    }

    private fun ClockOutOnboardingState.onStepChanged() {
        // The fourth page is the last one.
        if (page == 4) {
            finishOnboarding()
        } else {
            // For example, page 2 becomes 3, while page 4 finishes instead of incrementing, so
            // this path never takes page past 4.
            setState { incrementPage() }
        }
    }

    private fun ClockOutOnboardingState.incrementPage() = copy(page = page + 1)

    companion object : AbstractViewModelFactory(
        viewModelClass = ClockOutOnboardingViewModel::class
    )
}
