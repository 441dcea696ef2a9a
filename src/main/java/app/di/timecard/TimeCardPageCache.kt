/*
 * Holds one cached page of time cards with its summed TimeSummary, expiring after five seconds by
 * default. TimeCardCacheGroup fans each time card event out to every cache in its set, which then
 * patches the cached page in place, flags it for refresh, or empties it. Patching keeps the page
 * total equal to the old total minus the summary of a removed or replaced card plus that of its
 * replacement. Any change of current employee, including the first emitted value, empties the
 * page.
 */
package app.di.timecard

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.Duration2
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import app.timecard9.TimeCardsPage
import app.timecard9.TimeSummary

abstract class TimeCardPageCache(
    name: String,
    employeeCache: EmployeeCache,
    expiryDuration: Duration2 = Duration2.ofSeconds(5)
) :
    ExpiringCache<TimeCardsPage>(
        name,
        expiryDuration
    ) {

    class TimeCardCacheGroup(
        private val caches: Set<TimeCardPageCache>
    ) : TimeCardEvents {

        /**
         * Opening a card upserts it, closing and refreshing only flag pages stale, and selecting
         * removes the card by id.
         */
        override fun onOpen(timeCard: TimeCard) {
            caches.forEach { it.upsertTimeCard(timeCard) }
        }

        override fun onClose(timeCard: TimeCard) {
            caches.forEach { it.markStale() }
        }

        override fun onSelect(timeCardId: Int) {
            caches.forEach { it.removeTimeCardById(timeCardId) }
        }

        override fun onRefresh() {
            caches.forEach { it.markStale() }
        }
    }

    init {
        val employeeIdMapper = { state: CacheEntry<*> ->
            when (state) {
                is CacheEntry.WithValue -> (state.value as Employee).infoId
                else -> -1
            }
        }
        // Not skipped, so the first emitted id clears the page too; an empty employee state maps
        // to -1.
        employeeCache.stateObservable
            .map(employeeIdMapper)
            .distinctUntilChanged()
            .subscribe { clearPage() }
    }

    fun cachePage(timeCardsPage: TimeCardsPage, remoteOnly: Boolean) {
        setState(CacheEntry.WithValue(timeCardsPage, remoteOnly))
    }

    fun clearPage() {
        setState(CacheEntry.Empty())
    }

    /**
     * Does nothing when no page is cached; an id not on the page still writes the page back
     * unchanged.
     */
    private fun removeTimeCardById(timeCardId: Int) {
        val cachedState = (currentState as? CacheEntry.WithValue<TimeCardsPage>) ?: return
        var updatedPage = cachedState.value
        val removedTimeCard = updatedPage.entries.find { it.id == timeCardId }
        if (removedTimeCard != null) {
            // Only summarized cards add to the page totals, so only their summary is subtracted;
            // e.g. page regular time 8 minus card regular time 3 gives 5.
            val updatedTimeSummary = when (val status = removedTimeCard.status) {
                is TimeCard.Summarized -> {
                    val removedTimeSummary = status.timeSummary
                    TimeSummary(
                        updatedPage.timeSummary.regularTime - removedTimeSummary.regularTime,
                        updatedPage.timeSummary.overTime - removedTimeSummary.overTime,
                        updatedPage.timeSummary.doubleTime - removedTimeSummary.doubleTime,
                        updatedPage.timeSummary.paidBreakTime - removedTimeSummary.paidBreakTime
                    )
                }
                else -> updatedPage.timeSummary
            }
            val updatedEntries = updatedPage.entries.filterNot { it.id == timeCardId }
            updatedPage = updatedPage.copy(
                entries = updatedEntries,
                timeSummary = updatedTimeSummary
            )
        }

        // forceRefresh survives only when no entry was removed: a page with forceRefresh true and
        // 3 entries that loses one is stored with forceRefresh false.
        setState(
            cachedState.copy(
                value = updatedPage,
                forceRefresh = cachedState.value.entries.size == updatedPage.entries.size
                        && cachedState.forceRefresh
            )
        )
    }

    /**
     * Keeps the page but flags it forceRefresh; an empty cache stays empty.
     */
    private fun markStale() {
        val cachedPage = (currentState as? CacheEntry.WithValue<TimeCardsPage>) ?: return

        setState(cachedPage.copy(forceRefresh = true))
    }

    private fun matchesAllFilters(
        filters: List<TimeCardFilter>,
        target: TimeCard
    ): Boolean {
        // An empty filter list matches every card.
        return filters.all { it.matches(target) }
    }

    /**
     * Only a card already on the page with the same start date is patched; otherwise the whole
     * page is emptied, so a later load rebuilds it.
     */
    private fun upsertTimeCard(newTimeCard: TimeCard) {
        var inFilterPageRange = false

        val cachedState = (currentState as? CacheEntry.WithValue<TimeCardsPage>) ?: return
        val cachedPage = cachedState.let {
            var cachedSummary = if (newTimeCard.status is TimeCard.Summarized) {
                (newTimeCard.status as TimeCard.Summarized).timeSummary
            } else {
                TimeSummary.empty
            }

            var removedSummary = TimeSummary.empty

            val existingCard = it.value.entries.firstOrNull { it.id == newTimeCard.id }
            // A card that is not on the page or has another start date clears the cached page
            if (existingCard == null || existingCard.startDate != newTimeCard.startDate) {
                return@let null
            }
            // Decides whether the updated card stays in the entries or is dropped from them.
            inFilterPageRange = matchesAllFilters(it.value.filters, newTimeCard)

            // The old summary is always taken out; a card that leaves the page adds no new summary.
            removedSummary =
                if (existingCard.status is TimeCard.Summarized) (existingCard.status as TimeCard.Summarized).timeSummary
                else TimeSummary.empty
            if (!inFilterPageRange) {
                cachedSummary = TimeSummary.empty
            }

            val updatedEntries = it.value.entries.mapNotNull { timeCard ->
                when {
                    timeCard.id != newTimeCard.id -> timeCard
                    inFilterPageRange -> newTimeCard
                    else -> null
                }
            }
            it.value.copy(entries = updatedEntries,
                timeSummary = if (cachedSummary == removedSummary) {
                    it.value.timeSummary
                } else {
                    TimeSummary(
                        it.value.timeSummary.regularTime - removedSummary.regularTime + cachedSummary.regularTime,
                        it.value.timeSummary.overTime - removedSummary.overTime + cachedSummary.overTime,
                        it.value.timeSummary.doubleTime - removedSummary.doubleTime + cachedSummary.doubleTime,
                        it.value.timeSummary.paidBreakTime - removedSummary.paidBreakTime + cachedSummary.paidBreakTime
                    )
                })
        }

        if (cachedPage != null) {
            setState(
                cachedState.copy(
                    value = cachedPage,
                    forceRefresh = cachedState.value.entries.size == cachedPage.entries.size
                            && cachedState.forceRefresh
                )
            )
        } else {
            setState(CacheEntry.Empty())
        }
    }
}
