/*
 * Turns bulk team time card edits into batches of PATCH requests on per-organisation time card
 * paths, and hands each batch to the bulk actions repository, which reports a status for each
 * member. The three batch methods and updateBreaks first resolve the active session through
 * sessionScopeCache, and a Left ends the call as a failure before any request is built. The batch
 * methods differ only in path suffix, request body and the pair of mapper functions given as
 * onData and onError. updateBreaks and fetchSummary each make a single call instead.
 */
package app.teams

import app.bulkaction.BulkActionResult
import app.bulkactions.BulkActionsRepository as BulkActionRepository
import app.cache2.ErrorDetails
import app.outcome.Outcome
import app.outcome.OutcomeFactory
import app.outcome.wrap
import arrow.core.Either
import session.ActiveUserSession
import session.SuspendableJob
import app.teams.bulk.ApiTeamBulkBreak
import app.teams.bulk.ApiTeamBulkClockOut
import app.teams.bulk.ApiTeamBulkSwitchObroNix
import app.timeclock2.CreateManualTimeCardResponse as ManualTimeCard
import app.teams.remote.ManualTimeCardApi as TeamApi
import teams.data.model.CreateTeamRequest as TeamSummaryRequest
import teams.domain.ApiClient as TeamsWebClient
import app.workforce.model2.TeamBulkBreak
import app.workforce.model2.TeamBulkClockOut
import app.workforce.model2.TeamBulkEntries
import app.workforce.model2.TimeRangeRequest
import com.elvotec.crew.bulkactions.data.api.model.BatchRequest
import com.elvotec.crew.features.teams.data.api.model.AddObroNix

/**
 * Session data such as orgId, timezone and userId comes only from sessionScopeCache, so these
 * values are looked up again on every call.
 */
internal class BulkTimeCardRepository(
    private val sessionScopeCache: SuspendableJob<ActiveUserSession>,
    private val teamApi: TeamApi,
    private val teamsWebClient: TeamsWebClient,
    private val bulkActionRepository: BulkActionRepository,
) : TimecardRepository {
    /**
     * Each member yields one PATCH to its cost_allocations path, carrying a single-item allocation
     * list. For example, members 7 and 9 in org 3 give "/orgs/3/time_cards/7/cost_allocations" and
     * "/orgs/3/time_cards/9/cost_allocations".
     */
    override suspend fun saveTimecard(saveTimecard: TeamBulkEntries): Outcome<BulkActionResult> {
        // A failed session lookup returns its error as Outcome.Failure at once, so no requests are
        // sent.
        val cache = when (val result = sessionScopeCache.run()) {
            is Either.Right -> result.value
            is Either.Left -> return Outcome.Failure(result.value)
        }
        val batchRequests = saveTimecard.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}/cost_allocations"
            // AddObroNix takes its arguments by position, so start (epoch seconds), paidMinutes,
            // linkedId and durationMinutes must stay in this order.
            val body = ApiTeamBulkSwitchObroNix(
                cost_allocations = listOf(
                    AddObroNix(
                        it.startTime.toEpochSecond(),
                        it.paidMinutes,
                        it.linkedId,
                        it.durationMinutes
                    )
                )
            )
            BatchRequest.Request.patch(path, body)
        }
        val batch = BatchRequest(batchRequests)
        // The batch and requestsInfo are both built from the same members list, so they have one
        // entry per member in the same order. Unit::class means response bodies are not read into
        // a typed value.
        val bulkResult = bulkActionRepository.performBulkAction(
            request = batch,
            requestsInfo = saveTimecard.members,
            dataType = Unit::class,
            onData = ::mapAllocationSuccess,
            onError = ::mapAllocationFailure
        )
        // The result is always Success once the batch has run. Failures of single members appear
        // only as Fail statuses inside BulkActionResult.
        return Outcome.Success(bulkResult)
    }

    /**
     * Passes the request straight to the web client, with no session lookup.
     */
    override suspend fun fetchSummary(fetchSummary: TeamSummaryRequest): Outcome<Unit> =
        teamsWebClient.fetchEmployeeGroup(fetchSummary)

    /**
     * Each member's time card is patched with one break, sent with the session's timezone id.
     */
    override suspend fun deleteTimecard(deleteTimecard: TeamBulkBreak): Outcome<BulkActionResult> {
        val cache = when (val result = sessionScopeCache.run()) {
            is Either.Right -> result.value
            is Either.Left -> return Outcome.Failure(result.value)
        }
        val batchRequests = deleteTimecard.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}"
            val body = ApiTeamBulkBreak(
                timezone = cache.timezone.id,
                breaks = listOf(
                    ApiTeamBulkBreak.Break(
                        start_dt_unix = it.startTime.toEpochSecond(),
                        duration_secs = it.duration.inWholeSeconds,
                    )
                )
            )
            BatchRequest.Request.patch(path, body)
        }
        val batch = BatchRequest(batchRequests)
        val bulkResult = bulkActionRepository.performBulkAction(
            request = batch,
            requestsInfo = deleteTimecard.members,
            dataType = Unit::class,
            onData = ::mapTimeCardSuccess,
            onError = ::mapTimeCardFailure
        )
        return Outcome.Success(bulkResult)
    }

    /**
     * Unlike the batch methods, this makes a single API call and returns its list of time cards
     * directly.
     */
    override suspend fun updateBreaks(updateBreaks: TimeRangeRequest): Outcome<List<ManualTimeCard>> {
        val session = when (val result = sessionScopeCache.run()) {
            is Either.Right -> result.value
            is Either.Left -> return Outcome.Failure(result.value)
        }

        // The session's userId is passed to the mapper together with the requested time range.
        val request = TimecardMapper.toEntity(updateBreaks, session.userId)

        // Any exception thrown by the API call is wrapped and returned as a failure Outcome rather
        // than thrown.
        return try {
            OutcomeFactory.success(teamApi.fetchManualTimeCards(request))
        } catch (throwable: Throwable) {
            OutcomeFactory.failure(throwable.wrap())
        }
    }

    /**
     * Each member's time card is patched with its end time in epoch seconds and the session
     * timezone.
     */
    override suspend fun syncTimecards(syncTimecards: TeamBulkClockOut): Outcome<BulkActionResult> {
        val cache = when (val result = sessionScopeCache.run()) {
            is Either.Right -> result.value
            is Either.Left -> return Outcome.Failure(result.value)
        }
        val batchRequests = syncTimecards.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}"
            val body = ApiTeamBulkClockOut(
                timezone = cache.timezone.id,
                end_dt_unix = it.endTime.toEpochSecond()
            )
            BatchRequest.Request.patch(path, body)
        }
        val batch = BatchRequest(batchRequests)
        val bulkResult = bulkActionRepository.performBulkAction(
            request = batch,
            requestsInfo = syncTimecards.members,
            dataType = Unit::class,
            onData = ::mapEntrySuccess,
            onError = ::mapEntryFailure
        )
        return Outcome.Success(bulkResult)
    }

    /**
     * Marks a break entry as failed, keyed only by its id and carrying the error details from the
     * bulk repository.
     */
    private fun mapTimeCardFailure(
        timeCardInfo: TeamBulkBreak.BreakEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Fail(
            targetId = timeCardInfo.id,
            targetDescription = "",
            details = errorDetails
        )

    /**
     * The response payload is ignored, so success carries only the entry id and an empty
     * description.
     */
    private fun mapTimeCardSuccess(
        timeCardInfo: TeamBulkBreak.BreakEntry,
        apiTeamMember: Any
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Success(
            targetId = timeCardInfo.id,
            targetDescription = ""
        )


    /**
     * Failure mapper for clock-out entries, used with syncTimecards.
     */
    private fun mapEntryFailure(
        timeCardInfo: TeamBulkClockOut.ClockOutEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Fail(
            targetId = timeCardInfo.id,
            targetDescription = "",
            details = errorDetails
        )

    /**
     * Success mapper for clock-out entries. It ignores the response, as the break mapper does.
     */
    private fun mapEntrySuccess(
        timeCardInfo: TeamBulkClockOut.ClockOutEntry,
        apiTeamMember: Any
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Success(
            targetId = timeCardInfo.id,
            targetDescription = ""
        )

    /**
     * Failure mapper for cost allocation entries, used with saveTimecard.
     */
    private fun mapAllocationFailure(
        timeCardInfo: TeamBulkEntries.TimeEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Fail(
            targetId = timeCardInfo.id,
            targetDescription = "",
            details = errorDetails
        )

    /**
     * Success mapper for cost allocation entries. It records only the entry id.
     */
    private fun mapAllocationSuccess(
        timeCardInfo: TeamBulkEntries.TimeEntry,
        apiTeamMember: Any
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.Success(
            targetId = timeCardInfo.id,
            targetDescription = ""
        )

}
