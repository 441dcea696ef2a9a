/*
 * Sends only the user's id and name to Crashlytics, and nothing on debuggable builds; event
 * tracking, user properties and reset are no-ops.
 */
package app.di6

import android.app.Application
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity
import app.core.device.isDebuggable
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class CrashlyticsIdentityTracker(application: Application) : AnalyticsTracker {
  /**
   * Read once at construction, so the debuggable check holds for the tracker's whole lifetime.
   */
  private val disabled = application.isDebuggable()

  override fun identify(identity: UserIdentity) {
    if (!disabled) Firebase.crashlytics.apply {
      setUserId(identity.id)
      setCustomKey("Name", identity.name)
    }
  }

  override fun track(event: AnalyticsEvent) {}
  override fun setUserProperties(customProps: Map<String, String?>, subscriptionStatus: String, subscriptionPlan: String) {}
  override fun reset(customProps: Set<String>) {}
}
