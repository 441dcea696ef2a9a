package app.notifications

import app.auth.storage.AuthTokenPreference
import app.auth.storage.OnboardingController
import app.cache.AppStateNotifier
import app.cache2.ProcessLifecycle
import app.core.device.DeviceProfile
import app.di4.AppStateListener
import app.push.RegisterDeviceRequest
import app.push.UnregisterDeviceRequest
import app.rx.RxActions
import com.elvotec.crew.features.notifications.data.fcm.PushTokenProvider
import devices.DeviceApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Registers the device's push token with the backend when the user is authenticated and the app is
 * in the foreground.
 */
class PushTokenRegistrar(
    private val appStateNotifier: AppStateNotifier,
    private val authTokenPreference: AuthTokenPreference,
    private val deviceApi: DeviceApi,
    private val deviceProperties: DeviceProfile,
    private val pushTokenProvider: PushTokenProvider,
) : AppStateListener, OnboardingController {

    /**
     * Current state of the token registration. This may or may not be reflective of the actual set
     * token for the currently authenticated user, due to failed requests.
     */
    private var registrationState: PushRegistrationState = PushRegistrationState.UnregisteredState

    private var registrationDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    init {
        observeAppState()
    }

    private sealed class PushRegistrationState {
        object UnregisteredState : PushRegistrationState()

        data class RegisteredState(val token: String) : PushRegistrationState() {
            override fun toString(): String {
                return "Registered(token=$token)"
            }
        }
    }

    private fun observeAppState() {
        RxActions.applySchedulers(
            Observable.combineLatest(
                pushTokenProvider.tokenStream,
                authTokenPreference.observeToken(),
                appStateNotifier.appState(),
                ::combineState
            )
                .distinctUntilChanged()
        ).subscribe(::onStateUpdated) { observeAppState() }
    }

    private fun onStateUpdated(state: Pair<ProcessLifecycle, PushRegistrationState>) {
        val (processState, registration) = state

        // A logout resets registrationState. Going to the background keeps it, so returning to the
        // foreground with the same token sends no new request.
        if (registration == PushRegistrationState.UnregisteredState
            || processState == ProcessLifecycle.Backgrounded
        ) {
            if (registration == PushRegistrationState.UnregisteredState) {
                registrationState = PushRegistrationState.UnregisteredState
            }

            // Clear any pending registration request after a user logs out or the app transitions to a
            // background state.
            registrationDisposable?.dispose()
            registrationDisposable = null
            return
        }

        // Don't run this code when in the background, and only run this code once per token.
        if (registration is PushRegistrationState.RegisteredState && registration != registrationState) {
            registerDevice(registration)
        }
    }

    private fun combineState(
        token: String,
        authenticated: Boolean,
        processState: ProcessLifecycle
    ): Pair<ProcessLifecycle, PushRegistrationState> {
        // Registered carries the token only while authenticated. Otherwise the token is ignored.
        return processState to if (authenticated) {
            PushRegistrationState.RegisteredState(token)
        } else {
            PushRegistrationState.UnregisteredState
        }
    }

    private fun registerDevice(registration: PushRegistrationState.RegisteredState) {
        // Wait until the most recent attempt completes or errors to issue a new request.
        if (registrationDisposable != null) {
            return
        }

        val request = RegisterDeviceRequest(
            device_id = deviceProperties.deviceId,
            device_type = deviceProperties.platform,
            push_provider = "FCM",
            push_token = registration.token,
        )

        registrationDisposable = RxActions.applyCompletableSchedulers(deviceApi.registerDevice(request))
            .subscribe({
                applyRegistered(registration)
            }, {
                // On failure only the disposable is cleared. registrationState is unchanged, so
                // the next qualifying update retries.
                registrationDisposable = null
            })
    }

    private fun applyRegistered(registration: PushRegistrationState.RegisteredState) {
        registrationState = registration
        registrationDisposable = null
    }

    /**
     * Any pending registration is cancelled first. The backend is called only if a registration
     * completed, and otherwise no request is made.
     */
    override fun onLogout(): Completable {
        registrationDisposable?.dispose()
        registrationDisposable = null

        val registration = registrationState
        return when (registration) {
            is PushRegistrationState.RegisteredState -> {
                deviceApi.unregisterDevice(
                    UnregisterDeviceRequest(
                        device_id = deviceProperties.deviceId,
                    )
                )
            }
            else -> Completable.complete()
        }
    }
}
