/*
 * On each synchronized batch, flushes the geofence tracker session once if any time card in it has
 * the GPS clock type.
 */
package app.di7

import app.di12.TimeCardSynchronizer
import app.timecard9.TimeCard
import app.logging.GeofenceTracker

class TimeCardListener : TimeCardSynchronizer.SyncCallback {
    override fun onBatch(timeCards: List<TimeCard>) {
        for (timeCard in timeCards) {
            when (timeCard.type) {
                is TimeCard.ClockType.GPS -> {
                    GeofenceTracker.flushSession()
                    // Returns after the first GPS card, so a batch flushes at most once.
                    return
                }
                else -> {
                }
            }
        }
    }
}
