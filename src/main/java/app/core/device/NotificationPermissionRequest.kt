/*
 * Base for notification permission requests. On Android 13 and later it requires
 * POST_NOTIFICATIONS, reports the answer to analytics and asks for consent through the permissions
 * alert. Below Android 13 the required list is empty, so there is nothing to request or track.
 */
package app.core.device

import android.app.Activity
import android.os.Build
import app.cache.AnalyticsTracker

abstract class NotificationPermissionRequest(private val tracker: AnalyticsTracker,
                                    name: String, requestCode: Int) :
  PermissionRequest(
    name = name,
    requestCode = requestCode,
    requiredPermissions =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(android.Manifest.permission.POST_NOTIFICATIONS)
      } else {
        listOf()
      }) {
  override fun onPermissionsResult(activity: Activity,
                                   grantedPermissions: List<String>,
                                   deniedPermissions: List<String>
  ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // A result with POST_NOTIFICATIONS in neither list returns early, so nothing is tracked.
      val status =
        when {
          grantedPermissions.contains(android.Manifest.permission.POST_NOTIFICATIONS) -> "authorized"
          deniedPermissions.contains(android.Manifest.permission.POST_NOTIFICATIONS) -> "denied"
          else -> return
        }
      tracker.trackPermissionStatus("notifications", status)
    }
  }

   override fun onShowRationale(showRationale: Boolean,
                               activity: Activity,
                               permissions: List<String>,
                               onContinueRequest: () -> Unit
  ) {
    // The same alert appears whatever showRationale says, and its agree action continues the
    // system request.
    activity.showAlert(onContinueRequest)
  }
}
