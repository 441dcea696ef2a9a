/*
 * Tracks screens across activities. Once register is called, each AppCompatActivity gets the
 * fragment hook when created and loses it when destroyed, so the hook is not left on a finished
 * activity's fragment manager.
 */
package app.mirazo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.factory.ActivityLifecycleCallbacksAdapter
import callbacks2.ScreenTrackerRegistrar

class ActivityScreenTracker(
    private val app: Application,
    private val fragmentScreenTrackerHook: FragmentAnalyticsCallbacks,
) : ActivityLifecycleCallbacksAdapter(),
    ScreenTrackerRegistrar {

    override fun register() {
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Registered recursively so nested fragments are seen too; other activity types are skipped by
     * the safe cast.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        (activity as? AppCompatActivity)
            ?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentScreenTrackerHook, true)
    }

    /**
     * Removes the same instance added in onActivityCreated.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        (activity as? AppCompatActivity)
            ?.supportFragmentManager
            ?.unregisterFragmentLifecycleCallbacks(fragmentScreenTrackerHook)
    }

}
