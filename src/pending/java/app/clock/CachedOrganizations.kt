package app.clock

import app.access.Organization
import app.cache2.CacheEntry
import app.cache2.Duration2
import weeksummary.WeekSummary
import gj.v_2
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
        val cachedWeekSummary = cache.getEntry()
        // An entry cached for another organization is ignored and refetched, never returned.
        if (cachedWeekSummary is CacheEntry.WithValue && cachedWeekSummary.value.isForOrganization(organization)) {
            // Entries younger than CACHE_TTL are served with no repository call.
            return if (cachedWeekSummary.age < CACHE_TTL) {
                v_2.q(cachedWeekSummary.value)
            } else {
                // Refresh a stale entry, falling back to it when the request fails
                repository.getWeekSummary(organization)
                    .i { summary -> cache.putSummary(summary) }
                    .w(cachedWeekSummary.value)
            }
        }
        // With no usable entry, fetch and cache the result.
        return repository.getWeekSummary(organization)
            .i { summary -> cache.putSummary(summary) }
    }
}
