/*
 * Starts the current-location permission request from an activity and exposes the shared result
 * stream, keeping only RequestState values.
 */
package app.domain

import android.app.Activity
import app.factory3.CurrentLocationPermission
import app.permission.state.RequestState

/**
 * PermissionHandler: Logic-centered data retrieval.
 */
class PermissionHandler(private val permissionRequest: CurrentLocationPermission) {
    fun requestPermissions(activity: Activity) {
        permissionRequest.ensurePermissions(activity)
    }

    internal fun observePermissions() = permissionRequest.getSharedResult().ofType(RequestState::class.java)
}
