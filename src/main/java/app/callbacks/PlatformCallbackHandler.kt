/*
 * Routes activity and permission results to the handler registered under the matching request
 * code, calling at most one handler per result. Permission results with no matching code are
 * logged as a warning only when the app is debuggable. Activity results with no matching code are
 * dropped silently.
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.core.device.isDebuggable
import timber.log.Timber as a_2

class PlatformCallbackHandler(
    application: Application,
    private val permissionResultHandlers: Map<Int, PermissionResultHandler>,
    private val activityResultHandlers: Map<Int, ActivityResultHandler>
) {

    /**
     * Read once at construction, so whether warnings are logged stays fixed for this instance's
     * life.
     */
    private val isDebuggable = application.isDebuggable()

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultHandlers.forEach { (key, handler) ->
            if (key == requestCode) {
                handler.handleActivityResult(activity, resultCode, data)
                // This is a non-local return from the inline forEach, so it leaves
                // onActivityResult as soon as a handler has run.
                return
            }
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionResultHandlers.forEach { (key, handler) ->
            if (key == requestCode) {
                handler.handlePermissionResult(activity, permissions, grantResults)
                // Returning here also skips the unhandled-request warning below.
                return
            }
        }
        if (isDebuggable) {
            a_2.tag("PlatformCallbackHandler")
                .w("Permission result with request code [$requestCode] was not handled.")
        }
    }
}
