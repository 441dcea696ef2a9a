/*
 * Resolves an employee's current time card from the remote lookup, a locally stored card, and
 * cards waiting in the synchronizer. fetch queries the API first. An empty result falls back to
 * the stored card, which is returned only when it is local. A remote entry is mapped, but a
 * pending copy held by the synchronizer under the same id takes precedence and is returned only
 * while still Open. save, load and clear all work on the one stored current card.
 */
package app.di12

import activity.mapper.TimeCardMapper2
import app.timecards.api.TimeCardApi
import app.timecards.api.TimeCardLookup
import app.access.Employee
import app.di.timecard.TimeCardRepository
import app.timecard5.isLocal
import app.timecard5.isLocalId
import app.timecard9.TimeCard
import timber.log.Timber as Logger2
import io.reactivex.rxjava3.core.Maybe

class CurrentTimeCardRepository(
    private val api: TimeCardApi,
    private val mapper: TimeCardMapper2,
    private val localCurrentTimeCard: app.timecard5.TimeCardRepository,
    private val synchronizer: TimeCardSynchronizer
) : TimeCardRepository {

    private val logger
        get() = Logger2.tag("CurrentCardRepo")

    override fun fetch(employee: Employee): Maybe<TimeCard> {
        return TimeCardLookup.findByEmployee(api, employee.organizationId, employee.infoId)
            .flatMapMaybe { payload ->
                if (payload.isEmpty()) {
                    // With no remote card, a stored card counts only when isLocal holds for it. It
                    // is then registered with the synchronizer before being emitted, and any other
                    // stored card yields empty.
                    val foundTimeCard = load(employee)
                    if (foundTimeCard?.let { it.isLocal() } == true) {
                        logger.d("Returning locally stored time card")
                        synchronizer.addTimeCard(foundTimeCard)
                        return@flatMapMaybe Maybe.just(foundTimeCard)
                    }
                    return@flatMapMaybe Maybe.empty()
                }
                // Only the first entry of the payload is used; any further entries are ignored.
                val entry = payload.first()
                val tc = mapper.mapTimeCard(entry)
                val timeCard = synchronizer.getTimeCard(tc.id)
                if (timeCard == null) {
                    return@flatMapMaybe Maybe.just(tc)
                }
                logger.i("Found local time card pending to sync: ${timeCard.id}")
                // A pending copy whose status is not Open yields empty, so a submitted card is not
                // reported as current even while the server still returns it.
                if (timeCard.status == TimeCard.Status.Open) {
                    Maybe.just(timeCard)
                } else {
                    logger.i("Local time card is already submitted")
                    Maybe.empty<TimeCard>()
                }
            }
    }

    override fun clear() {
        // Writes null into the same slot that save writes to.
        localCurrentTimeCard.saveTimeCard(null)
    }

    override fun save(timeCard: TimeCard) {
        localCurrentTimeCard.saveTimeCard(timeCard)
    }

    override fun load(employee: Employee): TimeCard? {
        return localCurrentTimeCard.loadForEmployee(employee)
    }
}
