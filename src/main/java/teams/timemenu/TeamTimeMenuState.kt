package teams.timemenu

import app.workforce.model2.Team

/** What the team time menu row shows: the overflow actions (admins only), the picked team and the teams to pick from. */
data class TeamTimeMenuState(
    val showOverflowMenu: Boolean,
    val selectedTeam: Team?,
    val teams: List<Team>,
)
