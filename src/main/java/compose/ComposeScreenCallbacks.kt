/*
 * Registered as fragment lifecycle callbacks, this class builds the screen-tracker and analytics
 * provided values once. It assigns that same list to each ComposeFragment as the fragment is
 * created. ComposeFragment.setContent later spreads the list into its CompositionLocalProvider, so
 * creation must come before content is set.
 */
package compose

import app.analytics.EventSink2 as Analytics
import app.analytics.EventSink as ComposeScreenTracker
import analytics.compose.LocalAnalytics
import analytics.compose.LocalScreenTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Provider as Query

/**
 * Supplies the composition locals to every [ComposeFragment] as it is created.
 */
class ComposeScreenCallbacks(
    composeScreenTracker: Query<ComposeScreenTracker>,
    analytics: Query<Analytics>
) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Lazy, so both providers are queried on the first ComposeFragment creation rather than at
     * construction; every later fragment receives the same list instance.
     */
    private val items by lazy {
        listOf(
            LocalScreenTracker provides composeScreenTracker.get(),
            LocalAnalytics provides analytics.get()
        )
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        // Fragments of any other type are left untouched.
        if (f is ComposeFragment) {
            f.values = items
        }
    }
}
