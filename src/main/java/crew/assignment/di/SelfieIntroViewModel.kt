/*
 * Drives the introduction screen shown before the check-in selfie. Camera access results from
 * CameraAccessGate are copied into isCameraGranted. Whenever the watched value is true, the
 * onboarding preference is marked and the selfie capture destination is opened. The close action
 * either opens capture straight away or asks for permission first, and its outcome returns through
 * the same flag. Results from the capture destination go to navigator.showData, with a missing
 * result and resetState both reported as PickResult.Cancelled.
 */
package crew.assignment.di

import app.callbacks2.ResultListener
import app.camera.PermissionState
import app.camera.PickResult
import app.camera.access.CameraAccessGate
import app.clockin.OnboardingPrefs
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import selfie.nav.CheckInPhotoDestination

class SelfieIntroViewModel(
    initialState: SelfieIntroState,
    private val resolveCameraAccess: CameraAccessGate,
    private val clockInPhotoStore: OnboardingPrefs,
    private val navigator: ResultListener
) : BaseViewModel<SelfieIntroState>(initialState) {

    init {
        // Any permission state other than Granted, such as a denial, sets the flag to false.
        observeState(resolveCameraAccess.results()) {
            copy(isCameraGranted = it == PermissionState.Granted)
        }
        onEach(SelfieIntroState::isCameraGranted) { value ->
            if (value) {
                // The lambda supplies true for ONBOARDING_KEY before capture opens.
                clockInPhotoStore.editPreferences(OnboardingPrefs.ONBOARDING_KEY) { true }
                navigator.openSelfieCapture(CheckInPhotoDestination())
            }
        }
    }

    override fun resetState() {
        navigator.showData(PickResult.Cancelled)

    }

    override fun registerResults(registry: FragmentResultRegistry) {
        super.registerResults(registry)
        // A null result from the capture screen is turned into Cancelled, so the listener always
        // gets a PickResult.
        registry.registerResultHandler(CheckInPhotoDestination::class) { value: PickResult? ->
            navigator.showData(value ?: PickResult.Cancelled)
        }
    }

    override val store: ResultListener
        get() = navigator

    /**
     * isCameraGranted is read from the current state inside dispatchAction; after a permission
     * request, the granted result reaches capture through the onEach observer in init.
     */
    fun onCloseClicked() = dispatchAction {
        if (isCameraGranted) {
            navigator.openSelfieCapture(CheckInPhotoDestination())
        } else {
            resolveCameraAccess.requestPermission()
        }
    }

    companion object : AbstractViewModelFactory(SelfieIntroViewModel::class)

}
