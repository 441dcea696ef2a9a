package app.pagecache

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import app.minetec.MineTecCardsPage

/**
 * Six-minute duration, shorter than the active work-site cache.
 */
class MineTecCardsPageCache(
) : ExpiringCache<MineTecCardsPage>("MineTecCardsPageCache", Duration2.minutes(6L)) {

    fun invalidate() {
        // Drops the cached page by setting an Empty entry.
        setState(CacheEntry.Empty(0L))
    }

    fun cachePage(timeCardsPage: MineTecCardsPage) {
        setState(CacheEntry.WithValue(timeCardsPage))
    }
}
