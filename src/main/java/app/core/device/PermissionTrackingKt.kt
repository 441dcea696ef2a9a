/*
 * Sends an app_permissions analytics event carrying the permission type and status, for example
 * notifications and denied.
 */
package app.core.device

import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent

fun AnalyticsTracker.trackPermissionStatus(permission: String, status: String) {
  val properties =
    buildMap<String, Any> {
      put("permission_type", permission)
      put("permission_status", status)
    }

  track(AnalyticsEvent("app_permissions", properties))
}
