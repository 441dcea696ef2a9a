package app.teams

import app.bulkaction.BulkActionResult
import app.bulkaction.repository.BulkActionRepository
import app.cache2.ErrorDetails
import app.outcome.Outcome
import app.outcome.OutcomeFactory
import app.outcome.wrap
import app.session.SessionScopeCache
import app.teams.bulk.ApiTeamBulkBreak
import app.teams.bulk.ApiTeamBulkClockOut
import app.teams.bulk.ApiTeamBulkSwitchObroNix
import app.teams.remote.ManualTimeCard
import app.teams.remote.TeamApi
import app.teams.summary.TeamSummary
import app.teams.summary.TeamSummaryRequest
import app.teams.web.TeamsWebClient
import app.workforce.model2.TeamBulkBreak
import app.workforce.model2.TeamBulkClockOut
import app.workforce.model2.TeamBulkEntries
import app.workforce.model2.TimeRangeRequest
import com.elvotec.crew.bulkactions.data.api.model.BatchRequest
import com.elvotec.crew.features.teams.data.api.model.AddObroNix

/**
 * Each bulk method resolves the session first, then sends one batch with one PATCH per member
 * under /orgs/{orgId}/time_cards/{id}.
 */
internal class BulkTimeCardRepository(
    private val sessionScopeCache: SessionScopeCache,
    private val teamApi: TeamApi,
    private val teamsWebClient: TeamsWebClient,
    private val bulkActionRepository: BulkActionRepository,
) : TimecardRepository {
    override suspend fun saveTimecard(saveTimecard: TeamBulkEntries): Outcome<BulkActionResult> {
        // If the session lookup fails, that failure is returned as is and no batch is built or
        // sent.
        val cache = when (val result = sessionScopeCache.run()) {
            is Outcome.Success -> result.value
            is Outcome.Failure -> return result
        }
        // The result has one request per member, in member order. An empty members list still
        // produces an empty batch that is passed on.
        val batchRequests = saveTimecard.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}/cost_allocations"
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
        // Unit::class means no response body is used. The success mappers only take the member id.
        val bulkResult = bulkActionRepository.performBulkAction(
            batchRequest = batch,
            bulkItems = saveTimecard.members,
            cls = Unit::class,
            onSuccess = ::mapAllocationSuccess,
            onFailure = ::mapAllocationFailure
        )
        // This is Success whenever the session resolved. Failures for individual members are
        // reported only through the per-item statuses inside bulkResult.
        return Outcome.Success(bulkResult)
    }

    override suspend fun fetchSummary(fetchSummary: TeamSummaryRequest): Outcome<TeamSummary> =
        teamsWebClient.fetchSummary(fetchSummary)

    override suspend fun deleteTimecard(deleteTimecard: TeamBulkBreak): Outcome<BulkActionResult> {
        val cache = when (val result = sessionScopeCache.run()) {
            is Outcome.Success -> result.value
            is Outcome.Failure -> return result
        }
        val batchRequests = deleteTimecard.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}"
            // The session timezone id goes with every member's break, so all breaks share one
            // zone.
            val body = ApiTeamBulkBreak(
                timezone = cache.timezone.id,
                breaks = listOf(
                    ApiTeamBulkBreak.Break(
                        start_time = it.startTime.toEpochSecond(),
                        duration_minutes = it.duration.inWholeSeconds,
                    )
                )
            )
            BatchRequest.Request.patch(path, body)
        }
        val batch = BatchRequest(batchRequests)
        val bulkResult = bulkActionRepository.performBulkAction(
            batchRequest = batch,
            bulkItems = deleteTimecard.members,
            cls = Unit::class,
            onSuccess = ::mapTimeCardSuccess,
            onFailure = ::mapTimeCardFailure
        )
        return Outcome.Success(bulkResult)
    }

    override suspend fun updateBreaks(updateBreaks: TimeRangeRequest): Outcome<List<ManualTimeCard>> {
        val session = when (val result = sessionScopeCache.run()) {
            is Outcome.Success -> result.value
            is Outcome.Failure -> return result
        }

        // The request is built with the signed-in user's id, not any member's id.
        val request = updateBreaks.toEntity(session.userId)

        // Any exception from the API call is turned into a failure Outcome instead of propagating
        // to the caller.
        return try {
            OutcomeFactory.success(teamApi.fetchManualTimeCards(request))
        } catch (throwable: Throwable) {
            OutcomeFactory.failure(throwable.wrap())
        }
    }

    override suspend fun syncTimecards(syncTimecards: TeamBulkClockOut): Outcome<BulkActionResult> {
        val cache = when (val result = sessionScopeCache.run()) {
            is Outcome.Success -> result.value
            is Outcome.Failure -> return result
        }
        val batchRequests = syncTimecards.members.map {
            val path = "/orgs/${cache.orgId}/time_cards/${it.id}"
            val body = ApiTeamBulkClockOut(
                timezone = cache.timezone.id,
                end_time = it.endTime.toEpochSecond()
            )
            BatchRequest.Request.patch(path, body)
        }
        val batch = BatchRequest(batchRequests)
        val bulkResult = bulkActionRepository.performBulkAction(
            batchRequest = batch,
            bulkItems = syncTimecards.members,
            cls = Unit::class,
            onSuccess = ::mapEntrySuccess,
            onFailure = ::mapEntryFailure
        )
        return Outcome.Success(bulkResult)
    }

    /**
     * The member id and error details are reported, the throwable is dropped, and serialisationID
     * is always empty.
     */
    private fun mapTimeCardFailure(
        timeCardInfo: TeamBulkBreak.BreakEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionFailure(
            memberId = timeCardInfo.id,
            serialisationID = "",
            errorDetails = errorDetails
        )

    /**
     * A success carries only the member id, with an empty serialisationID.
     */
    private fun mapTimeCardSuccess(
        timeCardInfo: TeamBulkBreak.BreakEntry,
        apiTeamMember: Unit
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionSuccess(
            memberId = timeCardInfo.id,
            serialisationID = ""
        )


    private fun mapEntryFailure(
        timeCardInfo: TeamBulkClockOut.ClockOutEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionFailure(
            memberId = timeCardInfo.id,
            serialisationID = "",
            errorDetails = errorDetails
        )

    private fun mapEntrySuccess(
        timeCardInfo: TeamBulkClockOut.ClockOutEntry,
        apiTeamMember: Unit
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionSuccess(
            memberId = timeCardInfo.id,
            serialisationID = ""
        )

    private fun mapAllocationFailure(
        timeCardInfo: TeamBulkEntries.TimeEntry,
        throwable: Throwable,
        errorDetails: ErrorDetails
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionFailure(
            memberId = timeCardInfo.id,
            serialisationID = "",
            errorDetails = errorDetails
        )

    private fun mapAllocationSuccess(
        timeCardInfo: TeamBulkEntries.TimeEntry,
        apiTeamMember: Unit
    ): BulkActionResult.BulkActionStatus =
        BulkActionResult.BulkActionStatus.ActionSuccess(
            memberId = timeCardInfo.id,
            serialisationID = ""
        )

}
