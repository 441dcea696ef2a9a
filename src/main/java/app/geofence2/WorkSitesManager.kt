/*
 * Keeps the work-site visits for one tracking session, persisted in preferences and mirrored in
 * memory. recordEntry and recordExit load or create that session's visits, append or close a
 * visit, and save the new list. The read methods return data only when the stored session id
 * matches the one requested, and starting a new tracking id replaces the previous session's
 * visits. The store object doubles as the lock for writes to the cache and to preferences.
 */
package app.geofence2

import android.app.Application
import android.content.Context
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.geofence.visit.GeofenceVisitId
import app.geofence.visit.RecordedVisits
import app.geofence.visit.WorkSiteVisit
import timber.log.Timber
import app.prefs.SharedPrefValueStore
import time.Timestamp
import com.google.gson.Gson

class WorkSitesManager(
    app: Application,
    gson: Gson,
    private val tracker: AnalyticsTracker,
) {
  private companion object {
    /**
     * Stands for no stored visits. clearVisits compares against it to skip a repeated save.
     */
    private val EMPTY_VISITS = RecordedVisits(id = "", data = listOf())
  }

  private val logger get() = Timber.tag("WorkSitesManager")

  private val store = SharedPrefValueStore(
      gson = gson,
      valueKey = "WORK_SITE_VISITS_KEY",
      valueClass = RecordedVisits::class,
      sharedPreferences = app.getSharedPreferences("Work_sites_geofencing", Context.MODE_PRIVATE)
  )

  @Volatile
  private var cachedVisits: RecordedVisits? = null

  /**
   * Returns the cached visits when their id matches. With create false, it loads from preferences
   * only when nothing is cached and returns null if the id differs. With create true, a stored
   * list is reused only when nothing was cached and its id matches. Otherwise an empty list for
   * trackingId replaces the cache, and the caller's save overwrites the old session in
   * preferences.
   */
  private fun getVisits(trackingId: String, create: Boolean): RecordedVisits? {
    val cached = cachedVisits
    var visits: RecordedVisits? = cached
    if (visits?.id == trackingId) return visits

    if (visits == null || create) {
      if (create) {
        visits = if (visits == null) (store.load() as RecordedVisits?) else null
        if (visits?.id != trackingId) {
          if (cached != null) {
            logger.w("Recorded visits for tracking id `${cached.id}` will be lost")
          }
          visits = RecordedVisits(
              id = trackingId,
              data = listOf()
          )
        }

        synchronized(store) {
          cachedVisits = visits
        }

        return visits
      }

      // A null load becomes EMPTY_VISITS so the cache is filled and later calls with create false
      // do not reload.
      visits = (store.load() as RecordedVisits?) ?: EMPTY_VISITS

      synchronized(store) {
        cachedVisits = visits
      }

      if (visits.id == trackingId) return visits
    }

    return null
  }

  fun clearVisits() {
    val visits = cachedVisits

    // A null cache still clears, because preferences may hold a list that was never loaded.
    if (visits != EMPTY_VISITS) {
      synchronized(store) {
        cachedVisits = EMPTY_VISITS
        store.save(null)
      }
    }
  }

  /**
   * Returns the visit with the latest start if it is still open, otherwise the visit with the
   * latest exit. For example, A (start 1, exit 5) and B (start 3, exit 4) give A.
   */
  fun getLastVisit(trackingId: String): WorkSiteVisit? {
    val visits = getVisits(trackingId, false) ?: return null
    val lastVisit = visits.data.maxByOrNull { v -> v.ts.millis } ?: return null

    if (lastVisit.exit == null) return lastVisit

    val withExit = visits.data.filter { v -> v.exit != null }

    return withExit.maxByOrNull { v -> requireNotNull(v.exit).millis }
  }

  fun getSiteIds(trackingId: String): Set<Int> {
    val visits = getVisits(trackingId, false) ?: return setOf()
    // Keeps the first-seen order and counts repeat visits to the same site once.
    val ids = LinkedHashSet<Int>()

    for (v in visits.data) {
      ids.add(v.id.siteId)
    }

    return ids
  }

  fun getVisitList(trackingId: String): List<WorkSiteVisit> {
    val visits = getVisits(trackingId, false) ?: return emptyList()
    return visits.data
  }

  fun recordEntry(trackingId: String, geofenceVisitId: GeofenceVisitId) {
    // Holding the store lock across load, change and save stops a concurrent entry or exit from
    // overwriting the list. The inner block re-enters the same monitor.
    synchronized(store) {
    val visits = getVisits(trackingId, true) ?: return
    val ts = Timestamp()
    val newVisit = WorkSiteVisit(geofenceVisitId, ts)

    val data = visits.data.toMutableList()

    // Only add an entry when this site has no open visit yet
    if (data.none { v -> v.id == geofenceVisitId && v.exit == null }) {
      data.add(newVisit)
    }

    synchronized(store) {
      val newVisits = visits.copy(data = data)
      store.save(newVisits)
      cachedVisits = newVisits
    }
    }

    // The entry is tracked even when it was a duplicate and not added.
    tracker.track(
        AnalyticsEvent(
            "geofence_entry", 
            mapOf(
                "geofence_id" to geofenceVisitId.siteId.toString(),
                "session_id" to trackingId
            )
        )
    )
  }

  fun recordExit(trackingId: String, geofenceVisitId: GeofenceVisitId) {
    synchronized(store) {
    val visits = getVisits(trackingId, true) ?: return
    val ts = Timestamp()
    var idx = -1

    // Scans from the end, so idx points at the latest visit to this site.
    for ((i, v) in visits.data.withIndex().reversed()) {
      if (v.id == geofenceVisitId) {
        idx = i
        break
      }
    }

    var data: MutableList<WorkSiteVisit> = visits.data.toMutableList()

    // An exit with no earlier visit, or whose latest visit is already closed, is stored as a
    // zero-length visit that starts and ends now.
    if (idx == -1) {
      val entry = WorkSiteVisit(geofenceVisitId, ts, exit = ts)
      data.add(entry)
    } else {
      val entry = data[idx]
      if (entry.exit == null) {
        data[idx] = entry.copy(exit = ts)
      } else {
        data.add(WorkSiteVisit(geofenceVisitId, ts, exit = ts))
      }
    }

    synchronized(store) {
      val newVisits = visits.copy(data = data)
      store.save(newVisits)
      cachedVisits = newVisits
    }
    }

    tracker.track(
        AnalyticsEvent(
            "geofence_exit", 
            mapOf(
                "geofence_id" to geofenceVisitId.siteId.toString(), 
                "session_id" to trackingId
            )
        )
    )
  }
}
