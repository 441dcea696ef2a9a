package app.analytics

import app.cache2.AnalyticsEvent

/**
 * Where the app sends its analytics events.
 */
interface EventSink2 {
    fun track(event: AnalyticsEvent)
}
