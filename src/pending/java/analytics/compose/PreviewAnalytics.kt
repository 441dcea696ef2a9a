package analytics.compose

import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics.EventSink2
import app.cache2.AnalyticsEvent

/**
 * Fallback when no sink is provided: events are dropped and only a debug log is written.
 */
val localAnalytics = staticCompositionLocalOf<EventSink2> {
    object : EventSink2 {
        private val logger get() = dl.a_2.a.u("PreviewAnalytics")

        override fun track(event: AnalyticsEvent) {
            logger.d(IllegalStateException("Preview Analytics is in use. Please ensure you have provided a valid LocalAnalytics in the host view's setContent"))
        }
    }
}
