/*
 * Sends each get-started click to the analytics tracker, with the raw mobile-or-email input and
 * its validity as the text "true" or "false".
 */
package app.analytics2

import app.auth.analytics.GetStartedListener
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent

class GetStartedTracker(private val tracker: AnalyticsTracker) : GetStartedListener {

    override fun trackGetStartedClick(mobileOrEmail: String, isValid: Boolean) {
        tracker.track(
            AnalyticsEvent(
                name = "auth_get_started_click",
                props = mapOf(
                    "mobile_email_input" to mobileOrEmail,
                    "is_valid" to isValid.toString(),
                )
            )
        )
    }
}
