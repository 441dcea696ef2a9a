/*
 * Notification permission request with code 14 that sends a user who has permanently denied it to
 * the app settings screen.
 */
package app.core.device

import android.app.Activity
import app.cache.AnalyticsTracker

class ForcedPostNotificationRequest(private val tracker2: AnalyticsTracker) :
  NotificationPermissionRequest(tracker2, "ForcedPostNotificationPermissionRequest", 14) {
  override fun onPermanentlyDenied(activity: Activity, permissions: List<String>) {
    openAppSettings(activity)
  }
}
