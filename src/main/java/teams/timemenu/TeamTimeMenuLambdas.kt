/*
 * Supplies ready-made composable lambdas that render TeamTimeMenuContent inside a Scaffold, with
 * sample state held locally. Each Scaffold passes its inner padding to a content lambda. That
 * lambda builds a team list, remembers which menus are open and which team is selected, and feeds
 * these into TeamTimeMenuContent. The onEvent handler closes the loop: actions flip the remembered
 * flags or change the selection, and Compose then recomposes the content. One variant shows
 * several teams with the overflow menu; the other shows a single empty team without it.
 */
package teams.timemenu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workforce.model2.Team
import resources.AppIcons
import androidx.compose.material.icons.filled.Menu

internal object TeamTimeMenuLambdas {

    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = stringResource(AppIcons.menuIconDescription)
        )
    }

    /**
     * teamListLambda is read only when this lambda runs, after the object is initialised, so its
     * later declaration does not matter.
     */
    val buttonLambda: @Composable () -> Unit = {
        Scaffold(
            content = teamListLambda
        )
    }

    /**
     * Builds five teams: the empty team at index 0, then four numbered ones. The list is rebuilt
     * on each recomposition, while remember keeps the flags and the selection, which starts at
     * teams[1] rather than the empty team.
     */
    val teamListLambda: @Composable (PaddingValues) -> Unit = { contentPadding ->
        val teams = listOf(Team.createEmpty()) + List(4) { Team(it, "Team name $it") }
        var addTeamMenuOpen by remember { mutableStateOf(false) }
        var manageTeamMenuOpen by remember { mutableStateOf(false) }
        var selectedTeam by remember { mutableStateOf(teams[1]) }
        TeamTimeMenuContent(
            modifier = Modifier
                .padding(contentPadding)
                .padding(start = 16.dp),
            state = TeamTimeMenuState(
                showOverflowMenu = true,
                selectedTeam = selectedTeam,
                teams = teams
            ),
            isTeamSelectionExpanded = addTeamMenuOpen,
            isOverflowMenuExpanded = manageTeamMenuOpen,
            onEvent = { action ->
                when (action) {
                    // All four actions toggle the overflow menu flag, so InviteMember sent while
                    // the menu is open closes it.
                    TeamTimeMenuAction.AddTeam,
                    TeamTimeMenuAction.InviteMember,
                    TeamTimeMenuAction.ManageTeam,
                    TeamTimeMenuAction.ToggleManageTeamMenu ->
                        manageTeamMenuOpen = !manageTeamMenuOpen

                    TeamTimeMenuAction.CloseAddTeam -> Unit

                    TeamTimeMenuAction.ToggleShowTeamSelection ->
                        addTeamMenuOpen = !addTeamMenuOpen

                    is TeamTimeMenuAction.TeamSelected -> {
                        // Looks up the team by index and ignores action.team, so the index must
                        // lie in 0..4 for this list.
                        selectedTeam = teams[action.index]
                        // Collapses the selection list after a pick by flipping the same flag that
                        // ToggleShowTeamSelection uses.
                        addTeamMenuOpen = !addTeamMenuOpen
                    }
                }
            }
        )
    }

    val secondButtonLambda: @Composable () -> Unit = {
        Scaffold(
            content = teamSelectionLambda
        )
    }

    /**
     * Only one team exists here, so 0 is the only index that TeamSelected can use;
     * showOverflowMenu is false.
     */
    val teamSelectionLambda: @Composable (PaddingValues) -> Unit = { contentPadding ->
        val teams = listOf(Team.createEmpty())
        var addTeamMenuOpen by remember { mutableStateOf(false) }
        var manageTeamMenuOpen by remember { mutableStateOf(false) }
        var selectedTeam by remember { mutableStateOf(teams[0]) }
        TeamTimeMenuContent(
            modifier = Modifier
                .padding(contentPadding)
                .padding(start = 16.dp),
            state = TeamTimeMenuState(
                showOverflowMenu = false,
                selectedTeam = selectedTeam,
                teams = teams
            ),
            isTeamSelectionExpanded = addTeamMenuOpen,
            isOverflowMenuExpanded = manageTeamMenuOpen,
            onEvent = { action ->
                when (action) {
                    TeamTimeMenuAction.AddTeam,
                    TeamTimeMenuAction.InviteMember,
                    TeamTimeMenuAction.ManageTeam,
                    TeamTimeMenuAction.ToggleManageTeamMenu ->
                        manageTeamMenuOpen = !manageTeamMenuOpen

                    TeamTimeMenuAction.CloseAddTeam -> Unit

                    TeamTimeMenuAction.ToggleShowTeamSelection ->
                        addTeamMenuOpen = !addTeamMenuOpen

                    is TeamTimeMenuAction.TeamSelected -> {
                        selectedTeam = teams[action.index]
                        addTeamMenuOpen = !addTeamMenuOpen
                    }
                }
            }
        )
    }
}
