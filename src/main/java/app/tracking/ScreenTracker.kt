package app.tracking

import androidx.fragment.app.Fragment
import app.analytics.EventSink
import callbacks2.ScreenTrackable

/**
 * Reports the screens the user sees to analytics.
 */
interface ScreenTracker : EventSink {
    fun trackScreenName(screenName: String)

    fun trackScreen(trackable: ScreenTrackable)

    fun trackFragment(fragment: Fragment)
}
