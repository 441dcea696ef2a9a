/*
 * Sets up a location permission request through PermissionRequest. It passes a name, the value 300
 * and a permission list picked by SDK level, and the two overrides handle the rationale step and a
 * permanent denial.
 */
package app.factory3

import android.Manifest
import android.app.Activity
import android.os.Build
import app.core.device.PermissionRequest

class CurrentLocationPermission : PermissionRequest(
        "CurrentLocationPermissionRequest",
        300,
        // From Android 12 on, coarse location is requested together with fine location
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
      else
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
) {
    override fun onShowRationale(rationale: Boolean, activity: Activity, permissions: List<String>, onContinueRequest: () -> Unit) {
        // Proceeds at once, whatever the rationale flag holds, so nothing is shown before the
        // system request.
        onContinueRequest()
    }

    override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
        // Hands the activity to the base class's openAppSettings.
        PermissionRequest.openAppSettings(activity)
    }

    companion object
}
