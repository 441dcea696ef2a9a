/*
 * Requests only ACCESS_BACKGROUND_LOCATION, and only on Android R or newer; below R its permission
 * list is empty and all handling comes from the base class.
 */
package app.location.permission

import android.os.Build
import app.cache.AnalyticsTracker

class BackgroundLocationPermissionRequest(override val tracker: AnalyticsTracker) : BaseLocationPermissionRequest(
    name = "BackgroundLocationPermissionRequest",
    requestCode = 11,
    requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        listOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        emptyList()
    }
) {
    companion object
}
