/*
 * Returns the active work site page for an id. It serves the cached page when that page's orgId
 * matches, and otherwise fetches the page through ShiftRepository and caches the result.
 */
package app.timecard4

import app.minetec.ActiveWorkSitePage
import app.pagecache.ActiveWorkSitePageCache
import app.pagecache.ShiftRepository
import io.reactivex.rxjava3.core.Single

class ActiveTimeCardLoader constructor(
    private val repository: ShiftRepository,
    private val activeWorkSitePageCache: ActiveWorkSitePageCache
) {
  fun loadActiveTimeCard(id: Int): Single<ActiveWorkSitePage> {
    val fromCache = activeWorkSitePageCache.peekValue()
    return if (fromCache?.orgId == id) {
      Single.just(fromCache)
    } else {
      repository.getShift(id)
          .doOnSuccess { activeWorkSitePageCache.cachePage(it) }
    }
  }
}
