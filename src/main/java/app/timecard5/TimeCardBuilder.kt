/*
 * Produces TimeCard objects from create and update actions. Cards and breaks made here get
 * temporary negative ids from one shared counter. create starts a card from scratch. update merges
 * break edits, dates, approver and cost allocations into an existing card through copy, falling
 * back to the card's own values when a field of the action is null.
 */
package app.timecard5

import app.cache.DeviceIdPreference
import app.geo.now
import app.timecard9.ObroNix
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import app.timecard9.TimeCardCreate
import app.timecard9.TimeCardUpdate
import app.timecard9.TimeSummary
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class TimeCardBuilder(private val deviceIdPreference: DeviceIdPreference) {
    /**
     * The counter starts at the negated current time in seconds. For example, if now() returns
     * 5,000,000 ms, the first id is -5000, then -5001. These negative ids are what isLocalId
     * treats as local.
     */
    private val idCounter = AtomicInteger(-TimeUnit.MILLISECONDS.toSeconds(now()).toInt())

    /**
     * getAndDecrement on an AtomicInteger hands out distinct ids even when called from several
     * threads on this instance.
     */
    private fun nextId(): Int = idCounter.getAndDecrement()

    /**
     * Status is Submitted with an empty summary when the action carries an end date, otherwise
     * Open. Every break takes its paid flag from the worker.
     */
    fun create(createAction: TimeCardCreate): TimeCard {
        return TimeCard(
                id = nextId(),
                mobileId = createAction.localId,
                startDate = createAction.startDate,
                type = createAction.type,
                timeZone = createAction.timeZone,
                timeApprover = createAction.timeApprover,
                breaks = createAction.breaks.map {
                    TimeCardBreak(
                            id = nextId(),
                            startDate = it.startDate,
                            duration = it.duration,
                            isPaid = createAction.worker.areBreaksPaid
                    )
                }.sortedBy(TimeCardBreak::startDate),
                status = createAction.endDate
                        ?.let { TimeCard.Status.Submitted(it, TimeSummary.empty) }
                        ?: TimeCard.Status.Open,
                worker = createAction.worker,
                createdDate = Date(),
                updatedDate = Date(),
                costAllocations = createAction.costAllocations,
                createdByDeviceId = deviceIdPreference.value,
                details = createAction.details,
                clockInPhoto = createAction.clockInPhoto,
        )
    }

    /**
     * When updateAction.breaks is null, the card's existing breaks are kept unchanged. Either way,
     * breaks end up sorted by start date.
     */
    fun update(updateAction: TimeCardUpdate): TimeCard {
        val breaks = updateAction.breaks?.run {
            // Update edits keep their id, Create edits get a fresh negative id, and Delete edits
            // are dropped from the new list.
            val newBreaks = mapNotNull {
                when (it) {
                    is TimeBreakEdit.Update -> {
                        TimeCardBreak(
                                id = it.id,
                                startDate = it.startDate,
                                duration = it.duration,
                                isPaid = updateAction.timeCard.worker.areBreaksPaid
                        )
                    }
                    is TimeBreakEdit.Create -> {
                        TimeCardBreak(
                                id = nextId(),
                                startDate = it.startDate,
                                duration = it.duration,
                                isPaid = updateAction.timeCard.worker.areBreaksPaid
                        )
                    }
                    is TimeBreakEdit.Delete -> null
                }
            }
            // Collects the ids now present in the edited list so the old copies of those breaks
            // are not carried over twice.
            val updatedBreakIds = newBreaks.fold(mutableSetOf<Int>()) { set, newBreakTime ->
                set.apply { add(newBreakTime.id) }
            }
            // Collects the ids that were explicitly deleted, so those breaks are removed from the
            // carried-over list.
            val deletedBreakIds = fold(mutableSetOf<Int>()) { set, timecardBreakEdit ->
                if (timecardBreakEdit is TimeBreakEdit.Delete) {
                    set.apply { add(timecardBreakEdit.id) }
                } else set
            }

            val existingBreaks = updateAction.timeCard.breaks
            val carryOverBreaks = if (existingBreaks.isEmpty()) {
                listOf()
            } else {
                // Existing breaks untouched by any edit are kept. Example: existing ids 1, 2, 3
                // with edits Update(2), Delete(3), Create gives [2 updated, new id, 1], which is
                // then sorted by start date.
                existingBreaks.filter {
                    !updatedBreakIds.contains(it.id) && !deletedBreakIds.contains(it.id)
                }
            }
            (newBreaks + carryOverBreaks)
        } ?: updateAction.timeCard.breaks

        val timeCard = updateAction.timeCard
        val startDate = updateAction.startDate ?: timeCard.startDate
        // A supplied end date always produces a Submitted status with an empty summary, replacing
        // whatever status the card had.
        val status = updateAction.endDate?.let {
            TimeCard.Status.Submitted(it, TimeSummary.empty)
        } ?: timeCard.status
        val timeApprover = updateAction.timeApprover ?: timeCard.timeApprover

        val sortedBreaks = breaks.sortedBy(TimeCardBreak::startDate)
        // Cost allocations are re-sorted by start date only when the action supplies them; the
        // card's own list is used as it stands.
        val costAllocations = updateAction.costAllocations
                ?.sortedBy(ObroNix::startDate)
                ?: timeCard.costAllocations

        // details is always taken from calculatedDetails, with no fallback to the card's current
        // details.
        return timeCard.copy(
                startDate = startDate,
                timeApprover = timeApprover,
                breaks = sortedBreaks,
                status = status,
                costAllocations = costAllocations,
                details = updateAction.calculatedDetails
        )
    }
}
