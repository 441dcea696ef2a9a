/*
 * Loads time-card pages through TimeCardPagingUseCase and the shared cache, returning each as a
 * Single. loadTimeCardsForPage continues from a given page, while loadTimeCards starts from a
 * filter. When the filter requires a start-date range but has none, loadTimeCards first fetches
 * the organization's week summary.
 */
package app.timecard8

import app.auth.storage.EmployeeCache
import app.cache2.endOfDay
import app.cache2.startOfDay
import app.clock.CachedOrganizations
import app.clockin2.TimeCardPagingUseCase
import app.di.api.AllTimeCardsCache
import app.filters.AllCardsFilter
import app.timecard9.TimeCardFilter.ByStartDateIn
import app.timecard9.TimeCardsPage
import io.reactivex.rxjava3.core.Single as v_2
import java.util.Date

class TimeCardSummaryLoader(
    private val getWeekSummary: CachedOrganizations,
    private val getTimeCards: TimeCardPagingUseCase,
    private val cache: AllTimeCardsCache,
    private val employeeCache: EmployeeCache,
) {
    fun loadTimeCardsForPage(currentPage: TimeCardsPage): v_2<TimeCardsPage> {
        return getTimeCards.loadNextPage(currentPage, cache)
    }

    fun loadTimeCards(
        filter: AllCardsFilter,
        refresh: Boolean,
        callback: ((TimeCardsPage) -> Unit)? = null
    ): v_2<TimeCardsPage> {
        // Reads the cached employee's organization without waiting; when none is cached, the
        // filter is used as given.
        val organizationId = employeeCache.peekValue()?.organization
        // Without a start date range, fill it in from the week summary's start to the end of today
        return if (filter.byStartDateIn == null && filter.requireByStartDateIn && organizationId != null) {
            getWeekSummary.load(organizationId)
                .flatMap {
                    // The range runs from the start of the summary's start date in the
                    // organization's time zone to the end of the current day.
                    val start = it.startDate.startOfDay(it.timeZone)
                    val end = Date().endOfDay()
                    filter.copy(byStartDateIn = ByStartDateIn(start, end))
                        .let {
                            getTimeCards.loadTimeCards(cache, it.asList(), refresh)
                        }
                }
        } else {
            // On this branch, callback is handed on as onShowCachedResult.
            getTimeCards.loadTimeCards(cache, filter.asList(), refresh, onShowCachedResult = callback)
        }
    }
}
