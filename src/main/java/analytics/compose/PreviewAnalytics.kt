/*
 * Provides the event tracker through composition. The default only logs an error on each track
 * call, so events sent before a real LocalAnalytics is provided are dropped.
 */
package analytics.compose

import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics.EventSink2
import app.cache2.AnalyticsEvent

val LocalAnalytics = staticCompositionLocalOf<EventSink2> {
    object : EventSink2 {
        private val logger get() = timber.log.Timber.tag("PreviewAnalytics")

        override fun track(event: AnalyticsEvent) {
            logger.e(IllegalStateException("Preview Analytics is in use. Please ensure you have provided a valid LocalAnalytics in the host view's setContent"))
        }
    }
}
