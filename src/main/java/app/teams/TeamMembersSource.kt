package app.teams

import app.outcome.Outcome
import app.workforce.model2.Team
import teamtime.ui.ClockFilter
import teamtime.ui.PagedTeamMembers

/**
 * The teams a supervisor sees and one page of their workers' clock status.
 */
interface TeamMembersSource {
    suspend fun loadMembers(): Outcome<List<Team>>

    suspend fun teamMembers(
        teamId: Int?,
        selection: ClockFilter?,
        page: Int = 1,
        search: String = "",
        pageSize: Int = 30,
    ): Outcome<PagedTeamMembers>
}
