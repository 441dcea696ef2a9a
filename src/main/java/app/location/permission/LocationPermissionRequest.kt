/*
 * Foreground location request whose permission list depends on the OS version: S and newer ask for
 * coarse, fine and activity recognition; R asks for fine and activity recognition; Q adds
 * background location to those two; older versions ask only for fine location.
 */
package app.location.permission

import android.os.Build
import app.cache.AnalyticsTracker

class LocationPermissionRequest(override val tracker: AnalyticsTracker) : BaseLocationPermissionRequest(
    name = "LocationPermissionRequest",
    requestCode = 10,
    requiredPermissions = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            listOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACTIVITY_RECOGNITION
            )
        }
        Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
            listOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACTIVITY_RECOGNITION
            )
        }
        /**
         * Only on Q is background location asked for together with foreground location; from R it
         * is requested by BackgroundLocationPermissionRequest instead.
         */
        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
            listOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                android.Manifest.permission.ACTIVITY_RECOGNITION
            )
        }
        else -> {
            listOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
) {
    companion object
}
