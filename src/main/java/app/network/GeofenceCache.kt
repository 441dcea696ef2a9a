/*
 * Keeps geofence data in step with the signed-in employee's organization. Each change of
 * organization id cancels the scheduled refresh and empties the cache, then either clears stored
 * geofences (id 0) or schedules a periodic fetch for the new organization. Once a fetch completes,
 * the cache state becomes a value, so expiry tracking starts again.
 */
package app.network

import app.auth.storage.EmployeeCache
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2.Companion.minute
import app.di4.AppStateListener
import io.reactivex.rxjava3.core.Completable

class GeofenceCache(
    employeeCache: EmployeeCache,
    private val geofenceRepository: GeofenceApi,
    private val refreshScheduler: CacheRefresher
) : ExpiringCache<Unit>(
    "GeofenceCache"), AppStateListener {
    init {

        employeeCache.stateObservable
            .map {
                when (it) {
                    is CacheEntry.WithValue -> it.value.organizationId
                    else -> 0
                }
            }
            .distinctUntilChanged()
            .skipWhile {
                it == 0
            }
            .subscribe {
                val orgId = it as Int
                refreshScheduler.cancel(this)
                setState(CacheEntry.Empty(0L))
                if (orgId == 0) {
                    geofenceRepository.clearGeofences()
                } else {
                    scheduleWorkSitesRefresh(orgId)
                }
            }
    }


    /**
     * Marks the cache as holding a value (Unit) once a refresh has finished.
     */
    private fun emitLoading() {
        setState(CacheEntry.WithValue(Unit))
    }

    private fun scheduleWorkSitesRefresh(orgId: Int) {
        logger.i("Scheduling work sites refresh for org $orgId")
        // Runs every 20 minutes and may run while the cache is empty, which it always is right
        // after the reset above.
        refreshScheduler.schedule(
            cache = this,
            refreshPolicy = CacheRefreshPolicy(
                refreshInterval = 20.minute,
                canRefreshWhenEmpty = true,
            ),
            onRefresh = { createRefreshWork(orgId) }
        )
    }

    private fun createRefreshWork(orgId: Int): Completable {
        return geofenceRepository.getGeofenceState(orgId)
            .doOnComplete(this::emitLoading)
    }

    companion object

}
