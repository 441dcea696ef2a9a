package app.cache

import app.analytics.EventSink2
import app.cache2.UserIdentity

/**
 * One analytics backend: events, the user's identity and properties.
 */
interface AnalyticsTracker : EventSink2 {
    fun reset(customProps: Set<String>)

    fun setUserProperties(customProps: Map<String, String?>, subscriptionStatus: String, subscriptionPlan: String)

    fun identify(identity: UserIdentity)
}
