/*
 * Sealed set of actions the team time menu emits, so handlers can match them exhaustively.
 */
package teams.timemenu

import app.workforce.model2.Team

sealed interface TeamTimeMenuAction {
    data object AddTeam : TeamTimeMenuAction

    data object CloseAddTeam : TeamTimeMenuAction

    data object ToggleManageTeamMenu : TeamTimeMenuAction

    data object ManageTeam : TeamTimeMenuAction

    data object InviteMember : TeamTimeMenuAction

    data object ToggleShowTeamSelection : TeamTimeMenuAction

    /**
     * Holds both the list position and the team for the chosen entry.
     */
    data class TeamSelected(
        val index: Int,
        val team: Team,
    )  : TeamTimeMenuAction
}
