package app.teams

import app.bulkaction.BulkActionResult
import app.outcome.Outcome
import app.timeclock2.CreateManualTimeCardResponse
import app.workforce.model2.TeamBulkClockOut
import teams.data.model.CreateTeamRequest
import app.workforce.model2.TeamBulkBreak
import app.workforce.model2.TimeRangeRequest
import app.workforce.model2.TeamBulkEntries

/**
 * A team's bulk time card work: creating a team, clocking members in and out, their breaks and
 * cost allocations.
 */
interface TimecardRepository {
    suspend fun fetchSummary(query: CreateTeamRequest): Outcome<Unit>
    suspend fun updateBreaks(clock_in_out: TimeRangeRequest): Outcome<List<CreateManualTimeCardResponse>>
    suspend fun deleteTimecard(breaks: TeamBulkBreak): Outcome<BulkActionResult>
    suspend fun syncTimecards(request: TeamBulkClockOut): Outcome<BulkActionResult>
    suspend fun saveTimecard(clockoff: TeamBulkEntries): Outcome<BulkActionResult>
}
