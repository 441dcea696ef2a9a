/*
 * Caches one TasksPage per key with a thirty-day expiry; refresh replaces the entry with an empty
 * one, and loadPage replaces it with the given page.
 */
package paging

import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import recurrence.TasksPage

abstract class PagedDataStore(
    key: String
) : ExpiringCache<TasksPage>(
    name = key,
    expiryDuration = Duration2.days(30L)
) {
    fun refresh() {
        setState(CacheEntry.Empty())
    }

    fun loadPage(page: TasksPage) {
        setState(CacheEntry.WithValue(page))
    }
}
