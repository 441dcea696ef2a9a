/*
 * Decides whether the device is inside any active geofence of an organization, and keeps those
 * geofences fetched and cached. checkIfInsideGeofence takes geofences from the manager's cache or
 * from the API, reads the current location and tests each fence with isWithinGeofence.
 * observeGeofence turns its Outside result into a timecard exit. fetchGeofences reports loading
 * and failure to the analytics tracker, falls back to the same organization's cached set on
 * network errors, and passes every response it obtains to geofencingManager.refreshGeofencing.
 */
package app.geofence

import app.access.Organization
import app.api.response.ActiveGeofencesResponse
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.Duration2
import app.clock.WorkSiteProjectLoader
import app.core.error.NetworkErrors
import app.domain.CurrentLocationProvider
import app.domain.GeofenceEventLogger
import app.geofence2.GeofencingManager
import app.geofence2.WorkSitesManager
import app.model.GeofenceStatus
import app.network.GeofenceApi
import app.timecard9.TimeCard
import app.timecard9.TimeCardExitGeofence
import tellenix.service.GeofenceApi as GeofenceService
import io.reactivex.rxjava3.core.Single
import java.util.Date

class GeofencingRepositoryImpl(
    private val api: GeofenceService,
    private val geofencingManager: GeofencingManager,
    private val getCurrentLocation: CurrentLocationProvider,
    private val getWorkSiteByGeofence: WorkSiteProjectLoader,
    private val tracker: AnalyticsTracker,
    private val geofenceCheckTracker: GeofenceEventLogger,
    private val workSitesManager: WorkSitesManager
) : GeofenceApi {

    /**
     * Fetches and refreshes the geofences but discards the response; because cacheResult is false,
     * a failing refresh also fails the returned completion.
     */
    override fun getGeofenceState(orgId: Int) =
        fetchGeofences(orgId, cacheResult = false).ignoreElement()

    override fun clearGeofences() {
        geofencingManager.clearGeofencing()
    }

    /**
     * Checks against cached geofences with a 100 m margin, then maps the status to a Result
     * holding an exit record or null; runCatching turns an exception thrown while building it into
     * a failed Result instead of an error on the stream.
     */
    override fun observeGeofence(
        timeCard: TimeCard,
        organization: Organization
    ) = checkIfInsideGeofence(
        organization.organizationId,
        100.0,
        false
    ).map { geofenceCheckResult ->
        runCatching {
            when (geofenceCheckResult) {
                GeofenceStatus.Unspecified -> null
                is GeofenceStatus.Inside -> null
                is GeofenceStatus.Outside -> {
                    // Only GPS timecards are looked up, by trackingId, and only a last visit that
                    // already has an exit counts; every other case yields null.
                    val workSite = timeCard.trackingId.takeIf { timeCard.type is TimeCard.ClockType.GPS }?.let {
                        workSitesManager.getLastVisit(it)?.takeIf { visit -> visit.exit != null }
                    }
                    workSite?.let {
                        // Uses the visit's exit date, or the current time when that date is null.
                        TimeCardExitGeofence(
                            it.id.siteId,
                            it.exit?.date ?: Date()
                        )
                    }
                }
            }
        }
    }

    /**
     * Emits Unspecified when there are no geofences, Inside for the first fence in list order that
     * contains the location, and otherwise Outside with the smallest measured distance.
     */
    override fun checkIfInsideGeofence(
        orgId: Int,
        marginMeters: Double,
        forceRefresh: Boolean
    ): Single<GeofenceStatus> {
        // Logged as soon as the method is called, before the returned Single is subscribed.
        geofenceCheckTracker.logRequested()

        // Errors from the geofence source, the location or this chain are logged as failures and
        // still passed on; a failed site lookup is not, because it is recovered below.
        return getCachedOrFetchGeofences(orgId, forceRefresh)
            .flatMap { response ->
                if (response.data.isEmpty()) {
                    geofenceCheckTracker.logFailure("No geofences available")
                    Single.just(GeofenceStatus.Unspecified)
                } else {
                    getCurrentLocation.getLocation(Duration2.of(5L))
                        .flatMap { location ->
                            val timestamp = Date(location.time)
                            // Starting from the first fence keeps closestGeofence non-null, and
                            // MAX_VALUE makes the first measured distance the minimum.
                            var closestGeofence = response.data.first()
                            var minDistance = Double.MAX_VALUE

                            for (geofence in response.data) {
                                // Each fence is widened by the caller's margin and by an accuracy
                                // of at least 50; accuracy is not ignored.
                                val result = geofence.isWithinGeofence(
                                    location,
                                    false,
                                    50f,
                                    marginMeters
                                )

                                // Returns on the first match, so a later fence that might be
                                // closer is never compared.
                                if (result.isEnabled) {
                                    geofenceCheckTracker.logInside(geofence.id, timestamp, location)
                                    return@flatMap Single.just(
                                        GeofenceStatus.Inside(geofence.id, timestamp)
                                    )
                                }

                                // Strict less-than keeps the earlier fence when distances tie.
                                if (result.amount < minDistance) {
                                    minDistance = result.amount
                                    closestGeofence = geofence
                                }
                            }

                            geofenceCheckTracker.logOutside(
                                closestGeofence.id,
                                minDistance,
                                location
                            )

                            // Looks up the site name for the nearest fence; the cast widens the
                            // type so onErrorReturn can emit an Outside without a name.
                            getWorkSiteByGeofence.loadProject(orgId, closestGeofence.id)
                                .map { workSiteProject ->
                                    GeofenceStatus.Outside(
                                        workSiteProject.workSite.name,
                                        minDistance
                                    ) as GeofenceStatus
                                }
                                .onErrorReturn {
                                    // A failed lookup still reports the distance, just with no
                                    // site name.
                                    GeofenceStatus.Outside(null, minDistance)
                                }
                        }
                }
            }
            .doOnError { error ->
                geofenceCheckTracker.logFailure(error.message ?: "Unknown")
            }
    }

    /**
     * Uses the cached response only when no refresh is forced and it belongs to the same
     * organization; otherwise it fetches and caches, ignoring refresh errors.
     */
    private fun getCachedOrFetchGeofences(
        orgId: Int,
        forceRefresh: Boolean
    ): Single<ActiveGeofencesResponse> {
        return if (forceRefresh) {
            fetchGeofences(orgId, cacheResult = true)
        } else {
            val cached = geofencingManager.getCachedGeofences()
            if (cached != null && cached.orgId == orgId) {
                Single.just(cached)
            } else {
                fetchGeofences(orgId, cacheResult = true)
            }
        }
    }

    private fun fetchGeofences(
        orgId: Int,
        cacheResult: Boolean
    ): Single<ActiveGeofencesResponse> {
        val source = "geofences_update"

        // The loading event is tracked when this method is called, not when the returned Single is
        // subscribed.
        tracker.track(
            AnalyticsEvent(
                source,
                mapOf("status_info" to "loading")
            )
        )

        // The fail event is tracked for every API error, including errors later recovered from the
        // cache; orgId is stamped onto the response before recovery.
        return api.getActiveGeofences(orgId)
            .doOnError { error ->
                tracker.track(
                    AnalyticsEvent(
                        source,
                        mapOf(
                            "status_info" to "fail",
                            "reason" to "api_error",
                            "sites" to "0",
                            "description" to (error.message ?: "Unavailable")
                        )
                    )
                )
            }
            .map { it.copy(orgId = orgId) }
            .onErrorReturn { recoverFromError(orgId, it) }
            .flatMap { response ->
                if (cacheResult) {
                    // When caching is requested, a failing refresh is dropped and the response is
                    // still emitted.
                    geofencingManager.refreshGeofencing(response)
                        .onErrorComplete()
                        .andThen(Single.just(response))
                } else {
                    // Here a refresh error fails the whole Single.
                    geofencingManager.refreshGeofencing(response)
                        .andThen(Single.just(response))
                }
            }
    }

    // On network failures, falls back to the cached geofences of the same organization.
    private fun recoverFromError(orgId: Int, error: Throwable): ActiveGeofencesResponse {
        return when {
            // Any error that is neither unreachable nor a connection error is rethrown unchanged.
            !NetworkErrors.isUnreachable(error) && !NetworkErrors.isConnectionError(error) -> {
                throw error
            }
            else -> {
                val geofences = geofencingManager.getCachedGeofences()
                // Missing cached geofences, or cached geofences of another organization, rethrow
                // the original error; a recovered response still goes through refreshGeofencing
                // afterwards.
                geofences?.takeIf { it.orgId == orgId } ?: throw error
            }
        }
    }

    companion object
}
