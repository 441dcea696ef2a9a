/*
 * Shows a full-height modal bottom sheet that runs a small navigation flow for team actions and
 * reports its outcome through onClose. The flow has two screens: an action picker and a confirm
 * screen. The request seeds the picker route with the team's counts, while the team and onClose
 * are passed down through the graph builders to every destination. The caller receives Close when
 * the sheet is dismissed, the picker closes, or back has nothing left to pop. It receives
 * Completed carrying the value once the confirm view model's actionResult becomes Success.
 */
package app.navigation.action

import analytics.compose.rememberAnalyticsNavController
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.access.Feature
import app.core.device.openUrlFromResource
import app.core.links.ExternalLinks
import access.AccessCallback as FeatureAccessValidator
import access.LocalAccessCallback as FeatureAccessValidatorProvider
import app.navigation.action.ActionGraph as ItemAction
import app.teams.action.ActionType
import app.teams.route.ConfirmTeamActionEvent
import app.teams.route.ConfirmAction
import app.teams.route.ConfirmBulkActionState
import app.teams.route.ConfirmTeamActionViewModel
import app.teams.route.TeamActionRoute
import app.teams.route.actionTypeNavType
import app.teams.route.ConfirmTeamActionScreen
import app.teamtime.viewmodel.SearchTeamMemberScreenModal
import theme.AppTheme as AppSurface
import theme.AppTheme
import app.workforce.model2.Team
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import kotlin.reflect.typeOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamActionModalBottomSheet(
    request: TeamActionRequest,
    onClose: (TeamActionResult) -> Unit,
) = AppSurface {
    // skipPartiallyExpanded = true opens the sheet straight to its expanded state, with no
    // half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onClose(TeamActionResult.Close) },
        modifier = Modifier.padding(top = 16.dp),
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        TeamActionNavHost(request = request, onClose = onClose)
    }
}

@Composable
private fun TeamActionNavHost(
    modifier: Modifier = Modifier,
    request: TeamActionRequest,
    onClose: (TeamActionResult) -> Unit,
) {
    // Keyed on request, so a new request builds a new start route; otherwise the route is kept
    // across recompositions and saved-state restoration.
    val startRoute = rememberSaveable(request) { createTeamActionState(request) }

    NavHostContent(
        modifier = modifier,
        startRoute = startRoute,
        team = request.team,
        onClose = onClose,
    )
}

/**
 * Copies only the two counts from the request; the team itself travels as a plain parameter rather
 * than inside the route.
 */
private fun createTeamActionState(request: TeamActionRequest): ActionPickerRoute =
    ActionPickerRoute(
        clockedInTotal = request.clockedInTotal,
        teamSize = request.teamSize,
    )

@Composable
private fun NavHostContent(
    modifier: Modifier = Modifier,
    startRoute: ActionRoute,
    team: Team,
    onClose: (TeamActionResult) -> Unit,
) {
    val navController = rememberAnalyticsNavController()
    // Always enabled, so system back never leaves the sheet directly: it walks back through the
    // inner stack first.
    BackHandler(enabled = true) { closeWhenNoBackStack(navController, onClose) }
    // Bottom padding equal to the navigation bar inset keeps the sheet content above the system
    // navigation bar; it is added on top of any caller modifier.
    val navigationBarPadding = modifier.padding(
        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
    )
    // The host starts at the nested ItemAction graph, whose own start destination is startRoute,
    // so both screens share one parent graph entry.
    NavHost(navController, startDestination = ItemAction, modifier = navigationBarPadding) {
        buildNavGraph(startRoute, team, navController, onClose, this)
    }
}

private fun closeWhenNoBackStack(
    navController: NavController,
    onClose: (TeamActionResult) -> Unit,
) {
    // Calls onClose only when popBackStack reports that nothing was popped.
    if (!navController.popBackStack()) onClose(TeamActionResult.Close)
}

private fun buildNavGraph(
    startRoute: ActionRoute,
    team: Team,
    navController: NavController,
    onClose: (TeamActionResult) -> Unit,
    builder: NavGraphBuilder,
) {
    // The typeMap lets ActionType route arguments be encoded with actionTypeNavType; the confirm
    // destination registers the same map.
    builder.navigation<ItemAction>(
        startDestination = startRoute,
        typeMap = mapOf(typeOf<ActionType>() to actionTypeNavType),
    ) {
        addNavigationDestinations(team, navController, onClose, startRoute, this)
    }
}

private fun NavGraphBuilder.addNavigationDestinations(
    team: Team,
    navController: NavController,
    onClose: (TeamActionResult) -> Unit,
    startRoute: ActionRoute,
    navigation: NavGraphBuilder,
) {
    // The parent graph entry is looked up once per back stack entry and passed to the member
    // search modal.
    navigation.composable<ActionPickerRoute> { backStackEntry ->
        val parentEntry =
            remember(backStackEntry) { navController.getBackStackEntry<ItemAction>() }
        // The access validator comes from the composition local, so whatever provides it higher in
        // the tree governs the access checks.
        val validator = FeatureAccessValidatorProvider.current
        TeamActionPickerScreen(backStackEntry, team, parentEntry, validator, navController, onClose)
    }

    navigation.composable<TeamActionRoute>(
        typeMap = mapOf(typeOf<ActionType>() to actionTypeNavType),
    ) { backStackEntry ->
        val parentEntry =
            remember(backStackEntry) { navController.getBackStackEntry<ItemAction>() }
        // Rebuilds the typed route from the entry's arguments, giving type, selectedMemberIds,
        // selectTeam and isRoot.
        val route = backStackEntry.toRoute<TeamActionRoute>()
        // Controls the member search modal: ShowMoreMembers sets it, and the modal's callback
        // clears it.
        var sheetOpen by remember { mutableStateOf(false) }

        // The view model args combine the route's type, member ids and selectTeam flag with the
        // team passed in from the request.
        val viewModel: ConfirmTeamActionViewModel = mavericksViewModel(
            argsFactory = {
                ConfirmTeamActionViewModel.ConfirmArgs(
                    route.type,
                    team,
                    route.selectedMemberIds,
                    route.selectTeam,
                )
            },
        )
        // Only the actionResult slice is collected, so the effect below restarts only when that
        // value changes.
        val actionResult by viewModel.collectAsState(ConfirmBulkActionState::actionResult)

        // Once the action succeeds, leave the flow and hand the result to the caller.
        LaunchedEffect(actionResult) {
            val result = actionResult
            if (result is Success) {
                // Pops up to and including startRoute before reporting, so the flow's stack is
                // cleared; result() reads the Success value.
                navController.popBackStack(startRoute, inclusive = true)
                onClose(TeamActionResult.Completed(result()))
            }
        }

        if (sheetOpen) {
            // Reads a one-off state snapshot so the modal opens with the members currently held by
            // the view model.
            val members = withState(viewModel) { it.mapMemberIds() }
            SearchTeamMemberScreenModal(
                parentEntry = parentEntry,
                selectedMemberIds = members,
                isRoot = false,
            ) {
                // Closes the modal first, then hands the picked members to the view model.
                sheetOpen = false
                viewModel.onEvent(ConfirmTeamActionEvent.SetMembers(it))
            }
        }

        ConfirmTeamActionScreen(
            viewModel = viewModel,
            onNavigationEvent = {
                when (it) {
                    is ConfirmAction.ShowMoreMembers -> sheetOpen = true
                    // Goes back to the picker when there is an entry to pop; otherwise the whole
                    // sheet closes.
                    ConfirmAction.Close -> if (!navController.popBackStack()) {
                        onClose(TeamActionResult.Close)
                    }
                }
            },
            finished = route.isRoot,
        )
    }
}

/**
 * An empty member list gives an empty id list.
 */
private fun ConfirmBulkActionState.mapMemberIds(): List<Int> = members.map { it.id }

@Composable
private fun TeamActionPickerScreen(
    backStackEntry: NavBackStackEntry,
    team: Team,
    parentEntry: NavBackStackEntry,
    validator: FeatureAccessValidator,
    navController: NavController,
    onClose: (TeamActionResult) -> Unit,
) {
    val route = backStackEntry.toRoute<ActionPickerRoute>()
    // Holds the action waiting for member selection; NONE keeps the search modal hidden.
    var actionState by remember { mutableStateOf(ActionTrigger.NONE) }

    // For root teams the members are picked first, then the chosen action is opened for them.
    if (actionState.enabled) {
        SearchTeamMemberScreenModal(
            parentEntry = parentEntry,
            selectedMemberIds = emptyList(),
            isRoot = Team.isRoot(team),
        ) {
            // The type is captured before the reset below clears it.
            val actionType = actionState.actionType
            actionState = ActionTrigger.NONE
            // If the type is null or no members were picked, the modal just closes and nothing
            // opens.
            if (actionType != null && it.isNotEmpty()) {
                val teamAction = TeamActionRoute(
                    type = actionType,
                    selectedMemberIds = it.map { m -> m.id },
                )
                // Clock in, clock out and add break open directly; SwitchObroNix opens only inside
                // the PROJECT_TRACKING access check callback.
                when (actionType) {
                    ActionType.ClockIn, ActionType.ClockOut, ActionType.AddBreak ->
                        navController.navigate(teamAction)
                    ActionType.SwitchObroNix ->
                        validator.checkAccess(Feature.PROJECT_TRACKING) { navController.navigate(teamAction) }
                }
            }
        }
    }

    // A Context, used only to open the settings link from the help action.
    val uriHandler = LocalContext.current

    // selectedCount receives clockedInTotal and count receives notClockedInTotal from the route.
    TeamActionPicker(
        team = team,
        selectedCount = route.clockedInTotal,
        count = route.notClockedInTotal,
        onShowHelp = { uriHandler.openSettings() },
        onClose = { onClose(TeamActionResult.Close) },
    ) { actionType, index ->
        if (Team.isRoot(team)) {
            // For root teams, storing the action shows the member search modal on the next
            // recomposition instead of navigating now.
            actionState = ActionTrigger.create(actionType)
        } else {
            // For other teams, selectTeam is true only for index 0: index 0 gives selectTeam =
            // true, and index 1 gives false.
            val teamAction = TeamActionRoute(
                type = actionType,
                selectTeam = (index == 0),
            )
            when (actionType) {
                ActionType.ClockIn, ActionType.ClockOut, ActionType.AddBreak ->
                    navController.navigate(teamAction)
                ActionType.SwitchObroNix ->
                    validator.checkAccess(Feature.PROJECT_TRACKING) { navController.navigate(teamAction) }
            }
        }
    }
}

/**
 * Opens the settings link resolved from the ExternalLinks.SETTINGS resource.
 */
private fun Context.openSettings() =
    openUrlFromResource(ExternalLinks.SETTINGS)
