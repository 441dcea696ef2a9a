package app.session.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di10.ServiceLocator
import app.di14.ServiceContainer
import app.fragment.tracking.LocationAccessResolver
import app.fragment.tracking.LocationSync
import app.fragment.tracking.SessionRepository
import app.fragment.tracking.TrackingTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionLifecycleObserver(private val sessionRepository: SessionRepository) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        // Work runs on a new scope that nothing cancels, so it outlives the stop callback;
        // super.onStop runs without waiting for it.
        CoroutineScope(Dispatchers.Default).launch {
            if (TrackingTimer.elapsedMillis > 0) {
                ServiceLocator.get().featureFlags.tracking = true
                sessionRepository.setFlushing(true)
                // Waits as long as the timer's elapsed millis before resetting it to zero and
                // ending flushing.
                delay(TrackingTimer.elapsedMillis)
                TrackingTimer.elapsedMillis = 0
                sessionRepository.setFlushing(false)
                ServiceLocator.get().featureFlags.trackingPending = false
            }
            // Resolver creation and sync run on the main thread, only after any flush delay has
            // finished.
            withContext(Dispatchers.Main) {
                // Creates the shared resolver and its sync on first use
                if (LocationAccessResolver.instance == null) {
                    LocationAccessResolver.instance = LocationAccessResolver(ServiceLocator.get(), ServiceContainer.get())
                }
                val resolver = LocationAccessResolver.instance!!
                if (resolver.locationSync == null) {
                    resolver.locationSync = LocationSync(resolver.syncSource, resolver.syncTarget)
                }
                resolver.locationSync!!.sync()
            }
        }
        super.onStop(owner)
    }
}
