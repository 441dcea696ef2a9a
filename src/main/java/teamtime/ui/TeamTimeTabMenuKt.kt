/*
 * Renders the team time tab menu inside the app theme and a scaffold, and shows the create-team
 * bottom sheet when asked. The menu content, the team selection flag and the overflow flag each
 * come from their own state subscription on the view model. User events from the menu content go
 * straight back to the view model's handleEvent. Closing the bottom sheet dispatches CloseAddTeam
 * and clears the signature store that the sheet was given.
 */
package teamtime.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config4.SignatureStore
import app.workforce.model2.Team
import app.roles.UserRole
import teams.manage.CreateTeamModalBottomSheet
import teams.timemenu.TeamTimeMenuContent
import teams.timemenu.TeamTimeMenuAction
import teams.timemenu.TeamTimeMenuState
import theme.AppTheme
import com.airbnb.mvrx.compose.collectAsState as collectState

@Composable
fun TeamTimeTabMenu(
    viewModel: TeamTimeMenuViewModel,
    teamSupervisorDataSource: SignatureStore,
) {
    AppTheme {
        Scaffold(containerColor = AppTheme.colors.background) { contentPadding ->
            val menuState by viewModel.collectState { state ->
                // Falls back to an empty team and no teams until the data is loaded
                val team = state.activeTeam ?: Team.createEmpty()
                // teams() is called as a function, unlike activeTeam; a null result becomes an
                // empty list, so the menu state never gets a null list.
                val teams = state.teams() ?: emptyList()
                // Only the Admin role sets isAdmin; any other value gives false.
                val isAdmin = state.userRole == UserRole.Admin
                TeamTimeMenuState(isAdmin, team, teams)
            }
            val showAddTeamModal by viewModel.collectState(TeamTimeState::showAddTeamModal)
            val showTeamSelection by viewModel.collectState(TeamTimeState::showTeamSelection)
            val showTeamOverflowActions by
                viewModel.collectState(TeamTimeState::showTeamOverflowActions)
            // The sheet is composed only while the flag is true. On close, CloseAddTeam is
            // dispatched first and then the store shared with the sheet is cleared.
            if (showAddTeamModal) {
                CreateTeamModalBottomSheet(
                    teamSupervisorDataSource,
                    onClose = {
                        viewModel.handleEvent(TeamTimeMenuAction.CloseAddTeam)
                        teamSupervisorDataSource.clear()
                    },
                )
            }

            // The scaffold's content padding is applied first, and a further 16 dp start inset is
            // added on top of it.
            TeamTimeMenuContent(
                modifier = Modifier.padding(contentPadding).padding(start = 16.dp),
                state = menuState,
                isTeamSelectionExpanded = showTeamSelection,
                isOverflowMenuExpanded = showTeamOverflowActions,
                onEvent = viewModel::handleEvent,
            )
        }
    }
}
