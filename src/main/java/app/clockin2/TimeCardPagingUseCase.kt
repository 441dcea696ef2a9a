/*
 * Loads time card pages for a list: a first page selected by filters, then further pages appended
 * to those already loaded. Both paths read the passed TimeCardPageCache's current state to choose
 * between cached data and a repository call, and each successful fetch is written back through
 * cachePage. A missing cached employee is only logged at debug level, and the request still goes
 * ahead.
 */
package app.clockin2

import app.auth.storage.EmployeeCache
import app.cache2.CacheEntry
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardPageCache
import app.timecard9.TimeCardsPage
import app.timecard9.TimeCardFilter
import io.reactivex.rxjava3.core.Single as v_2
import timber.log.Timber as Logger2

class TimeCardPagingUseCase(
    private val repository: TimeCardApi,
    private val employeeCache: EmployeeCache
) {

    fun loadNextPage(
        currentPage: TimeCardsPage,
        cache: TimeCardPageCache,
    ): v_2<TimeCardsPage> {
        // A last page has nothing further to fetch, so the current page is emitted unchanged
        // without a request.
        return if (currentPage.source.isLastPage) {
            v_2.just(currentPage)
        } else {
            if (employeeCache.peekValue() == null) {
                val exception =
                    IllegalStateException("Aggregating next page of time cards when there is no employee")
                Logger2.d(exception)
            }

            // A refresh is forced when the cache is empty, is already flagged, or holds results
            // for other filters; this flag is stored with the merged page.
            val forceRefresh = when (val state = cache.currentState) {
                is CacheEntry.WithValue ->
                    state.forceRefresh || state.value.filters != currentPage.filters
                is CacheEntry.Empty -> true
            }

            fetchPage(
                cache = cache,
                currentPage = currentPage,
                forceRefresh = forceRefresh,
            )
        }
    }

    fun loadTimeCards(
        cache: TimeCardPageCache,
        filters: List<TimeCardFilter>,
        forceRefresh: Boolean,
        onShowCachedResult: ((cachedResult: TimeCardsPage) -> Unit)? = null
    ): v_2<TimeCardsPage> {
        if (employeeCache.peekValue() == null) {
            val exception =
                IllegalStateException("Getting time cards when there is no employee")
            Logger2.d(exception)
        }

        when (val state = cache.currentState) {
            is CacheEntry.WithValue -> {
                // Different filters fall through to a fresh fetch without showing the cached page,
                // which belongs to another query.
                if (filters == state.value.filters) {
                    if (!forceRefresh && !state.forceRefresh) {
                        return v_2.just(state.value)
                    } else {
                        // On a requested refresh, the stale page is shown first while the new one
                        // loads.
                        onShowCachedResult?.invoke(state.value)
                    }
                }
            }
            is CacheEntry.Empty -> Unit
        }
        return fetchTimeCards(cache, filters)
    }

    private fun fetchTimeCards(
        cache: TimeCardPageCache,
        filters: List<TimeCardFilter>
    ): v_2<TimeCardsPage> {
        // Always requests page 1 with 20 entries for the cached employee's organization, and
        // caches the result without the refresh flag.
        return repository
            .listTimeCards(employeeCache.getOrgId(), filters, 1, 20)
            .doOnSuccess { timeCards ->
                cache.cachePage(timeCards, false)
            }
    }

    private fun fetchPage(
        cache: TimeCardPageCache,
        currentPage: TimeCardsPage,
        forceRefresh: Boolean,
    ): v_2<TimeCardsPage> {
        // Continues from the current page's own org, filters, next page and page size. Merging
        // keeps the first copy of each id: loaded ids 1,2,3 plus fetched 3,4 give 1,2,3,4 with the
        // loaded 3.
        return repository.listTimeCards(
            currentPage.orgId,
            currentPage.filters,
            currentPage.source.nextPage,
            currentPage.source.pageSize,
        )
            // Append the new entries to the loaded ones, dropping repeated time cards
            .map { newPage ->
                newPage.copy(
                    entries = (currentPage.entries + newPage.entries).distinctBy { it.id }
                )
            }
            .doOnSuccess { newPage ->
                cache.cachePage(newPage, forceRefresh)
            }

    }

}
