/*
 * Shared behaviour for the location permission requests: reporting the outcome of a permission
 * prompt to analytics and picking which rationale dialog to show. After a result, a location
 * status is derived from the granted and denied lists plus live checks of background and fine
 * location, and on Q and newer a separate motion status is derived for activity recognition. Each
 * status is tracked only when it resolves to a value. Subclasses fix the permission list and
 * supply the tracker that the result handler reads. A permanent denial sends the user to the app's
 * settings screen.
 */
package app.location.permission

import android.app.Activity
import android.os.Build
import androidx.core.content.ContextCompat
import app.cache.AnalyticsTracker
import app.core.device.PermissionRequest
import app.core.device.trackPermissionStatus
import app.location.rationale.LocationRationaleType

abstract class BaseLocationPermissionRequest(
    name: String,
    requestCode: Int,
    requiredPermissions: List<String>
) : PermissionRequest(
    name,
    requestCode,
    requiredPermissions,
    true
) {
    /**
     * Counts as granted below Q, where background location is not a separate runtime permission; 0
     * is PackageManager.PERMISSION_GRANTED.
     */
    private fun hasBackgroundLocation(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == 0
    }

    private fun hasFineLocation(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == 0
    }

    override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
        PermissionRequest.openAppSettings(activity)
    }

    override fun onPermissionsResult(
        activity: Activity,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        // Fine wins over coarse, and in both cases the live background check splits "Always" from
        // "WhenInUse". Example: granted [COARSE] with background already held gives
        // "authorizedAlways:reducedAccuracy". A grant of only BACKGROUND, as from the background
        // request, reads fine location live to pick the accuracy.
        val locationStatus = if (grantedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            when {
                hasBackgroundLocation(activity) -> "authorizedAlways:fullAccuracy"
                else -> "authorizedWhenInUse:fullAccuracy"
            }
        } else if (grantedPermissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            when {
                hasBackgroundLocation(activity) -> "authorizedAlways:reducedAccuracy"
                else -> "authorizedWhenInUse:reducedAccuracy"
            }
        } else if (deniedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            "denied"
        } else if (grantedPermissions.contains(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (hasFineLocation(activity).not()) {
                "authorizedAlways:reducedAccuracy"
            } else {
                "authorizedAlways:fullAccuracy"
            }
        } else {
            // Null when no case matches, for example when both lists are empty, so no location
            // status is tracked.
            null
        }

        locationStatus?.let {
            tracker.trackPermissionStatus("location", it)
        }

        // Activity recognition is a runtime permission only from Q, so the motion status is
        // derived only there, independently of the location status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val motionStatus = if (grantedPermissions.contains(android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                "authorized"
            } else if (deniedPermissions.contains(android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                "denied"
            } else null

            motionStatus?.let {
                tracker.trackPermissionStatus("motion", it)
            }
        }
    }

    /**
     * Maps the permissions needing a rationale to one LocationRationaleType and shows the
     * invalid-location dialog or the normal one; onContinueRequest runs only from the dialog's
     * positive button.
     */
    override fun onShowRationale(
        isInvalidLocation: Boolean,
        activity: Activity,
        permissions: List<String>,
        onContinueRequest: () -> Unit
    ) {
        val containsActivityRecognition = permissions.contains(android.Manifest.permission.ACTIVITY_RECOGNITION)
        val containsBackgroundLocation = permissions.contains(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Background location alone also counts as location, so a background-only list still
        // passes the check below.
        val containsLocation = permissions.any { permission ->
            permission == android.Manifest.permission.ACCESS_FINE_LOCATION ||
            permission == android.Manifest.permission.ACCESS_COARSE_LOCATION
        } || containsBackgroundLocation

        // A list with neither location nor activity recognition is rejected as a caller error.
        if (!containsActivityRecognition && !containsLocation) {
            throw IllegalArgumentException("No location or activity recognition permissions")
        }

        // Combined cases must come before single ones. Example: [FINE, ACTIVITY_RECOGNITION] has
        // no background, skips the first branch and yields LocationAndActivityRecognition;
        // [BACKGROUND] alone yields BackgroundLocation.
        val rationaleType = when {
            containsActivityRecognition && containsBackgroundLocation -> LocationRationaleType.BackgroundLocationAndActivityRecognition
            containsActivityRecognition && containsLocation -> LocationRationaleType.LocationAndActivityRecognition
            containsBackgroundLocation -> LocationRationaleType.BackgroundLocation
            containsLocation -> LocationRationaleType.Location
            else -> LocationRationaleType.ActivityRecognition
        }

        if (isInvalidLocation) {
            activity.showInvalidLocationDialog(rationaleType, onContinueRequest)
        } else {
            activity.showLocationDialog(rationaleType, onContinueRequest)
        }
    }

    /**
     * Supplied by each subclass through its constructor and read when results are tracked.
     */
    protected abstract val tracker: AnalyticsTracker
}
