/*
 * Deletes a time card remotely, then reconciles local state when the delete completes. The cache
 * is cleared only when the deleted id matches the cached card, and the removal is announced for
 * any id. Nothing runs if the delete errors.
 */
package app.clockin2

import app.cache2.CacheEntry
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardUpdateDispatcher
import app.timecard9.TimeCard
import app.timecard9.TimeCardDelete
import io.reactivex.rxjava3.core.Completable

class TimeCardDeleter(
    private val repository: TimeCardApi,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val updatesNotifier: TimeCardUpdateDispatcher,
    private val autoClockInDelayPreference: AutoClockInDelay
) {
    fun delete(timeCardDelete: TimeCardDelete): Completable {
        return repository.deleteTimeCard(timeCardDelete).doOnComplete {
            val activeCard = currentTimeCardCache.currentState

            if (activeCard is CacheEntry.WithValue<TimeCard>) {
                if (activeCard.value.id == timeCardDelete.timeCardId) {
                    currentTimeCardCache.clearCache()
                }

                // The snooze depends on the cached card's auto flag and is checked independently
                // of the id match above.
                if(activeCard.value.details.isAutoClockIn){
                    autoClockInDelayPreference.snoozeTenMinutes()
                }
            }

            updatesNotifier.notifyTimeCardRemoved(timeCardDelete.timeCardId)
        }
    }
}
