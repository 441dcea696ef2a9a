/*
 * Builds a ScreenTracker from two untyped providers. Each provider is wrapped in a lambda that
 * casts its result to the sink type the tracker expects.
 */
package app.di2

import app.analytics.EventSink
import app.analytics.EventSink2
import app.inject.Provider
import app.tracking.ScreenTracker

object ScreenTrackerFactory {
    private fun resolveComposeTracker(composeScreenTracker: Provider<*>): EventSink {
        // The cast is unchecked at compile time. A provider that yields another type throws
        // ClassCastException when the lambda runs.
        return composeScreenTracker.get() as EventSink
    }

    private fun resolveAnalyticsTracker(analytics: Provider<*>): EventSink2 {
        return analytics.get() as EventSink2
    }

    fun createScreenTracker(
        composeScreenTracker: Provider<*>,
        analytics: Provider<*>
    ): ScreenTracker {
        // The lambdas call get() only when the tracker invokes them, not when it is built.
        return ScreenTracker(
            { resolveComposeTracker(composeScreenTracker) },
            { resolveAnalyticsTracker(analytics) }
        )
    }
}
