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
 * A team's services: creating a team and the bulk time card actions on its members.
 */
interface TimecardRepository {
    suspend fun fetchSummary(query: CreateTeamRequest): Outcome<Unit>
    suspend fun updateBreaks(request: TimeRangeRequest): Outcome<List<CreateManualTimeCardResponse>>
    suspend fun deleteTimecard(breaks: TeamBulkBreak): Outcome<BulkActionResult>
    suspend fun syncTimecards(clockOut: TeamBulkClockOut): Outcome<BulkActionResult>
    suspend fun saveTimecard(entries: TeamBulkEntries): Outcome<BulkActionResult>
}
