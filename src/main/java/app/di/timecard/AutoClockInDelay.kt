/*
 * Stores an auto clock-in delay as a Long preference defaulting to 0, which the snooze methods set
 * to now() plus an offset and isDelayPassed tests through elapsedSince against zero. A change of
 * the current employee resets it to 0.
 */
package app.di.timecard

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.cache.Preference
import app.cache.PreferenceStore
import app.cache2.CacheEntry
import app.geo.elapsedSince
import app.geo.now

class AutoClockInDelay(store: PreferenceStore, employeeCache: EmployeeCache) :
    Preference<Long>(store, "autoClockInDelay", 0) {

    init {
        // An empty employee state maps to id 0, so going from an employee to an empty state counts
        // as a change.
        val employeeIdMapper = { state: CacheEntry<*> ->
            when (state) {
                is CacheEntry.WithValue -> (state.value as Employee).infoId
                else -> 0
            }
        }
        // Any change of the current employee after the first one resets the delay
        employeeCache.stateObservable.map(employeeIdMapper).distinctUntilChanged()
            .skip(1).subscribe { value = 0 }
    }

    companion object {
        const val TEN_MINUTES: Long = 10 * 60 * 1000
        const val ONE_HOUR: Long = 60 * 60 * 1000
    }

    val isDelayPassed: Boolean
        get() = elapsedSince(value) >= 0

    fun snoozeTenMinutes() {
        value = now() + TEN_MINUTES
    }

    fun snoozeOneHour() {
        value = now() + ONE_HOUR
    }
}
