/*
 * Keeps the most recently bound LaunchActivity and hands it out as an ActivityProvider.
 * bindActivity must run before get, and the reference is cleared once that activity is destroyed.
 */
package app.launch

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.device.ActivityProvider
import com.elvotec.crew.app.presentation.LaunchActivity

/**
 * A provider that holds a reference to the current [LaunchActivity].
 */
class LaunchActivityHolder: ActivityProvider {
    private var activity: LaunchActivity? = null

    /**
     * checkNotNull throws IllegalStateException before the first bind or after onDestroy.
     */
    override fun get(): Activity = checkNotNull(activity) { "Activity is not available" }

    fun bindActivity(activity: LaunchActivity) {
        // Detaching from the previous activity stops its later onDestroy from clearing the newly
        // bound one.
        this.activity?.lifecycle?.removeObserver(lifecycleObserver)
        this.activity = activity
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            activity = null
        }
    }
}
