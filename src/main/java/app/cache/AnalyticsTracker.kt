package app.cache

import app.cache2.AnalyticsEvent
import app.cache2.UserIdentity

/**
 * One analytics backend: events, the user's identity and properties.
 */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)

    fun reset(customProps: Set<String>)

    fun setUserProperties(customProps: Map<String, String?>, subscriptionStatus: String, subscriptionPlan: String)

    fun identify(identity: UserIdentity)
}
