/*
 * Registers platform geofences for the active work sites and turns geofence transitions into
 * recorded site visits. refreshGeofencing stores a new response in memory and in preferences.
 * registerGeofences then trims the list to at most 99 requests, checks the location permission and
 * passes the requests to GeofenceHelper, tracking the outcome as analytics events. When there are
 * more sites than fit, the farthest ones are replaced by one large circle around the device, and
 * exiting that circle through recordExit repeats registration from the cached response at the new
 * location. recordEntry and recordExit decode a request id back to a site and forward it to
 * WorkSitesManager.
 */
package app.geofence2

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.api.response.ActiveGeofencesResponse
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.di.timecard.TrackingSession
import app.domain.CurrentLocationProvider
import com.google.maps.android.SphericalUtil as GeoDistance
import app.geofence.accuracyOrZero
import app.geofence.isWithinGeofence
import app.geofence.visit.GeofenceVisitId
import app.geofence3.StationaryVisit
import timber.log.Timber
import app.workforce.model.Geofence
import com.google.android.gms.maps.model.LatLng
import com.elvotec.crew.meerkat.geofence.GeofenceHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GeofencingManager(
    private val app: Application,
    private val geofenceVisitUtil: GeofenceVisitUtil,
    private val localActiveGeofencesResponse: LocalActiveGeofencesResponse,
    private val getCurrentLocation: CurrentLocationProvider,
    private val workSitesManager: WorkSitesManager,
    private val trackingSessionPreference: TrackingSession,
    private val tracker: AnalyticsTracker,
) {
  companion object {
    // Maximum number of geofences registered at once
    private const val DEFAULT_SIZE = 99
    /**
     * This is the request id of the large circle and is not an encoded site id, so every method
     * that decodes request ids checks for it first.
     */
    private const val LARGE_GEOFENCE_REQUEST_ID = "LARGE_GEOFENCE_REQUEST_ID"
  }

  private val logger get() = Timber.tag("GeofencingManager")

  @Volatile
  private var cachedGeofences: ActiveGeofencesResponse? = null

  private fun requestGeofences(
      requests: List<StationaryVisit>,
      totalSites: Int,
      location: Location?
  ) {
    // Without fine location permission, nothing is registered and only a failure event is tracked.
    if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      tracker.track(
          AnalyticsEvent(
              "geofences_update", mapOf(
              "status_info" to "fail",
              "reason" to "location_denied",
              "sites" to totalSites.toString(),
              "description" to "Location permission not granted"
          )
          )
      )
      return
    }
    
    // onGeofencesRegistered treats a null error as success. The result is only tracked and logged,
    // never returned to the caller.
    GeofenceHelper.addGeofences(app, requests) { error ->
      onGeofencesRegistered(location, requests, totalSites, error)
    }
  }

  private fun onGeofencesRegistered(
      location: Location?,
      requests: List<StationaryVisit>,
      totalSites: Int,
      error: String?
  ) {
    if (error == null) {
      val coords = location?.let { "${it.latitude},${it.longitude}" }
      // The large circle reports site 0 and an undecodable id appears as null, so one site plus
      // the circle gives something like "12,0".
      val geofenceIds = requests.joinToString(",") { req -> resolveSiteId(req).toString() }

      val attributes = mutableMapOf<String, String>(
          "status_info" to "success",
          "sites" to totalSites.toString(),
          "geofences" to "${requests.size}",
          "geofence_ids" to geofenceIds
      )

      if (coords != null) {
        attributes["location_coords"] = coords
      }

      tracker.track(AnalyticsEvent("geofences_update", attributes))
      logger.i("Geofencing updated")
    } else {
      // Any registration error is tracked with the reason location_denied, and the helper's
      // message is used as the description.
      tracker.track(
          AnalyticsEvent(
              "geofences_update", mapOf(
              "status_info" to "fail",
              "reason" to "location_denied",
              "sites" to totalSites.toString(),
              "description" to error
          )
          )
      )
      logger.i("Geofencing error: $error")
    }
  }

  private fun resolveSiteId(visit: StationaryVisit): Int? {
    // Maps the large circle to 0 so the analytics id list still has one entry for each request.
    return if (visit.visitId == LARGE_GEOFENCE_REQUEST_ID) 0 else geofenceVisitUtil.decodeVisitId(
        visit.visitId
    )?.siteId
  }

  /**
   * Records an entry for the first site that contains the device at registration time. It does
   * nothing when there is no location, when accuracyOrZero is above 70, or when there is no
   * current tracking session.
   */
  private fun recordNearbyVisit(location: Location?, geofences: ActiveGeofencesResponse) {
    location ?: return
    if (location.accuracyOrZero > 70f) {
      return
    }

    // The tracking id is the first element of the current session pair.
    val trackingId = (trackingSessionPreference.getCurrentSession() ?: return).first

    // Only the first matching geofence in list order is recorded, even if several overlap the
    // location.
    val activeGeofence = geofences.data
        .firstOrNull { geofence -> geofence.isWithinGeofence(location, true).isEnabled }
        ?: return

    workSitesManager.recordEntry(trackingId, GeofenceVisitId(activeGeofence.id))
  }

  /**
   * Runs when the large circle is exited. It registers the last known response again, sorted
   * around the exit location, so the sites nearest to it are watched.
   */
  private fun resetGeofencing(location: Location?): Completable {
    logger.i("Reset geofencing")

    // Falls back to preferences while the in-memory copy is null, such as after this object is
    // created.
    val lastGeofences = cachedGeofences ?: loadCachedGeofences()
    val totalSites = lastGeofences?.data?.size ?: 0

    tracker.track(
        AnalyticsEvent(
            "geofences_update", mapOf(
            "status_info" to "resetting",
            "reason" to "exit_large_geofence",
            "sites" to totalSites.toString()
        )
        )
    )

    // With nothing cached there is nothing to register, but the Completable still completes
    // normally.
    if (lastGeofences == null) {
      tracker.track(
          AnalyticsEvent(
              "geofences_update", mapOf(
              "status_info" to "fail",
              "reason" to "cache_error",
              "sites" to "0",
              "description" to "LocalActiveGeofencesResponse data is null"
          )
          )
      )
      return Completable.complete()
    }

    return registerGeofences(lastGeofences, location)
  }

  /**
   * Returns null and leaves the in-memory copy unchanged when preferences hold nothing. Otherwise
   * it copies the stored response into memory.
   */
  private fun loadCachedGeofences(): ActiveGeofencesResponse? {
    val afterFetching = localActiveGeofencesResponse.activeGeofences ?: return null
    synchronized(localActiveGeofencesResponse) {
      cachedGeofences = afterFetching
    }
    return afterFetching
  }

  /**
   * Each site becomes a request whose id is its encoded site id, together with its centre and
   * radius. For example, site 7 gets the id `{"siteId":7}`.
   */
  private fun toGeofenceRequests(geofences: List<Geofence>) = geofences.map { p ->
    StationaryVisit(
        geofenceVisitUtil.encodeVisitId(GeofenceVisitId(p.id)),
        p.lat,
        p.long,
        p.geofence_radius_meters
    )
  }

  /**
   * Orders geofences by their distanceTo the given location, nearest first.
   */
  private class LocationDistanceComparator(
      private val location: Location,
  ) : Comparator<Geofence> {
    override fun compare(a: Geofence, b: Geofence): Int {
      return compareValues(a.distanceTo(location), b.distanceTo(location))
    }
  }

  /**
   * Keeps the nearest sites and adds one large geofence around the location
   * that reaches the first site left out; leaving it resets geofencing.
   */
  private fun limitGeofences(
      geofences: List<Geofence>,
      location: Location?
  ): List<StationaryVisit> {
    if (geofences.size <= DEFAULT_SIZE) return toGeofenceRequests(geofences)
    // Without a location the sites cannot be sorted, so the first 99 in list order are kept and no
    // large circle is added.
    if (location == null) return toGeofenceRequests(geofences.take(DEFAULT_SIZE))
    
    
    val center = LatLng(location.latitude, location.longitude)
    val sortedGeofences = geofences.sortedWith(LocationDistanceComparator(location))
    // Only 98 sites are kept, so index 98 is the nearest site left out. With 150 sites, indices 0
    // to 97 are registered and index 98 sets the radius.
    val f = sortedGeofences[DEFAULT_SIZE - 1]
    // The circle's radius is the distance from the device to that site's centre, so the device
    // leaves the circle only after moving that far from here.
    val maxRadius = GeoDistance.computeDistanceBetween(LatLng(f.lat, f.long), center).toFloat()

    // The 98 site requests plus the one circle make exactly DEFAULT_SIZE requests.
    return toGeofenceRequests(sortedGeofences.take(DEFAULT_SIZE - 1)) +
        StationaryVisit(
            LARGE_GEOFENCE_REQUEST_ID,
            location.latitude,
            location.longitude,
            maxRadius,
        )
  }

  private fun registerGeofences(
      geofences: ActiveGeofencesResponse,
      location: Location?
  ): Completable {
    // An empty response removes all registered geofences instead of registering none.
    if (geofences.data.isEmpty()) {
      GeofenceHelper.removeGeofences(app)
      return Completable.complete()
    }

    // This runs before any location is fetched, so a null location, as passed by
    // refreshGeofencing, records nothing.
    recordNearbyVisit(location, geofences)

    var location2: Single<Pair<Location?, List<StationaryVisit>>>
    // A location is fetched only when sorting is needed, meaning more than 99 sites and no
    // location given. A fetch error is tracked and then passed on to the subscriber.
    if (geofences.data.size > DEFAULT_SIZE && location == null) {
      logger.i("Requesting location to sort geofences")
      location2 = getCurrentLocation.getLocation()
          .doOnError { err ->
            tracker.track(
                AnalyticsEvent(
                    "geofences_update", mapOf(
                    "status_info" to "fail",
                    "reason" to "location_error",
                    "sites" to geofences.data.size.toString(),
                    "description" to (err.message ?: "Unavailable")
                )
                )
            )
          }.flatMap { loc ->
            Single.just(Pair(loc, limitGeofences(geofences.data, loc)))
          }
    } else {
      location2 = Single.just(Pair(location, limitGeofences(geofences.data, location)))
    }

    // The returned Completable completes once registration has been started. The helper reports
    // its result later through the callback.
    return location2
        .flatMapCompletable { pair ->
          requestGeofences(pair.second, geofences.data.size, pair.first)
          Completable.complete()
        }
  }

  /**
   * Removes the registered geofences and clears the cached geofences
   * and the recorded visits.
   */
  fun clearGeofencing() {
    GeofenceHelper.removeGeofences(app)

    // The same lock that guards every write of the cache is used here, so the in-memory copy and
    // the stored copy are cleared together.
    synchronized(localActiveGeofencesResponse) {
      cachedGeofences = null
      localActiveGeofencesResponse.activeGeofences = null
    }

    workSitesManager.clearVisits()

    logger.i("Geofencing cleared")
  }

  fun getCachedGeofences(): ActiveGeofencesResponse? {
    return cachedGeofences ?: loadCachedGeofences()
  }

  fun getSiteId(visitId: String): Int? {
    // The large circle has no site, so it returns null, as does an id that fails to decode.
    if (visitId == LARGE_GEOFENCE_REQUEST_ID) return null
    return geofenceVisitUtil.decodeVisitId(visitId)?.siteId
  }

  /**
   * Returns the decoded site id after recording the entry. It returns null for the large circle or
   * an undecodable id.
   */
  fun recordEntry(trackingId: String, visitId: String): Int? {
    if (visitId == LARGE_GEOFENCE_REQUEST_ID) return null
    val geofenceVisitId = geofenceVisitUtil.decodeVisitId(visitId) ?: return null
    workSitesManager.recordEntry(trackingId, geofenceVisitId)
    return geofenceVisitId.siteId
  }

  fun recordExit(trackingId: String?, visitId: String, location: Location?): Int? {
    if (visitId == LARGE_GEOFENCE_REQUEST_ID) {
      // Leaving the large circle starts re-registration around the exit location. Errors are
      // dropped and the Disposable is discarded, so the reset cannot be cancelled here.
      resetGeofencing(location).onErrorComplete().subscribe()
      return null
    }
    val geofenceVisitId = geofenceVisitUtil.decodeVisitId(visitId) ?: return null
    // Without a tracking id the exit is not stored, but the site id is still returned.
    if (trackingId != null) {
      workSitesManager.recordExit(trackingId, geofenceVisitId)
    }
    return geofenceVisitId.siteId
  }
  
  fun refreshGeofencing(activeGeofences: ActiveGeofencesResponse): Completable {
    logger.i("Refresh geofencing")

    // Memory and preferences are updated together before registering, so a later resetGeofencing
    // rebuilds from this response.
    synchronized(localActiveGeofencesResponse) {
      cachedGeofences = activeGeofences
      localActiveGeofencesResponse.activeGeofences = activeGeofences
    }

    // No location is passed, so nearby-visit recording is skipped. A location is fetched only when
    // there are more than 99 sites.
    return registerGeofences(activeGeofences, null)
  }
}
