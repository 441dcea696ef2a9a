/*
 * Turns time card notifications into events for every registered handler: added cards raise
 * onClose, removed ids onSelect, changed cards onOpen. A clear first resets the current time card
 * cache, then sends onRefresh to every handler.
 */
package app.di.timecard

import app.config4.TimeCardUpdateSource
import app.timecard9.TimeCard

class TimeCardUpdateDispatcher(
    private val updateHandlers: Set<TimeCardEvents>,
    private val currentTimeCardCache: CurrentTimeCardCache
) :
    TimeCardUpdateSource {

    override fun clear() {
        clearAndNotify()
    }

    fun clearAndNotify() {
        currentTimeCardCache.reset()
        updateHandlers.forEach { it.onRefresh() }
    }

    fun notifyTimeCardAdded(timeCard: TimeCard) {
        updateHandlers.forEach {
            it.onClose(timeCard)
        }
    }

    fun notifyTimeCardRemoved(timeCardId: Int) {
        updateHandlers.forEach { it.onSelect(timeCardId) }
    }

    fun notifyTimeCardChanged(timeCard: TimeCard) {
        updateHandlers.forEach { it.onOpen(timeCard) }
    }
}
