package app.team

import app.access.EmployeeInfo
import app.teams.route.TeamActionMember
import z4.b0_2
import z4.b_2
import z4.v_2

/**
 * Defaults give an empty form: no name, members or supervisors, and canCreate false.
 */
data class CreateNewTeamState(
    val teamName: String = "",
    val isEverOne: Boolean = false,
    val members: List<TeamActionMember> = emptyList(),
    val supervisors: List<EmployeeInfo> = emptyList(),
    val createTeam: b_2 = b0_2.e,
    val canCreate: Boolean = false,
) : v_2
