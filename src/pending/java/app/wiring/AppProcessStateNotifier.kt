/*
 * Bridges the process lifecycle to analytics and to the stream returned by observeState.
 * Construction registers this observer with ProcessLifecycleOwner on the main thread, posting the
 * registration there when built on another thread; onResume and onStop each log an event and then
 * hand a ProcessLifecycle value to stateSubject.
 */
package app.wiring

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.AnalyticsTracker
import app.cache.AppStateNotifier
import app.cache2.AnalyticsEvent
import app.cache2.ProcessLifecycle

class AppProcessStateNotifier(private val tracker: AnalyticsTracker) :
    DefaultLifecycleObserver, AppStateNotifier {

    private val stateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.A0<ProcessLifecycle>().y0()

    init {
        // Adding a lifecycle observer must happen on the main thread, so registration runs inline
        // only when already on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            registerObserver()
        } else {
            Handler(Looper.getMainLooper()).post { registerObserver() }
        }
    }

    private fun registerObserver() {
        runCatching {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }.onFailure { e ->
            dl.a_2.a.u("AppProcessStateNotifier").d(e)
        }
    }

    override fun observeState(): io.reactivex.rxjava3.core.Observable<ProcessLifecycle> = stateSubject

    override fun onResume(owner: LifecycleOwner) {
        tracker.logEvent(AnalyticsEvent("app_foreground"))
        stateSubject.d(ProcessLifecycle.Foregrounded)
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.logEvent(AnalyticsEvent("app_background"))
        stateSubject.d(ProcessLifecycle.Backgrounded)
    }
}
