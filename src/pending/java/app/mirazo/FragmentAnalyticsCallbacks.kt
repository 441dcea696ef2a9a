/*
 * Fragment lifecycle callbacks that pass each fragment implementing ScreenTrackable to the
 * Dispatcher when i runs. Other fragments are ignored.
 */
package app.mirazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks2.Dispatcher
import callbacks2.ScreenTrackable

class FragmentAnalyticsCallbacks(private val analytics: Dispatcher) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun i(fm: FragmentManager, f: Fragment) {
        super.i(fm, f)
        if(f is ScreenTrackable) {
            analytics.dispatch(f)
        }
    }
}
