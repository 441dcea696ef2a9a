package app.camera.access

import app.camera.PermissionState
import io.reactivex.rxjava3.core.Observable

/**
 * The camera's permission as the screens that take a photo ask for it: checked, requested, and its states as
 * they come.
 */
interface CameraAccessGate {
    fun checkPermission()

    fun requestPermission()

    fun results(): Observable<PermissionState>

    /** Lets go of the access when it is not granted; the permission controller keeps nothing between requests. */
    fun release() {}
}
