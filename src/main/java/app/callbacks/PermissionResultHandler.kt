/*
 * Declares a result handler that receives the requested permissions together with their matching
 * grant results.
 */
package app.callbacks

import android.app.Activity

abstract class PermissionResultHandler(name: String) : ResultHandler(name) {
    /**
     * Handle delivery of permission results
     */
    abstract fun handlePermissionResult(
        activity: Activity,
        permissions: Array<String>,
        grantResults: IntArray,
    )
}
