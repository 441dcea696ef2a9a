/*
 * Shows a team-creation flow in a modal bottom sheet themed by AppTheme. The sheet hosts a
 * navigation graph whose only destination creates a CreateTeamViewModel tied to its back-stack
 * entry. That destination streams supervisors from the data source into the view model and opens a
 * member-search modal when asked. Screen events either update the view model or drive navigation.
 * The same onClose callback serves sheet dismissal, the final back press, Done and the screen's
 * own close action.
 */
package teams.manage

import app.teams.action.ActionType
import analytics.compose.rememberAnalyticsNavController
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import app.team.CreateTeamEvent
import app.team.CreateTeamScreen
import app.team.CreateTeamScreenRoute
import app.team.CreateTeamViewModel
import app.config4.SignatureStore as TeamSupervisorDataSource
import theme.AppTheme
import app.teamtime.viewmodel.SearchTeamMemberScreenModal
import app.teams.route.rememberActionTypeNavType
import kotlin.reflect.typeOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateTeamModalBottomSheet(
    teamSupervisorDataSource: TeamSupervisorDataSource,
    onClose: () -> Unit,
) {
    AppTheme {
        // With skipPartiallyExpanded set, the sheet goes straight to full height and never rests
        // half-open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onClose,
            modifier = Modifier,
            sheetState = sheetState,
            containerColor = AppTheme.colors.surface,
            tonalElevation = 0.dp,
        ) {
            CreateTeamNavHostContent(teamSupervisorDataSource = teamSupervisorDataSource, onClose = onClose)
        }
    }
}

@Composable
private fun CreateTeamNavHostContent(teamSupervisorDataSource: TeamSupervisorDataSource, modifier: Modifier = Modifier, onClose: () -> Unit) {
    val navController = rememberAnalyticsNavController()
    // Pops the inner back stack first; closes the sheet once nothing is left to pop.
    BackHandler(enabled = true) { if (!navController.popBackStack()) onClose() }

    val actionTypeNavType = rememberActionTypeNavType()
    // Lets routes carry an ActionType argument, which is converted through actionTypeNavType.
    val typeMap = mapOf(
        typeOf<ActionType>() to actionTypeNavType,
    )

    NavHost(
        navController = navController,
        startDestination = CreateTeamScreenRoute,
        modifier = modifier.padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        typeMap = typeMap,
    ) {
        composable<CreateTeamScreenRoute> { backStackEntry ->
            val viewModel: CreateTeamViewModel = mavericksViewModel(backStackEntry)
            val state by viewModel.collectAsState()
            // Starts with an empty list, so the view model first receives no supervisors until the
            // source emits.
            val supervisors by teamSupervisorDataSource.getSignature().collectAsState(initial = emptyList())
            // Keyed on the list, so this reruns and forwards the supervisors each time a new list
            // arrives.
            LaunchedEffect(supervisors) { viewModel.handleEvent(CreateTeamEvent.Supervisors(supervisors)) }
            // A plain remember, so the flag resets to hidden if this composition is recreated.
            var teamSearchVisible by remember { mutableStateOf(false) }

            if (teamSearchVisible) SearchTeamMemberScreenModal(
                parentEntry = backStackEntry,
                selectedMemberIds = withState(viewModel) { createTeamState -> createTeamState.members.map { it.id } },
                isRoot = false,
            ) { teams ->
                teamSearchVisible = false
                // The modal is hidden before the chosen members are handed to the view model.
                viewModel.handleEvent(CreateTeamEvent.Members(teams))
            }

            CreateTeamScreen(
                state = state,
                onEvent = { event ->
                    when (event) {
                        is CreateTeamEvent.Update -> viewModel.handleEvent(event)
                        is CreateTeamEvent.Navigation -> when (event) {
                            // Done closes the whole sheet rather than popping a destination.
                            CreateTeamEvent.Navigation.Done -> onClose()
                            CreateTeamEvent.Navigation.Close -> teamSupervisorDataSource.save()
                            // Setting the flag makes the next recomposition show the member-search
                            // modal.
                            CreateTeamEvent.Navigation.Open -> teamSearchVisible = true
                        }
                    }
                },
                onClose = onClose,
            )
        }
    }
}
