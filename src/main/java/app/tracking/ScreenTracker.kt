package app.tracking

import androidx.fragment.app.Fragment
import callbacks2.ScreenTrackable

/**
 * Reports the screens the user sees to analytics.
 */
interface ScreenTracker {
    fun trackScreenName(screenName: String)

    fun trackScreen(trackable: ScreenTrackable)

    fun trackComposeScreen(composeName: String, extraProperties: Map<String, String>)

    fun trackFragment(fragment: Fragment)
}
