package app.team

import app.access.EmployeeInfo
import teamtime.ui.TeamMember

/**
 * What the create-team sheet sends: changes to the form, which the view model handles, and moves
 * the sheet makes (close it, pick supervisors, search members).
 */
sealed interface CreateTeamEvent {
    sealed interface Update : CreateTeamEvent

    data class TeamName(val value: String) : Update

    data class Members(val value: List<TeamMember>) : Update

    data class Supervisors(val value: List<EmployeeInfo>) : Update

    data object Submit : Update

    data object Reset : Update

    sealed interface Navigation : CreateTeamEvent {
        data object Done : Navigation

        data object Close : Navigation

        data object Open : Navigation
    }
}
