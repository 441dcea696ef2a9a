package app.core.device

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.PermissionResultHandler
import app.geo.elapsedSince
import app.geo.now
import app.permission.state.RequestState

/**
 * Class used to request a given set of permissions on an Activity. It accepts required permissions
 * depending on the status of the permissions will either request or publish the Granted or Denied
 * states.
 */
abstract class PermissionRequest(name: String,
                                 private val requestCode: Int,
                                 private val requiredPermissions: List<String>,
                                 private val showRationale: Boolean = false
) : PermissionResultHandler(name) {
  /**
   * Set just before each system request; handlePermissionResult compares against it to detect a
   * permanent denial.
   */
  private var lastRequestTime = 0L

  companion object {
    private const val DEFAULT_FLAGS =
      Intent.FLAG_ACTIVITY_NO_HISTORY or
          Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

    /** Opens the App settings screen if a permission is denied permanently */
    fun openAppSettings(activity: Activity) {
      val intent =
        Intent().apply {
          action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          // The "package:" URI makes the settings screen open on this app's own details page.
          data = Uri.parse("package:" + activity.packageName)
          flags = DEFAULT_FLAGS
          addCategory(Intent.CATEGORY_DEFAULT)
        }
      activity.startActivity(intent)
    }
  }

  protected abstract fun onPermanentlyDenied(activity: Activity, permissions: List<String>)

  /**
   * Called with the granted and denied permissions once the OS has answered the request.
   *
   * @param activity [Activity].
   * @param grantedPermissions The permissions that were granted.
   * @param deniedPermissions The permissions that were denied.
   */
  protected open fun onPermissionsResult(activity: Activity,
                                         grantedPermissions: List<String>,
                                         deniedPermissions: List<String>) = Unit

  /**
   * Called when there is the need to show a dialog to the user describing the permissions we ask
   * for.
   *
   * @param showRationale whether this call is made from the validation before trying something
   *   or not. In this case we want to inform the user when we do a validation.
   * @param activity [Activity]
   * @param permissions the permissions the dialog is shown for.
   * @param onContinueRequest callback to be invoked when we should be continuing with the
   *   request.
   */
  protected abstract fun onShowRationale(showRationale: Boolean,
                                         activity: Activity,
                                         permissions: List<String>,
                                         onContinueRequest: () -> Unit)

  /** Will return a list of missing permissions */
  private fun getMissingPermissions(activity: Activity): List<String> =
    requiredPermissions.filterNot { permission -> activity.isGranted(permission) }

  /**
   * Shows the rationale for the missing permissions that need one, otherwise requests them from
   * the OS directly.
   *
   * @param showRationale Forces to show the rationale for all missing permissions.
   * @param activity The activity to use for checking permissions.
   * @param missingPermissions The list of permissions that are missing.
   */
  private fun requestPermissions(
    showRationale: Boolean,
    activity: Activity,
    missingPermissions: List<String>
  ) {
    // Unless either flag forces it, the rationale covers only the permissions the OS says need
    // one. When a flag is set, it covers every missing permission.
    val rationalePermissions =
      if (!showRationale && !this.showRationale) {
        missingPermissions.filter { requiredPermission ->
          ActivityCompat.shouldShowRequestPermissionRationale(activity, requiredPermission)
        }
      } else {
        missingPermissions
      }
    if (rationalePermissions.isEmpty()) {
      // The system request always asks for all missing permissions, not only those shown in the
      // rationale.
      requestSystemPermissions(activity, missingPermissions)
    } else {
      // The call-site showRationale is passed, not the constructor flag, so handlers can tell a
      // validation call from an ensure call.
      onShowRationale(showRationale, activity, rationalePermissions) {
        requestSystemPermissions(activity, missingPermissions)
      }
    }
  }

  /** Checks if a permission has been granted */
  private fun Activity.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

  /**
   * Request permission from the OS.
   *
   * @param activity The activity to use for requesting permissions.
   * @param permissions The list of permissions that are missing.
   */
  private fun requestSystemPermissions(activity: Activity, permissions: List<String>) {
    // The time is recorded before the request so the result handler can measure how fast the OS
    // answered.
    lastRequestTime = now()
    ActivityCompat.requestPermissions(activity, permissions.toTypedArray(),
                                                  requestCode)
  }

  /**
   * Handles the OS result for the request permissions procedure. This will check if all the
   * permissions were granted and it will publish the combined results as a [RequestState]
   */
  override fun handlePermissionResult(activity: Activity,
                                      permissions: Array<String>,
                                      grantResults: IntArray) {
    // The OS delivers empty arrays when the request is interrupted. Mismatched sizes can't be
    // paired by index, so these cases publish Idle rather than a denial.
    if (
      permissions.isEmpty() || grantResults.isEmpty() || permissions.size != grantResults.size
    ) {
      publish(RequestState.Idle)
      return
    }

    var granted: MutableList<String> = mutableListOf()
    var denied: MutableList<String> = mutableListOf()
    permissions.forEachIndexed { index, permission ->
      if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
        granted.add(permission)
      } else {
        denied.add(permission)
      }
    }

    // Subclasses see every result before the state is published, including when all permissions
    // are granted.
    onPermissionsResult(activity, granted, denied)

    if (denied.isEmpty()) {
      publish(RequestState.Granted(activity))
      return
    }

    // If the user denies the permission permanently they will not be able to ask for permission
    // again.
    // We are detecting this by measuring the difference of time between the last request and the
    // Permission Result
    if (elapsedSince(lastRequestTime) < 1000L) {
      // Passes every requested permission, not only the denied ones.
      onPermanentlyDenied(activity, permissions.toList())
    }

    // Denied is published after any permanent-denial handling, whether or not that handling ran.
    publish(RequestState.Denied)
  }

  /** Checks if Permissions are granted. If not it will request them and notify. */
  fun ensurePermissions(activity: Activity) {
    getMissingPermissions(activity).let { missing ->
      if (missing.isEmpty()) {
        // Already granted permissions skip onPermissionsResult, so subclasses get no result
        // callback in this case.
        publish(RequestState.Granted(activity))
      } else {
        requestPermissions(
          showRationale = false,
          activity = activity,
          missingPermissions = missing
        )
      }
    }
  }

  /**
   * Validate permissions.
   *
   * @param activity The activity to use for validating permissions.
   * @param triggerRequestIfMissing whether to request the permissions when some are missing.
   * @return true if permissions are met else false.
   */
  fun validatePermissions(activity: Activity, triggerRequestIfMissing: Boolean = true): Boolean {
    // The return value reflects the state before any request; the outcome of a triggered request
    // arrives later through publish.
    val missingPermissions = getMissingPermissions(activity)
    val granted = missingPermissions.isEmpty()
    if (!granted && triggerRequestIfMissing)
      requestPermissions(
        showRationale = true, activity = activity, missingPermissions = missingPermissions)
    return granted
  }
}
