/*
 * Applies the generic PermissionRequest flow to the CAMERA permission with request code 30. The
 * rationale case opens the continue-or-decline dialog, with the continuation forwarded, and a
 * permanent denial opens the dialog that leads to the app settings.
 */
package app.camera.permission

import android.Manifest
import android.app.Activity
import app.core.device.PermissionRequest

class CameraPermissionRequest : PermissionRequest("CameraPermissionRequest",
        REQUEST_CODE, listOf(Manifest.permission.CAMERA)) {

    override fun onShowRationale(shouldShowRationale: Boolean, activity: Activity, permissions: List<String>, onContinueRequest: () -> Unit) {
        activity.showCameraPermissionsDialog(onContinueRequest)
    }

    override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
        activity.showInvalidPermissionsDialog()
    }

    companion object {

        private const val REQUEST_CODE = 30

    }

}
