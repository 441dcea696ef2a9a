/*
 * Wraps an ExpiringCache holding one project activity page, named and set to a 60-minute duration;
 * storePage sets the entry and invalidate resets it to empty.
 */
package app.landing

import app.activity.ProjectActivityPage
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2

class ProjectsActivityCache : ExpiringCache<ProjectActivityPage>("ProjectsActivityCache", Duration2.minutes(60)) {
    fun invalidate() {
        setState(CacheEntry.Empty())
    }

    fun storePage(page: ProjectActivityPage) {
        setState(CacheEntry.WithValue(page))
    }
}
