/*
 * Stores a single current time card in shared preferences as a TimeEntry DTO, returning it only to
 * the employee who owns it.
 */
package app.timecard5

import activity.mapper.TimeCardMapper2
import app.access.Employee
import app.prefs.SharedPrefValueStore
import app.timeclock2.TimeEntry
import app.timecard9.TimeCard

class TimeCardRepository(
        factory: TimeCardStoreFactory,
        private val mapper: TimeCardMapper2
) {
    private val timeCardCache: SharedPrefValueStore = factory.timeCardCache()

    fun loadForEmployee(employee: Employee): TimeCard? {
        return timeCardCache.load()
            ?.let { mapper.mapTimeCardSafely(it as TimeEntry) }
            ?.takeIf { it.worker.id == employee.infoId }
    }

    fun saveTimeCard(timecard: TimeCard?) {
        timeCardCache.save(timecard?.let(mapper::toDto))
    }
}
