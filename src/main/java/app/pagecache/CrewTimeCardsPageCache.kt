/*
 * Expiring cache that keeps one crew time cards page for six minutes; invalidate resets it to an
 * empty entry and cachePage stores a new page.
 */
package app.pagecache

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import app.minetec.CrewTimeCardsPage

class CrewTimeCardsPageCache(
) : ExpiringCache<CrewTimeCardsPage>("CrewTimeCardsPageCache", Duration2.minutes(6L)) {

    fun invalidate() {
        setState(CacheEntry.Empty(0L))
    }

    fun cachePage(timeCardsPage: CrewTimeCardsPage) {
        setState(CacheEntry.WithValue(timeCardsPage))
    }
}
