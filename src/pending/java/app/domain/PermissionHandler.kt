package app.domain

import android.app.Activity
import app.factory3.CurrentLocationPermission

/**
 * PermissionHandler: Logic-centered data retrieval.
 */
class PermissionHandler(private val permissionRequest: CurrentLocationPermission) {
    /**
     * Needs an Activity; results are read through observePermissions.
     */
    fun requestPermissions(activity: Activity) {
        permissionRequest.request(activity)
    }

    fun observePermissions() = permissionRequest.observeResults()
}
