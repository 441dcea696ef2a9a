/*
 * Keeps the set of time cards that still have to reach the server, held in an id-keyed map that is
 * loaded lazily from SubmittedTimeCardStore. Every add or remove writes the whole set back to the
 * store and enqueues or cancels TimeCardSyncWork, depending on whether any cards remain. A sync
 * pass, map2, prunes cards older than seven days, or all cards when the profile has no
 * organizations, and notifies the delegate. It then sends each card through the Summarizer as an
 * open-status TimeCardUpdate and emits how many cards remain in the map. A private lock guards
 * creating and pruning the map, while the synchronized map itself guards single-entry edits and
 * snapshots.
 */
package app.di12

import android.app.Application
import app.access.Organization
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.timecard5.SubmittedTimeCardStore
import app.timecard5.isLocal
import app.timecard5.isLocalId
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.clockin2.Summarizer
import com.elvotec.crew.timecards.data.work.TimeCardSyncWork
import app.timecard5.isLocal
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.core.Single as v_2
import timber.log.Timber
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Coordinates syncing of [TimeCard]s from local storage to the server.
 */
class TimeCardSynchronizer(
    private val application: Application,
    private val delegate: SyncCallback,
    private val submittedTimeCards: SubmittedTimeCardStore,
    private val profileCache: ProfileCache,
    private val employeeCache: EmployeeCache,
) : Mapper {

    /**
     * Each access builds a freshly tagged tree, so no logger state is kept.
     */
    private val logger: Timber.Tree
        get() = Timber.tag("TimeCardSynchronizer")

    /**
     * Held while the map reference is created or replaced and during pruning. addTimeCard and
     * removeTimeCard do not take it; they rely on the synchronized map.
     */
    private val lock = Any()

    /**
     * Null until first loaded. The volatile field lets timeCardMap read it without taking the
     * lock.
     */
    @Volatile
    private var timeCardsById: MutableMap<Int, TimeCard>? = null

    /**
     * Seven days is 604,800,000 ms.
     */
    private val staleThresholdMillis = TimeUnit.DAYS.toMillis(7)

    private fun indexById(collection: Collection<TimeCard>): MutableMap<Int, TimeCard> {
        // If ids repeat, associateBy keeps the last card. The synchronized wrapper makes a single
        // get, put or remove atomic, but iteration must hold the map's own monitor.
        return Collections.synchronizedMap(collection.associateBy(TimeCard::id).toMutableMap())
    }

    /**
     * Double-checked initialization: the field is read again inside the lock so that only one
     * thread loads from the store. A null loadAll gives an empty map.
     */
    private fun timeCardMap(): MutableMap<Int, TimeCard> = timeCardsById ?: synchronized(lock) {
        val map = timeCardsById ?: indexById(loadTimeCards())
        timeCardsById = map
        map
    }

    private fun loadTimeCards(): Collection<TimeCard> = submittedTimeCards.loadAll() ?: emptySet()

    private fun saveTimeCards(updateWork: Boolean) {
        val map = this.timeCardMap()
        // The values are copied while holding the map's monitor, because iterating a
        // synchronizedMap view without it is unsafe under concurrent puts.
        val timeCards = synchronized(map) { map.values.toSet() }
        submittedTimeCards.saveAll(timeCards)
        // With updateWork false the cards are persisted, but background work is neither enqueued
        // nor cancelled.
        if (updateWork) updateSyncWork(timeCards.isEmpty())
    }

    private fun updateSyncWork(shouldCancel: Boolean) {
        logger.d("Update work, shouldCancel=$shouldCancel")
        if (shouldCancel) {
            TimeCardSyncWork.cancel(application)
        } else {
            TimeCardSyncWork.enqueue(application)
        }
    }

    private fun collectSyncCandidates(): Pair<List<TimeCard>, List<Organization>> {
        return synchronized(lock) {
            val now = Date()

            // If the map is not loaded yet, the cards are read directly from the store; they are
            // indexed further down.
            val timeCards = timeCardsById?.let { synchronized(it) { it.values.toList() } } ?: loadTimeCards()
            val profile = profileCache.peekValue()
            val organizationList = profile?.uniqueEmployees?.map { it.organization } ?: emptyList()

            // With no profile or no organizations the result is empty. Whenever cards exist, the
            // branch below then removes all of them from memory and from the store.
            val filteredCards = when {
                profile == null -> {
                    logger.w("No profile available")
                    emptyList()
                }
                organizationList.isEmpty() -> {
                    logger.w("No organizations found for profile ${profile.id}. Cannot sync")
                    emptyList()
                }
                else -> {
                    // The age is measured from startDate. A card started 8 days ago (691,200,000
                    // ms) is dropped, and a future start date gives a negative age and is kept.
                    timeCards.filter { (now.time - it.startDate.time) < staleThresholdMillis }
                }
            }

            if (filteredCards.size < timeCards.size) {
                val filteredSet = filteredCards.toSet()
                logger.i("Removing obsolete time cards")
                val map = timeCardsById
                if (map == null) {
                    timeCardsById = indexById(filteredSet)
                    submittedTimeCards.saveAll(filteredSet)
                } else {
                    // The two-argument remove only deletes an entry that still equals the pruned
                    // card, so a card that addTimeCard replaced meanwhile survives.
                    timeCards.filterNot(filteredSet::contains).forEach { map.remove(it.id, it) }
                    submittedTimeCards.saveAll(synchronized(map) { map.values.toSet() })
                }
            } else if (timeCardsById == null) {
                timeCardsById = indexById(filteredCards)
            }

            filteredCards to organizationList
        }
    }

    override fun map2(updateTimeCard: Summarizer): v_2<Int> {
        logger.i("starting sync work")

        // Read before collecting candidates; this is the fallback org for workers found in no
        // profile organization.
        val currentOrgId = employeeCache.getOrgId()
        val (timeCards, organizations) = collectSyncCandidates()

        // An empty pass returns 0 without calling the delegate or the Summarizer.
        if (timeCards.isEmpty()) {
            logger.i("No time cards to sync")
            return v_2.just(0)
        }

        delegate.onBatch(timeCards)
        return p_2.fromIterable(timeCards)
            .map { timeCard ->
                val status = timeCard.status

                val timeCardOrg = organizations.firstOrNull { org ->
                    org.findWorker(timeCard.worker.id) != null
                }
                val orgId = if (timeCardOrg != null) {
                    timeCardOrg.id
                } else {
                    logger.w("Did not find org for worker ${timeCard.worker.id}, defaulting to current org $currentOrgId")
                    currentOrgId
                }

                // The request is sent with status Open, but endDate comes from the original status
                // and is set only when that status was TimeCard.Summarized.
                val openTimeCard = if (status != TimeCard.Status.Open) {
                    timeCard.copy(status = TimeCard.Status.Open)
                } else {
                    timeCard
                }
                TimeCardUpdate(
                    orgId = orgId,
                    timeCard = openTimeCard,
                    endDate = (status as? TimeCard.Summarized)?.endDate,
                )
            }
            .flatMapSingle { updateAction ->
                updateTimeCard.summarize(updateAction, true, true, true)
                    .map {
                        // Records the id returned by the Summarizer together with the card's own
                        // id, so the log can show an id change.
                        SyncOutcome(it.id, updateAction.timeCard.id)
                    }
                    .onErrorReturn {
                        // A failed request becomes an error outcome instead of ending the stream.
                        // That gives one outcome per card, which buffer(timeCards.size) collects
                        // into a single list.
                        SyncOutcome(updateAction.timeCard.id, updateAction.timeCard.id, it)
                    }
            }
            .buffer(timeCards.size)
            .firstElement()
            .switchIfEmpty(v_2.fromCallable {
                // This fallback logs an exception at debug level and continues with an empty list,
                // so the pass still emits a count.
                logger.d(IllegalStateException("Sync requests completed without results"))
                emptyList()
            })
            .doOnSuccess { results: List<SyncOutcome> ->
                val builder = StringBuilder()
                for (outcome in results) {
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(outcome.toString())
                }

                // After logging, the pass emits the number of cards still in the map, not the
                // number of cards synced.
                logger.i("Sync completed: $builder")
            }
            .map { timeCardMap().size }
    }

    /**
     * Adds a time card to be synced.
     */
    fun addTimeCard(timeCard: TimeCard, updateWork: Boolean = true) {
        logger.i("Adding time card ${timeCard.id}, isLocal=${timeCard.isLocal()}")
        // Replaces any card with the same id, then persists and, by default, reschedules the work.
        timeCardMap()[timeCard.id] = timeCard
        saveTimeCards(updateWork)
    }

    fun getTimeCard(id: Int): TimeCard? {
        // The first call may trigger the lazy load from the store.
        return timeCardMap()[id]
    }

    fun refreshSyncWork() {
        // Only reschedules: it cancels when the map is empty and enqueues otherwise, without
        // writing to the store.
        updateSyncWork(timeCardMap().isEmpty())
    }

    fun removeTimeCard(id: Int) {
        // An unknown id leaves the store and the scheduled work untouched.
        val timeCard: TimeCard? = timeCardMap().remove(id)
        if (timeCard == null) {
            logger.d("Time card was not scheduled for syncing")
        } else {
            logger.i("Removed time card $id, isLocal=${isLocalId(id, true)}")
            saveTimeCards(true)
        }
    }

    interface SyncCallback {
        /**
         * Called once per pass with the filtered cards, before any request is sent.
         */
        fun onBatch(timeCards: List<TimeCard>)
    }

    /**
     * The result of syncing one card. currentId is the id the Summarizer returned (or the card's
     * id on failure), and targetId is the card's own id.
     */
    private class SyncOutcome(
        val currentId: Int,
        val targetId: Int,
        val error: Throwable? = null,
    ) {
        /**
         * The local variables swap the fields so that output reads card id first, then returned
         * id. For example, card 3 returning 42 gives "[3 -> 42 (+)]", equal ids give "[42 (+)]",
         * and a failure gives "[3 (-)]".
         */
        override fun toString(): String {
            if (error == null) {
                val currentId = targetId
                val targetId = this.currentId
                return if (currentId != targetId) {
                    "[$currentId -> $targetId (+)]"
                } else {
                    "[$currentId (+)]"
                }
            } else {
                return "[$targetId (-)]"
            }
        }
    }
}
