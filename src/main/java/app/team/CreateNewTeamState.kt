/*
 * Holds the immutable Mavericks state of the team-creation screen, including the async status of
 * the create request.
 */
package app.team

import app.access.EmployeeInfo
import app.teams.route.TeamActionMember
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState

/**
 * Every field has a default, so a no-argument call gives an empty state that cannot yet create.
 */
data class CreateNewTeamState(
    val teamName: String = "",
    val isEveryone: Boolean = false,
    val members: List<TeamActionMember> = emptyList(),
    val supervisors: List<EmployeeInfo> = emptyList(),
    val createTeam: Async<Unit> = Uninitialized,
    val canCreate: Boolean = false,
) : MavericksState
