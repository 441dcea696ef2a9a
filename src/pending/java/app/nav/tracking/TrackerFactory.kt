package app.nav.tracking

import callbacks2.Dispatcher
import app.tracking.ScreenTracker
import trackers.NavTrackingDispatcher

/**
 * Provides the [Dispatcher] that reports navigation to a [ScreenTracker].
 */
interface TrackerFactory {
    companion object {
        /**
         * Each call wraps navTracker in a new NavTrackingDispatcher.
         */
        fun createTracker(navTracker: ScreenTracker): Dispatcher {
            return NavTrackingDispatcher(navTracker)
        }
    }
}
