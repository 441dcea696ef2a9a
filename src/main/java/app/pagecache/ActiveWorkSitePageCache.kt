/*
 * Expiring cache, named after this class, that keeps one active work site page for ten minutes;
 * cachePage replaces whatever entry is stored.
 */
package app.pagecache

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import app.minetec.ActiveWorkSitePage

class ActiveWorkSitePageCache(
) : ExpiringCache<ActiveWorkSitePage>("ActiveWorkSitePageCache", Duration2.minutes(10L)) {

    fun cachePage(activeWorkSitePage: ActiveWorkSitePage) {
        setState(CacheEntry.WithValue(activeWorkSitePage))
    }
}
