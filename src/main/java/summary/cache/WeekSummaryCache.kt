/*
 * Caches a WeekSummary in an ExpiringCache named WeekSummaryCache: putSummary stores a value, and
 * each time-card event, whether open, close, select or refresh, replaces it with an empty entry.
 */
package summary.cache

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.di.timecard.TimeCardEvents
import app.timecard9.TimeCard
import weeksummary.WeekSummary

class WeekSummaryCache : ExpiringCache<WeekSummary>("WeekSummaryCache"), TimeCardEvents {

    override fun onOpen(timeCard: TimeCard) = invalidate()

    override fun onClose(timeCard: TimeCard) = invalidate()

    override fun onSelect(index: Int) = invalidate()

    override fun onRefresh() = invalidate()

    fun invalidate() = setState(CacheEntry.Empty())

    fun putSummary(summary: WeekSummary) = setState(CacheEntry.WithValue(summary))
}
