/*
 * Wraps an ExpiringCache holding one project details page, named and set to a 30-minute duration;
 * storePage sets the entry and invalidate resets it to empty.
 */
package app.landing

import app.activity.ProjectDetailsPage
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2

class ProjectDetailsCache : ExpiringCache<ProjectDetailsPage>("ProjectDetailsCache", Duration2.minutes(30)) {
    fun invalidate() {
        setState((CacheEntry.Empty()))
    }

    fun storePage(page: ProjectDetailsPage) {
        setState(CacheEntry.WithValue(page))
    }
}
