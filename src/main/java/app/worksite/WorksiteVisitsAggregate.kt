/*
 * Builds project suggestions for a time card from the work sites its worker visited. Visits of at
 * least five minutes inside the card's window are gathered, then merged with the geofence visits
 * of the card's draft trip. A connection or unreachable error uses all gathered visits and any
 * other error uses none. Only entries that have project suggestions are returned, or Empty when
 * none remain.
 */
package app.worksite

import app.di.timecard.TimeCardApi
import app.network.WorkSiteApi
import app.network.WorkSiteListApi
import app.timecard5.isLocalId
import app.timecard9.Activity2
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.TimeCard
import app.core.error.NetworkErrors
import timber.log.Timber as Logger2
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class WorksiteVisitsAggregate(
    private val timeCardRepository: TimeCardApi,
    private val workSitesManager: WorkSiteListApi,
    private val worksiteProjectsRepository: WorkSiteApi,
) {

    suspend fun aggregateVisits(orgId: Int, timeCard: TimeCard, enabled: Boolean, now: Instant = Instant.now()): ObroNixItem<List<ObroNixSuggestion>> = withContext(Dispatchers.Default) {
        // A card without a tracking id yields Empty before any lookup runs.
        val trackingId = timeCard.trackingId ?: return@withContext ObroNixItem.Empty
        val timeCardGuid = timeCard.id
        val workerId = timeCard.worker.id
        val candidateVisits = workSitesManager.findWorkSites(orgId, trackingId)
            .filter { visit ->
                val enterTime = visit.enterTime
                // Open visits and cards without a status end count as lasting until now.
                val exitTime = visit.exitTime ?: now
                val statusEndTime = timeCard.statusEndDate?.toInstant() ?: now

                val clampExitTime = if (exitTime.isAfter(statusEndTime)) {
                    statusEndTime
                } else {
                    exitTime
                }

                val trackingStartTime = timeCard.startDate.toInstant()
                val clampEnterTime =
                    if (enterTime.isBefore(trackingStartTime)) trackingStartTime else enterTime

                // Example: a visit from 08:55 to 09:07 on a card started at 09:00 clamps to 7
                // minutes and is kept. MINUTES truncates, so 4m59s counts as 4 and is dropped.
                ChronoUnit.MINUTES.between(clampEnterTime, clampExitTime) >= 5L
            }

        // runCatching also catches errors thrown by await, so a draft-fetch failure reaches
        // onFailure.
        val trackedWorksites = runCatching {
            timeCardRepository.getDrafts(orgId, timeCardGuid).await()
        }.fold(
            onSuccess = { trip ->
                logger.d("Slicing from trip: $trip and $candidateVisits")
                val workSites = trip.segments.filterIsInstance<Activity2.Visit.GeofenceVisit>().map {
                    it.workSite.id
                }

                val visits = if (!enabled && !isLocalId(timeCardGuid, true)) {
                    // Gathered visits are dropped only when the toggle is off and
                    // isLocalId(timeCardGuid, true) is false.
                    logger.d("Feature toggle off, ignoring local visits")
                    emptyList()
                }
                else {
                    logger.d("Feature toggle off, Appending with local visits")

                    // Time the last signal arrived, found as now minus its age in whole seconds.
                    // It is null when the trip reports no signal age.
                    val lastSignalFromNow = trip.statusSignal?.sinceLastReceived?.let {
                        now.minusSeconds(
                            it.inWholeSeconds
                        )
                    }

                    // These are segments without good location data.
                    val unTrackedSegments = trip.segments.filterNotNull().filter {
                        it is Activity2.NoSignal || it is Activity2.LowAccuracy
                    }

                    candidateVisits.filter { visit ->
                        logger.d("Filtering visit ${visit.worksiteId} enterFromNow ${visit.enterTime} lastSignalFromNow ${trip.statusSignal?.sinceLastReceived}")
                        val insideUntrackedSegment = unTrackedSegments.any {
                            val start = it.startDate.toInstant()
                            val end = it.endDate.toInstant()

                            (start <= visit.enterTime)
                                    && ((visit.exitTime ?: now) <= end)
                        }
                        // A visit is kept if a segment fully contains it, if no signal age is
                        // known, or if it began at or after the last signal. Example: 10 minutes
                        // since the last signal at 12:00 gives 11:50, so an 11:55 entry is kept.
                        insideUntrackedSegment || (lastSignalFromNow == null || lastSignalFromNow <= visit.enterTime)
                    }
                }


                workSites.toSet() + visits.map { it.worksiteId }.toSet()
            },
            onFailure = { exception ->
                if (NetworkErrors.isConnectionError(exception) || NetworkErrors.isUnreachable(exception)) {
                    // Set union with the trip's sites is skipped here, and all gathered visits are
                    // reported.
                    candidateVisits.map { it.worksiteId }.toSet()
                }
                else {
                    emptySet()
                }
            }
        )

        // Entries with empty projectSuggestions are dropped, and an empty result becomes Empty.
        worksiteProjectsRepository.updateWorkSites(
            orgId, workerId, timeCardGuid, trackedWorksites.toList()
        )
            .filter { perWorkSite ->
                perWorkSite.projectSuggestions.isNotEmpty()
            }
            .takeIf {
                it.isNotEmpty()
            }
            ?.let {
                ObroNixItem.ResultCallback(it)
            }
            ?: ObroNixItem.Empty
    }

    companion object {
        // Tagged anew for every message.
        private val logger: Logger2.Tree
            get() = Logger2.tag("WorksiteVisitsAggregate")
    }
}
