/*
 * Sends one device location to the server for each tracking session of the current time card.
 * observeInfo turns each time card cache state into either an Info for a session still waiting or
 * the empty info sentinel. subscribeToState combines that with the app lifecycle state. While the
 * app is not backgrounded and a session is waiting, trackFirstLocation starts one request. When
 * the request ends, whether it succeeded or failed, the session id is saved as handled. Going to
 * the background, or no longer having a waiting session, disposes the request in progress.
 */
package app.di.feature

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.auth.storage.EmployeeCache
import app.cache.AppStateNotifier
import app.cache2.CacheEntry
import app.cache2.ProcessLifecycle
import app.di4.AppStateListener
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TrackingSession
import app.timecard.api.TimeCardLocationApi
import app.timecard5.TimeCardUtils
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import geo.Coordinates
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import reactive.safe
import reactive.wrap
import tasks.toSingle

class FirstLocationTracker(
    private val appStateNotifier: AppStateNotifier,
    private val app: Application,
    private val firstLocationApi: TimeCardLocationApi,
    private val employeeCache: EmployeeCache,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val trackingSessionPreference: TrackingSession,
    private val firstLocationSessionPreference: FirstLocationSessionPreference,
) : AppStateListener {
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(app)
    private var locationSubscription: Disposable? = null
    /**
     * Sentinel meaning nothing to send. Info is a data class, so comparisons against it are made
     * by field values.
     */
    private val info = Info(sessionId = "", timeCardId = 0, orgId = 0)

    init {
        subscribeToState()
    }

    private fun requestLocation(): Maybe<Location> {
        // Without fine location permission the Maybe is empty, so the API is never called and the
        // session still counts as handled.
        return if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            CancellationTokenSource().let { source ->
                fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, source.token)
                    .toSingle { source.cancel() }
                    .toMaybe()
            }
        } else {
            Maybe.empty()
        }
    }

    // Emits the session whose first location still has to be sent, or the empty info otherwise
    private fun observeInfo(): Observable<Info> = currentTimeCardCache.stateObservable()
        .map { state ->
            when (state) {
                is CacheEntry.WithValue -> state.value.let {
                    val sessionId = it.trackingId ?: ""
                    // A session qualifies only when its time card is not local, it is not the one
                    // already recorded, and the tracking preference matches it.
                    if (!TimeCardUtils.isLocal(it) && sessionId != firstLocationSessionPreference.value && trackingSessionPreference.matches(
                            sessionId
                        )
                    ) {
                        Info(sessionId = sessionId, timeCardId = it.id, orgId = employeeCache.getOrgId())
                    } else {
                        info
                    }
                }

                is CacheEntry.Empty -> info
            }
        }

    private fun subscribeToState() {
        // Pairs of state and info identical to the previous one are dropped. On error the method
        // subscribes again.
        Observable.combineLatest(appStateNotifier.observeState(), observeInfo()) { state, info -> state to info }
            .distinctUntilChanged()
            .safe()
            .subscribe({ (appState, info) ->
                if (appState != ProcessLifecycle.Backgrounded && info != this.info) {
                    trackFirstLocation(info)
                } else {
                    // cancel tracking
                    locationSubscription?.dispose()
                    // Clearing the field lets the next qualifying info start a new request.
                    locationSubscription = null
                }
            }, { subscribeToState() })
    }

    private fun trackFirstLocation(info: Info) {
        // Only one request runs at a time, and any info that arrives meanwhile is ignored until
        // that request ends.
        if (locationSubscription != null) return
        locationSubscription = requestLocation()
            .flatMapCompletable { location ->
                firstLocationApi.submitFirstLocation(info.orgId, info.timeCardId, Coordinates(location.latitude, location.longitude))
            }.wrap().subscribe({
                locationSubscription = null
                firstLocationSessionPreference.saveSessionId(info.sessionId)
            }, {
                // A failure is treated like a success, so a failed session is never retried.
                locationSubscription = null
                firstLocationSessionPreference.saveSessionId(info.sessionId)
            })
    }

    private data class Info(
        val sessionId: String,
        val timeCardId: Int,
        val orgId: Int,
    )
}
