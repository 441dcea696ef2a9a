/*
 * Watches every fragment in every FragmentActivity and starts the time-summary check when a
 * qualifying fragment resumes. register hooks activity creation so that each activity's fragment
 * manager reports to this object. Fragments whose class is listed in triggerIgnoreContainer are
 * remembered when they start, and they block the next resume of a PermissionChecker fragment,
 * which then clears them. A resume that passes every check starts the handler's job. The next
 * passing resume, while that job is still held, cancels and clears it, so starts and resets
 * alternate.
 */
package core.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.factory.ActivityLifecycleCallbacksAdapter
import app.holders.Trigger
import kotlinx.coroutines.Job
import timber.log.Timber as Logger2

class TimeSummaryFragmentTrigger(
    private val app: Application,
    private val handler: StateSource,
    private val flagCheck: FeatureToggle,
    private val triggerIgnoreContainer: ItemListSource,
) : FragmentManager.FragmentLifecycleCallbacks(), Trigger {

    private var job: Job? = null
    private var trackedFragment: Fragment? = null

    private fun createTrace() = Logger2.tag("TimeSummaryFragmentTrigger")

    override fun register() {
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    // Passing true also reports nested child fragments, not only top-level ones.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        this@TimeSummaryFragmentTrigger,
                        true
                    )
                }
            }
        })
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    /**
     * The caller rejects the resume if any entry is false. For example, a PermissionChecker that
     * has permission, with the flag disabled, yields [true, false], and the resume is ignored.
     */
    private fun checkConditions(fragment: Fragment): Array<Boolean> = arrayOf(
        // is a PermissionChecker fragment
        (fragment is PermissionChecker &&
                // has permission
                fragment.hasPermission() &&
                // no ignored fragment is being tracked
                trackedFragment == null),
        // check if feature flag is enabled
        flagCheck.isEnabled(),
    )

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f::class in triggerIgnoreContainer.items) {
            trackedFragment = f
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // This is evaluated before trackedFragment is cleared below. So a PermissionChecker
        // resuming after an ignored fragment fails this time, and only its following resume can
        // pass.
        val result = checkConditions(f)

        if ((f is PermissionChecker) && (trackedFragment != null)) {
            trackedFragment = null
        }

        // allows returning early when condition fails
        if (result.any { !it }) {
            return
        }

        // if no job is running, start one
        if (job == null) {
            // Reading state calls getState, which launches a new coroutine and returns its Job.
            job = handler.state
        }
        // a running job means the time summary was shown, so reset the trigger
        else {
            createTrace().d("Time summary was shown, returning to TimeSummaryTriggerHost(${f::class.simpleName})")
            cancelJob()
        }
    }
}
