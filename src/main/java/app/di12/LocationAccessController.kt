/*
 * Drives and reports the location access that automatic clock-out depends on, acting as a
 * TimeCardSync. start runs the device location settings check only after both foreground and
 * background permission validate. stop asks for background permission when foreground is already
 * held, and for foreground permission otherwise. getStatus merges the shared results of both
 * permission requests and of the settings check into one stream of AutoClockOutSetting values.
 */
package app.di12

import android.app.Activity
import app.core.device.ActivityProvider
import app.di.timecard.TimeCardSync
import app.location.permission.BackgroundLocationPermissionRequest
import app.location.permission.LocationPermissionRequest
import app.location.permission.dismissDialogs
import app.location.permission.LocationSettingsCheck
import app.permission.state.RequestState
import app.permission.state.ResultState
import app.timecard9.AutoClockOutSetting
import io.reactivex.rxjava3.core.Observable

class LocationAccessController(
    private val activityProvider: ActivityProvider,
    private val locationPermissionRequest: LocationPermissionRequest,
    private val backgroundLocationPermissionRequest: BackgroundLocationPermissionRequest,
    private val locationSettingsCheck: LocationSettingsCheck
) : TimeCardSync {


    /**
     * Evaluated on every access, so each call uses whatever Activity the provider returns at that
     * moment.
     */
    val activity: Activity
        get() {
            return activityProvider.get()
        }

    /**
     * Without foreground permission the answer is Unavailable, whatever the check said. With it,
     * background permission picks Always over InApp. A Success of true keeps that choice, and a
     * Success with any other value gives Unavailable. A Failure still keeps the permission-based
     * choice, and any other state is Unavailable. Example: foreground held, background missing,
     * Success(true) gives InApp.
     */
    private fun computeAvailability(resolutionOrError: ResultState): AutoClockOutSetting {
        // Passes triggerRequestIfMissing = false, unlike the validation calls in start, which use
        // the default.
        val hasLocation = locationPermissionRequest.validatePermissions(activity, triggerRequestIfMissing = false)
        if (!hasLocation) {
            return AutoClockOutSetting.Unavailable
        }
        val settingAfterPermissions: AutoClockOutSetting =
            if (backgroundLocationPermissionRequest.validatePermissions(activity, false)) {
                AutoClockOutSetting.Always
            } else {
                AutoClockOutSetting.InApp
            }
        return when (resolutionOrError) {
            is ResultState.Success -> {
                if (resolutionOrError.value == true) settingAfterPermissions
                else AutoClockOutSetting.Unavailable
            }
            is ResultState.Failure -> {
                settingAfterPermissions
            }

            else -> AutoClockOutSetting.Unavailable
        }
    }

    override fun start() {
        activity.dismissDialogs()
        // && short-circuits: background permission is validated only after foreground passes, and
        // the settings check runs only when both pass.
        if (locationPermissionRequest.validatePermissions(activity)
            && backgroundLocationPermissionRequest.validatePermissions(activity)
        ) {
            locationSettingsCheck.checkLocationSettings(activity)
        }
    }

    override fun stop() {
        activity.dismissDialogs()
        if (locationPermissionRequest.validatePermissions(activity, triggerRequestIfMissing = false)) {
            backgroundLocationPermissionRequest.ensurePermissions(activity)
        } else {
            locationPermissionRequest.ensurePermissions(activity)
        }
    }

    override fun getStatus(): Observable<AutoClockOutSetting> {
        // Both permission streams are cast to Observable<Any> so they can be merged. Granted
        // values never reach subscribers here; their effect arrives later through the
        // settings-check stream below.
        val availability =
            (locationPermissionRequest.getSharedResult() as Observable<Any>)
                .mergeWith(backgroundLocationPermissionRequest.getSharedResult() as Observable<Any>)
                .doOnNext { result: Any ->
                    if (result is RequestState.Granted) {
                        // A granted permission triggers the location settings check
                        locationSettingsCheck.checkLocationSettings(result.activity)
                    }
                }
                .filter { it: Any ->
                    it !is RequestState.Granted
                }
                .map {
                    // Any other permission state makes auto clock-out unavailable
                    AutoClockOutSetting.Unavailable
                }
        val setting =
            locationSettingsCheck.getSharedResult()
                .map {
                    // The cast assumes the settings check publishes ResultState values; anything
                    // else throws ClassCastException inside the stream.
                    computeAvailability(it as ResultState)
                }
        // The merged stream emits whenever either source does, so a later permission result can
        // replace an earlier Always or InApp with Unavailable.
        return availability
            .mergeWith(setting)
    }
}
