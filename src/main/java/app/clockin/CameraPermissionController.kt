/*
 * Makes the camera permission helpers usable as a CameraAccessGate, fetching the current activity
 * from the provider each time a check or request runs. A request first dismisses that activity's
 * dialogs and then asks for the permission. results() merges the outcomes of both helpers into one
 * stream: request outcomes are reduced to Granted or Denied, and check outcomes are cast straight
 * to PermissionState.
 */
package app.clockin

import android.app.Activity
import app.camera.PermissionState
import app.camera.permission.CameraPermissionCheck
import app.camera.permission.CameraPermissionRequest
import app.camera.permission.dismissDialogs
import app.camera.access.CameraAccessGate
import app.core.device.ActivityProvider
import app.permission.state.RequestState
import io.reactivex.rxjava3.core.Observable

class CameraPermissionController(
  private val activityProvider: ActivityProvider,
  private val cameraPermissionRequest: CameraPermissionRequest,
  private val cameraPermissionCheck: CameraPermissionCheck,
) : CameraAccessGate {

  override fun checkPermission() = cameraPermissionCheck.checkPermission(getActivity())

  override fun requestPermission() {
    getActivity().dismissDialogs()
    cameraPermissionRequest.ensurePermissions(getActivity())
  }

  override fun results(): Observable<PermissionState> {
    return cameraPermissionRequest
      .getSharedResult()
      .map { PermissionResultMapper.mapResult(it as RequestState) }
      .mergeWith(cameraPermissionCheck.getSharedResult().map { it as PermissionState })
  }

  fun getActivity(): Activity = activityProvider.get()
}

private object PermissionResultMapper {
  fun mapResult(it: RequestState): PermissionState {
    // Every RequestState other than Granted, whatever its kind, is reported as Denied.
    return if (it is RequestState.Granted) PermissionState.Granted else PermissionState.Denied
  }
}
