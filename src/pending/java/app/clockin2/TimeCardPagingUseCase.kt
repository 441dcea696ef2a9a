package app.clockin2

import app.auth.storage.EmployeeCache
import app.cache2.CacheEntry
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardPageCache
import app.timecard9.TimeCardsPage
import gj.v_2
import logging.Logger2

class TimeCardPagingUseCase(
    private val repository: TimeCardApi,
    private val employeeCache: EmployeeCache
) {

    fun loadNextPage(
        currentPage: TimeCardsPage,
        cache: TimeCardPageCache,
    ): v_2<TimeCardsPage> {
        // On the last page nothing is fetched and the current page is returned unchanged.
        return if (currentPage.source.isLastPage) {
            v_2.q(currentPage)
        } else {
            // A missing employee is only logged, and loading continues anyway.
            if (employeeCache.peekValue() == null) {
                val exception =
                    IllegalStateException("Aggregating next page of time cards when there is no employee")
                Logger2.d(exception)
            }

            // An empty cache, a stale flag or different filters force a refresh, which is also
            // passed to cachePage as its search flag.
            val forceRefresh = when (val state = cache.currentState()) {
                is CacheEntry.WithValue ->
                    state.forceRefresh || state.value.filters != currentPage.filters
                CacheEntry.Empty -> true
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
        filters: List<FormField<*>>,
        forceRefresh: Boolean,
        onShowCachedResult: ((cachedResult: TimeCardsPage) -> Unit)? = null
    ): v_2<TimeCardsPage> {
        if (employeeCache.peekValue() == null) {
            val exception =
                IllegalStateException("Getting time cards when there is no employee")
            Logger2.d(exception)
        }

        when (val state = cache.currentState()) {
            is CacheEntry.WithValue -> {
                // Cached results count only for identical filters; on a mismatch
                // onShowCachedResult is skipped and a fresh fetch runs.
                if (filters == state.value.filters) {
                    if (!forceRefresh && !state.forceRefresh) {
                        return v_2.q(state.value)
                    } else {
                        // A stale but matching page is shown first, then refetched below.
                        onShowCachedResult?.invoke(state.value)
                    }
                }
            }
            CacheEntry.Empty -> Unit
        }
        return fetchTimeCards(cache, filters)
    }

    private fun fetchTimeCards(
        cache: TimeCardPageCache,
        filters: List<FormField<*>>
    ): v_2<TimeCardsPage> {
        // Results fetched this way are always cached with search = false.
        return repository
            .listTimeCards(employeeCache.orgId, filters)
            .i { timeCards ->
                cache.cachePage(timeCard = timeCards, search = false)
            }
    }

    private fun fetchPage(
        cache: TimeCardPageCache,
        currentPage: TimeCardsPage,
        forceRefresh: Boolean,
    ): v_2<TimeCardsPage> {
        // When merging, distinctBy keeps the first entry per id, so already loaded cards win over
        // repeats from the new page.
        return repository.listTimeCards(
            orgId = currentPage.orgId,
            filters = currentPage.filters,
            page = currentPage.source.page,
            pageSize = currentPage.source.pageSize,
        )
            // Append the new entries to the loaded ones, dropping repeated time cards
            .r { newPage ->
                newPage.copy(
                    entries = (currentPage.entries + newPage.entries).distinctBy { it.id }
                )
            }
            .i { newPage ->
                cache.cachePage(timeCard = newPage, search = forceRefresh)
            }

    }

}
