/*
 * Asks the injected CameraPermissionRequest to validate the camera permission for the activity,
 * passing false, and publishes PermissionState.Granted when it returns true and
 * PermissionState.Denied when it returns false.
 */
package app.camera.permission

import android.app.Activity
import app.callbacks.ResultHandler
import app.camera.PermissionState

class CameraPermissionCheck(
    private val cameraPermissionRequest: CameraPermissionRequest
) : ResultHandler("CameraPermissionCheck") {

    fun checkPermission(activity: Activity) {
        val permissions = cameraPermissionRequest.validatePermissions(activity, false)
        publish(
            when (permissions) {
                true -> PermissionState.Granted
                false -> PermissionState.Denied
            }
        )
    }

}
