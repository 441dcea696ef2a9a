package app.cache

import app.cache2.AnalyticsEvent

/**
 * Where the app's analytics events go.
 */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
}
