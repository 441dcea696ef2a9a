/*
 * Notification permission request with code 13 that takes no action on permanent denial, leaving
 * only the published denied state.
 */
package app.core.device

import android.app.Activity
import app.cache.AnalyticsTracker

class PostNotificationPermissionRequest(private val tracker3: AnalyticsTracker) :
  NotificationPermissionRequest(tracker3, "PostNotificationPermissionRequest", 13) {
  override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
  }
}
