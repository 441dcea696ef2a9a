/*
 * Persists the set of submitted time cards in the shared-preferences set store, converting cards
 * to TimeEntry DTOs through TimeCardMapper2 on save and back on load.
 */
package app.timecard5

import activity.mapper.TimeCardMapper2
import app.prefs.SharedPrefSetStore
import app.timeclock2.TimeEntry
import app.timecard9.TimeCard

class SubmittedTimeCardStore(
        factory: TimeCardStoreFactory,
        private val mapper: TimeCardMapper2
) {
    private val cache: SharedPrefSetStore = factory.submittedCache()

    fun loadAll(): Set<TimeCard>? {
        // Every stored element is cast to TimeEntry, and entries the mapper returns null for are
        // dropped from the resulting set.
        return cache.load()?.mapNotNullTo(mutableSetOf()) { mapper.mapTimeCardSafely(it as TimeEntry) }
    }

    fun saveAll(values: Set<TimeCard>?) {
        // A null set is passed through as null to the store.
        cache.save(values?.mapTo(mutableSetOf<Any>(), mapper::toDto))
    }
}
