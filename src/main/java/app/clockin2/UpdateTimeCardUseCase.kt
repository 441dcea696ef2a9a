/*
 * Sends a time card update to the repository and keeps the local caches in step with the result.
 * When the update changes the start or end, the cost allocations are first clipped to the card's
 * period. The end of that period falls back to the card's status end, then to the current minute
 * in the card's time zone. After success, the cached current card is cleared or replaced, but only
 * for the cached employee's active card. Every successful result is then sent to the update
 * dispatcher. Errors pass through with no cache change.
 */
package app.clockin2

import app.auth.storage.EmployeeCache
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardCallback
import app.di.timecard.TimeCardUpdateDispatcher
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import io.reactivex.rxjava3.core.Single
import timber.log.Timber as Logger2

class UpdateTimeCardUseCase(
    private val repository: TimeCardApi,
    private val employeeCache: EmployeeCache,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val updatesNotifier: TimeCardUpdateDispatcher,
    private val autoClockInDelayPreference: AutoClockInDelay,
    private val tracker: TimeCardCallback,
) : Summarizer {

    private fun logger(): Logger2.Tree = Logger2.tag("UpdateTimeCard")

    override fun summarize(
        action: TimeCardUpdate,
        includeDetails: Boolean,
        includeSummary: Boolean,
        includeDetails2: Boolean,
    ): Single<TimeCard> {
        // Cost allocations are clipped to the time card's period when its dates change.
        val safeAction =
            if (action.startDate != null || action.endDate != null) {
                val costAllocations = action.costAllocations ?: action.timeCard.costAllocations
                val startDate = action.startDate ?: action.timeCard.startDate
                val endDate = action.endDate ?: action.timeCard.statusEndDate
                    ?: TimeCard.getCurrentMinute(
                        action.timeCard.timeZone
                    )
                val clippedCostAllocations = ObroNix.clipToPeriod(
                    costAllocations,
                    startDate,
                    endDate
                )
                // The lists are compared by equality, so the copy and the logging happen only when
                // clipping changed something.
                if (costAllocations != clippedCostAllocations) {
                    logger().i("Updated cost allocations before update")
                    logger().d("Before: ${costAllocations.joinToString { it.toLogString() }}")
                    logger().d("After: ${clippedCostAllocations.joinToString { it.toLogString() }}")
                    action.copy(costAllocations = clippedCostAllocations)
                } else {
                    action
                }
            } else {
                action
            }


        return repository.getReport(safeAction, includeDetails, includeSummary, includeDetails2)
            .doOnSuccess { updatedTimeCard ->
                if (employeeCache.getEmployeeId() == updatedTimeCard.worker.id) {
                    val currentActiveTimeCard = currentTimeCardCache.peekValue()
                    // The match uses the id of the card in the request, so updates to other cards
                    // leave the current-card cache alone.
                    if (currentActiveTimeCard != null && currentActiveTimeCard.id == action.timeCard.id) {
                        if (updatedTimeCard.status is TimeCard.Summarized) {
                            currentTimeCardCache.clearCache()

                            tracker.onDetails(
                                updatedTimeCard,
                                action.signOff
                            )

                            // The time card is summarized, so auto clock-in is delayed.
                            autoClockInDelayPreference.snoozeOneHour()

                        } else {
                            currentTimeCardCache.putTimeCard(updatedTimeCard)
                        }
                    }
                }
                // This notification runs for every successful result, including cards of other
                // employees.
                updatesNotifier.notifyTimeCardChanged(updatedTimeCard)
            }
    }
}
