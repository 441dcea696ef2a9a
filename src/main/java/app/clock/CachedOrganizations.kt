/*
 * Serves an organization's week summary from a single-entry cache while it is fresh and matches
 * the organization. Otherwise it fetches the summary from the repository and stores every
 * successful result back in the cache.
 */
package app.clock

import app.access.Organization
import app.cache2.CacheEntry
import app.cache2.Duration2
import weeksummary.WeekSummary
import io.reactivex.rxjava3.core.Single as v_2
import summary.cache.OrganizationRepository
import summary.cache.WeekSummaryCache

class CachedOrganizations(
    private val repository: OrganizationRepository,
    private val cache: WeekSummaryCache
) {

    companion object {
        private val CACHE_TTL = Duration2.of(5)
    }

    fun load(organization: Organization): v_2<WeekSummary> {
        val cachedWeekSummary = cache.currentState
        if (cachedWeekSummary is CacheEntry.WithValue<WeekSummary> && cachedWeekSummary.value.isForOrganization(organization)) {
            // An entry counts as fresh only while its age is strictly below CACHE_TTL, so an entry
            // whose age equals CACHE_TTL is refreshed.
            return if (cachedWeekSummary.age < CACHE_TTL) {
                v_2.just(cachedWeekSummary.value)
            } else {
                // Refresh a stale entry, falling back to it when the request fails
                repository.getWeekSummary(organization)
                    .doOnSuccess { summary -> cache.putSummary(summary) }
                    .onErrorReturnItem(cachedWeekSummary.value)
            }
        }
        // This runs when the cache holds no value or holds another organization's summary. There
        // is no fallback here, so a failed request fails the returned Single.
        return repository.getWeekSummary(organization)
            .doOnSuccess { summary -> cache.putSummary(summary) }
    }
}
