package app.cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache2.ProcessLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Tells whether the app is in the foreground, from the process lifecycle. Created on the main thread.
 */
class AppStateNotifier {
    private val state = BehaviorSubject.createDefault(ProcessLifecycle.Backgrounded)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) state.onNext(ProcessLifecycle.Foregrounded)
            if (event == Lifecycle.Event.ON_STOP) state.onNext(ProcessLifecycle.Backgrounded)
        })
    }

    fun appState(): Observable<ProcessLifecycle> = state.distinctUntilChanged()
}
