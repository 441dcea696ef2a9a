/*
 * Drives the state of a team time menu screen. When the role check in init passes for managers,
 * loadInitialData sets up observers so that a change to the active team, the filter, the settled
 * search text or the loaded team list refreshes the paged member list. fetchTimeData reads the
 * current state, picks a page and calls the members source, then publishes the result as Async
 * through Mavericks execute; when loading more it appends the new page to the members already
 * loaded. handleEvent and handleAction turn UI actions into reducers, navigator callbacks, team
 * selection and menu requests. loadMenu builds a TeamActionRequest from the current members and
 * team, and resetState clears it.
 */
package teamtime.ui

import app.config4.SignatureScreenCallbacks
import app.config4.TimeCardUpdateSource
import app.coroutines.AppCoroutineDispatchers
import timber.log.Timber as Logger2
import app.callbacks3.DaggerMavericksViewModelFactory as InjectedViewModelFactory
import app.navigation.action.TeamActionRequest
import app.outcome.Outcome as DataResult
import app.roles.PresentationModel
import app.roles.UserRole
import app.teams.TeamMembersSource
import app.teams.TimecardSource
import app.workforce.model2.Team
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import teams.timemenu.TeamTimeMenuAction
import kotlin.time.Duration.Companion.milliseconds

/**
 * ViewModel for the team's actions menu
 */
class TeamTimeMenuViewModel(
    initialState: TeamTimeState,
    private val teamCache: TimecardSource,
    private val teamTimeDataSource: TeamMembersSource,
    private val teamAppNavigator: SignatureScreenCallbacks,
    private val dispatches: AppCoroutineDispatchers,
    private val timeCardUpdateNotifier: TimeCardUpdateSource,
    private val accountSessionScope: PresentationModel,
) : MavericksViewModel<TeamTimeState>(initialState) {

    /**
     * Loading starts only after the role check. A failed lookup only logs, and a role below
     * Manager skips loading, so in both cases none of the observers in loadInitialData are
     * registered.
     */
    init {
        viewModelScope.launch(dispatches.io) {
            val result = accountSessionScope.userRole()
            if (result.isFailure) {
                createLogger().i("No active user session found. Skipping data fetch for teams info")
            }
            if (result.isSuccess) {
                // The cast holds because isSuccess was just checked. Only a role for which
                // isAtLeast(UserRole.Manager) is true calls loadInitialData.
                if ((result as DataResult.Success).value.isAtLeast(UserRole.Manager)) {
                    loadInitialData()
                } else {
                    createLogger().i("User is not a manager. Skipping data fetch for teams info")
                }
            }
        }
    }

    /**
     * Removes the pending action request that loadMenu set and keeps every other state field.
     */
    private fun clearStateReducer(state: TeamTimeState): TeamTimeState =
        state.copy(actionRequest = null)

    /**
     * The state snapshot taken below supplies the team id, filter, page and search text, so a
     * state change made after awaitState returns is not seen by this fetch.
     */
    private fun fetchTimeData(mode: FetchMode) =
        viewModelScope.launch(dispatches.compute) {
            // For example, with pageIndex 2 of pageIndexMax 3, LoadMore asks for page 3; with
            // pageIndex 3 it asks for page 3 again, and the distinctBy below keeps rows from
            // doubling.
            val state = awaitState()
            val currentMembers = state.members()
            // Loading more continues after the current page, capped at the last one; otherwise start at page 1
            val page = if (currentMembers != null && mode is FetchMode.LoadMore) {
                (currentMembers.pageIndex + 1).coerceAtMost(currentMembers.pageIndexMax)
            } else {
                1
            }
            // A Failure is rethrown so that execute records it as Fail. For LoadMore, retainValue
            // keeps the loaded members inside the Loading and Fail states; a Refresh drops them.
            // showLoading is true only while a Refresh is Incomplete, so it stays false during
            // LoadMore.
            suspend {
                val response = teamTimeDataSource.teamMembers(
                    state.activeTeam?.id,
                    state.filterBy,
                    page,
                    state.searchText,
                )
                val result = when (response) {
                    is DataResult.Success -> {
                        val newPage = response.value
                        // A further page is appended to the members already loaded, without duplicates
                        val members = if (mode is FetchMode.LoadMore) {
                            ((currentMembers?.members ?: emptyList()) + newPage.members).distinctBy { it.id }
                        } else {
                            newPage.members
                        }
                        // The merged list is stored with the new page's index and its other
                        // fields, so the next LoadMore continues from this page.
                        DataResult.Success(newPage.copy(members = members, pageIndex = newPage.pageIndex))
                    }
                    is DataResult.Failure -> response
                }
                when (result) {
                    is DataResult.Success -> result.value
                    is DataResult.Failure -> throw result.error
                }
            }.execute(
                dispatches.compute,
                retainValue = if (mode is FetchMode.LoadMore) TeamTimeState::members else null,
            ) { members ->
                copy(
                    showLoading = mode is FetchMode.Refresh && members is Incomplete,
                    members = members,
                )
            }
        }

    /**
     * retainValue keeps the previous teams while reloading or after a failure. The teams onAsync
     * handler in loadInitialData reacts to each new success.
     */
    private fun loadTeams() {

        /*** Load teams ***/
        suspend {
            when (val result = teamTimeDataSource.loadMembers()) {
                is DataResult.Success -> result.value
                is DataResult.Failure -> throw result.error
            }
        }.execute(Dispatchers.IO, retainValue = TeamTimeState::teams) { teams ->
            withTeamsReducer(this, teams)
        }
    }

    private fun withTeamsReducer(
        state: TeamTimeState,
        teams: Async<List<Team>>
    ) = state.copy(teams = teams)

    private fun createLogger() = Logger2.tag("TeamTimeMenuViewModel")

    /**
     * The members value is null before any load succeeds. In that case the counts fall back to 0
     * and the team to Team.createEmpty(), so a request is always built.
     */
    private suspend fun loadMenu() {
        withContext(dispatches.compute) {
            val members = stateFlow.map { it.members() }.first()
            val state = awaitState()
            val request = TeamActionRequest(
                clockedInTotal = members?.clockedInCount ?: 0,
                teamSize = members?.total ?: 0,
                team = state.activeTeam ?: Team.createEmpty()
            )
            // Setting actionRequest offers the menu. DismissMenuAction and Refresh clear it again
            // through resetState.
            setState {
                copy(actionRequest = request)
            }
        }
    }

    /**
     * Must be called with a TeamSelected action, because any other action makes the cast throw. It
     * sets the active team and hides the team selection.
     */
    private fun withFilterByReducer(
        action: TeamTimeMenuAction,
        state: TeamTimeState
    ): TeamTimeState =
        state.copy(
            showTeamSelection = false,
            activeTeam = (action as TeamTimeMenuAction.TeamSelected).team,
        )

    /**
     * Flips showTeamOverflowActions; AddTeam, InviteMember and ManageTeam set it back to false.
     */
    private fun toggleFirstFlagReducer(state: TeamTimeState): TeamTimeState =
        state.copy(showTeamOverflowActions = !state.showTeamOverflowActions)

    private fun toggleSecondFlagReducer(state: TeamTimeState): TeamTimeState =
        state.copy(showTeamSelection = !state.showTeamSelection)

    /**
     * Load the applications initial data
     */
    @OptIn(FlowPreview::class)
    fun loadInitialData() {
        // The three coroutines here run concurrently with no order between them, so userRole may
        // be set before or after the active team.
        viewModelScope.launch(dispatches.io) {
            val result = accountSessionScope.userRole()
            if (result.isFailure) {
                createLogger().e((result as DataResult.Failure).error, "Failed to fetch user role")
            }
            if (result.isSuccess) {
                val role = (result as DataResult.Success).value
                setState { copy(userRole = role) }
            }
        }
        viewModelScope.launch(dispatches.compute) {
            // The team cached in teamCache.client becomes the active team before the teams load.
            // Any change to activeTeam fires the onEach observer below, which refreshes members.
            val team = teamCache.client.first()
            setState { copy(activeTeam = team) }
            loadTeams()
        }
        // distinctUntilChanged skips a repeated text. debounce passes a text only after 500 ms
        // without a newer one, so typing "a", "ab", "abc" quickly yields only "abc". collectLatest
        // cancels a wait that is still pending when newer text arrives.
        viewModelScope.launch(dispatches.io) {
            // Refetch members once the search text settles and the teams are no longer loading
            stateFlow
                .map { it.searchText }
                .distinctUntilChanged()
                .debounce(500.milliseconds)
                .collectLatest {
                    // Suspends until teams is not Loading. Uninitialized, Success and Fail all let
                    // it pass.
                    stateFlow.first { it.teams !is Loading }
                    fetchTimeData(FetchMode.Refresh)
                }
        }
        onEach(TeamTimeState::activeTeam) {
            fetchTimeData(FetchMode.Refresh)
        }
        // On success, an active team missing from the list is cleared both in teamCache and in
        // state before members refresh. contains compares teams with Team equality. A failure is
        // only logged.
        onAsync(
            TeamTimeState::teams,
            onFail = { error ->
                createLogger().e(error, "Failed to fetch team menu data")
            },
            onSuccess = { teams ->
                val activeTeam = awaitState().activeTeam
                // Drop an active team that is no longer among the loaded teams
                if (activeTeam != null && !teams.contains(activeTeam)) {
                    teamCache.requestTimecards(null)
                    setState { copy(activeTeam = null) }
                }
                fetchTimeData(FetchMode.Refresh)
            },
        )
        // Member failures are only logged; the Fail stays in state, with the old members kept when
        // it came from LoadMore.
        onAsync(
            TeamTimeState::members,
            onFail = { error ->
                createLogger().w(error, "Failed to fetch team members data")
            },
        )
        // Each filterBy change refetches from page 1, with earlier pages dropped.
        onEach(TeamTimeState::filterBy) {
            fetchTimeData(FetchMode.Refresh)
        }
    }

    /**
     * Handle action events
     */
    fun handleEvent(event: TeamTimeMenuAction) {
        when (event) {
            TeamTimeMenuAction.AddTeam -> {
                setState { copy(showTeamOverflowActions = false, showAddTeamModal = true) }
            }

            // Hides the modal and reloads the teams; the teams success handler then refreshes
            // members.
            TeamTimeMenuAction.CloseAddTeam -> {
                setState {
                    copy(showAddTeamModal = false)
                }
                loadTeams()
            }

            TeamTimeMenuAction.InviteMember -> {
                setState { copy(showTeamOverflowActions = false) }
                teamAppNavigator.onReady()
            }

            TeamTimeMenuAction.ManageTeam -> {
                setState { copy(showTeamOverflowActions = false) }
                teamAppNavigator.onPaused()
            }

            is TeamTimeMenuAction.TeamSelected -> {
                // requestTimecards runs in its own coroutine, so the state update below does not
                // wait for it. The new activeTeam then triggers a members Refresh through the
                // onEach observer.
                viewModelScope.launch { teamCache.requestTimecards(event.team) }
                setState { withFilterByReducer(action = event, state = this) }
            }

            TeamTimeMenuAction.ToggleManageTeamMenu -> {
                setState { toggleFirstFlagReducer(state = this) }
            }

            TeamTimeMenuAction.ToggleShowTeamSelection -> {
                setState { toggleSecondFlagReducer(state = this) }
            }
        }
    }

    /**
     * Each action runs in viewModelScope, so suspending branches such as loadMenu and
     * FetchMoreEmployees do not block the caller.
     */
    fun handleAction(event: EmployeeListAction) = viewModelScope.launch {
        when (event) {
            EmployeeListAction.InviteAction -> {
                teamAppNavigator.onReady()
            }

            is EmployeeListAction.FetchMoreEmployees -> {
                // first returns at once if the current members value is not Loading; otherwise it
                // suspends until a load finishes.
                withContext(Dispatchers.Default) {
                    // Wait until the members are no longer loading before requesting another page
                    stateFlow
                        .map { it.members }
                        .distinctUntilChanged()
                        .first { it !is Loading }
                    // fetchTimeData picks the page from the members' own pageIndex, not from the
                    // index passed here.
                    fetchTimeData(FetchMode.LoadMore(event.index + 1))
                }
            }

            EmployeeListAction.StartAction -> {

            }

            EmployeeListAction.CloseAction -> {
                teamAppNavigator.onStopped()
            }

            EmployeeListAction.DismissMenuAction -> {
                // Only the pending action request is cleared; the flags and loaded data stay.
                resetState()
            }

            EmployeeListAction.OpenMenuAction -> {
                loadMenu()
            }

            // execute starts the reload without waiting, so the check below reads state before the
            // teams arrive.
            EmployeeListAction.RefreshTeams -> {
                loadTeams()
                // A fetch starts here only when the active team equals Team.createEmpty().
                if (awaitState().activeTeam == Team.createEmpty()) {
                    fetchTimeData(FetchMode.Refresh)
                }
            }

            EmployeeListAction.Refresh -> {
                // The timecard update source is cleared first; then the menu request is dropped
                // and page 1 is refetched without keeping the old members.
                timeCardUpdateNotifier.clear()
                resetState()
                fetchTimeData(FetchMode.Refresh)
            }

            is EmployeeListAction.SearchTextChangedAction -> {
                // Only stores the text; the debounced search observer does the fetch.
                setState { copy(searchText = event.text) }
            }

            is EmployeeListAction.FilterByChangedAction -> {
                // Hides the filter picker and stores the filter; the filterBy observer then
                // refetches.
                setState { copy(showFilterBy = false, filterBy = event.filterBy) }
            }
        }
    }

    /**
     * Clear the pending menu request
     */
    private fun resetState() {
        setState { clearStateReducer(state = this) }
    }

    /**
     * Implement [MavericksViewModelFactory] for [TeamTimeMenuViewModel] to allow for
     * injection of the view model [TeamTimeState]
     */
    companion object : MavericksViewModelFactory<TeamTimeMenuViewModel, TeamTimeState> by
        InjectedViewModelFactory(TeamTimeMenuViewModel::class.java)
}
