/*
 * Renders a team time-tracking screen in Compose: a team action button, a search field, a status
 * filter with a clocked-in total, and a list of members with their clock status.
 * TeamTimeScreen(viewModel) watches the lifecycle and hands off to TeamTimeScreenContent.
 * TeamTimeScreenContent collects the view model's state, keeps the search text and the last
 * completed action record locally, and wraps the stateless TeamTimeScreen(state) in
 * pull-to-refresh. User input leaves as TeamTimeEvent values through onEvent to
 * viewModel.handleAction, and data comes back only through the collected state. Member rows map
 * each TimeStatus to a label or badge, and clock-out times use the file-level formatter builders.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package teamtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.time.ZoneId
import app.actions.ActionRecord
import app.teams.action.ActionType
import app.teams.action.displayName
import app.teams.ui.LoadingBlock
import app.ui.button.AppButtonDefaults
import app.roles.UserRole
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.compose.collectAsState as collectAsyncState
import teamtime.ui.EmployeeListAction as TeamTimeEvent
import app.navigation.action.TeamActionModalBottomSheet
import app.navigation.action.TeamActionResult
import teamtime.ui.TeamMember as EmployeeCache
import teamtime.ui.TeamTimeState as TeamTimeUiState
import theme.AppTheme
import java.time.format.DateTimeFormatterBuilder

/**
 * Builder used when the clock-out was recorded in the device zone; each use turns it into a
 * formatter with toFormatter(). The case-insensitive and strict settings affect only parsing, and
 * this file only formats with it. In an English locale, 14:05 gives "02:05 PM".
 */
private val TIME_FORMAT_LOCAL = DateTimeFormatterBuilder().parseCaseInsensitive().parseStrict().appendPattern("hh:mm a")

/**
 * Same time followed by " UTC" and the offset. "+Hmm" prints the hour unpadded and the minutes
 * only when non-zero, and the empty no-offset text leaves a zero offset as plain "UTC". So 14:05
 * at +05:30 gives "02:05 PM UTC+530", and at +00:00 gives "02:05 PM UTC".
 */
private val TIME_FORMAT_UTC_OFFSET = DateTimeFormatterBuilder().parseCaseInsensitive().parseStrict().appendPattern("hh:mm a").appendLiteral(" UTC").appendOffset("+Hmm", "")

/**
 * Fills its slot with either a centered placeholder or the lazy member list. With no members, a
 * Fail error takes precedence over the empty state, and its retry sends Refresh. Otherwise the
 * empty state's add action sends InviteAction.
 */
@Composable
private fun EmployeeList(
    list: List<EmployeeCache>,
    pageSize: Int,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    error: Throwable? = null,
    onEvent: (TeamTimeEvent) -> Unit,
    loadingRow: (@Composable (Int) -> Unit)? = null
) {
    if (list.isEmpty()) {
        Box(modifier = modifier.fillMaxSize()) {
            if (error != null) {
                LoadingBlock(Modifier.align(Alignment.Center), error, onRetry = { onEvent(TeamTimeEvent.Refresh) })
            } else {
                EmployeeListEmpty(Modifier.align(Alignment.Center), isLoading, { onEvent(TeamTimeEvent.InviteAction) })
            }
        }
    } else {
        // The caller's modifier, including any weight or placeholder effect, goes to the list here
        // and to the Box in the empty branch, so both branches occupy the same space.
        LazyColumn(modifier = modifier) {
            // LazyColumn requires unique keys, so rows are keyed by the member (many have no card); equal keys fail at
            // runtime. The prefix keeps these keys apart from "LoadingRow".
            itemsIndexed(list, key = { _, item -> "memberId-${item.id}" }) { _, item ->
                EmployeeRow(item)
            }
            // The trailing row exists only when the caller passes loadingRow; it is called with
            // pageSize.
            if (loadingRow != null) {
                item(key = "LoadingRow") { loadingRow(pageSize) }
            }
        }
    }
}

/**
 * Puts the name on the left; weight(1f) gives it all width the status label leaves, so a long name
 * yields space before the status does. The "member<id>" test tag lets tests find a row by member
 * id.
 */
@Composable
private fun EmployeeRow(member: EmployeeCache) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).testTag("member${member.id}"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(member.name, modifier = Modifier.weight(1f))
        TeamMemberRow(member.status)
    }
}

/**
 * When isLoading is true it shows the add-members prompt wired to onAddMember; otherwise it shows
 * only the empty-team message.
 */
@Composable
fun EmployeeListEmpty(modifier: Modifier = Modifier, isLoading: Boolean, onAddMember: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (isLoading) {
            AddMembers(onClick = onAddMember)
        } else {
            Text(
                stringResource(R.string.empty_team_message),
                modifier = Modifier.testTag("emptyTeamMessage"),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The bottom sheet's visibility is local state seeded from state.showFilterBy and reset to it
 * whenever that value changes. Tapping the chip opens the sheet locally, and both dismissing and
 * picking a filter close it. A pick is also sent as FilterByChangedAction, so the chip colors and
 * the total see the new filter only in the next state.
 */
@Composable
private fun FilterStatus(
    state: TeamTimeUiState,
    modifier: Modifier = Modifier,
    onEvent: (TeamTimeEvent) -> Unit
) {
    var showFilter by remember(state.showFilterBy) { mutableStateOf(state.showFilterBy) }
    if (showFilter) {
        ModalBottomSheet(onDismissRequest = { showFilter = false }) {
            FilterByStatusScreen(state.filterBy) {
                showFilter = false
                onEvent(TeamTimeEvent.FilterByChangedAction(it))
            }
        }
    }
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // Highlight the chip when a filter other than "All" is active
        val chipColors = if (state.filterBy != ClockFilter.All) {
            AppChipDefaults.selectedColors()
        } else {
            SuggestionChipDefaults.suggestionChipColors()
        }
        SuggestionChip(
            onClick = { showFilter = true },
            label = { Text("Status") },
            modifier = Modifier.testTag("status").semantics { contentDescription = "Filter" },
            colors = chipColors
        )
        // With 3 of 5 members clocked in, the total shows under All or ClockedIn. Under any other
        // filter, or with 0 assigned members, it is hidden. The result is recomputed only when
        // assignedCount or filterBy change.
        val showClockedInTotal = remember(state.assignedCount, state.filterBy) {
            state.assignedCount > 0 && (state.filterBy == ClockFilter.All || state.filterBy == ClockFilter.ClockedIn)
        }
        if (showClockedInTotal) {
            // The spoken description and the visible text come from separate resources, each
            // formatted with the clocked-in count, then the assigned count.
            val description = stringResource(R.string.clocked_in_total_description, state.clockedInCount, state.assignedCount)
            val text = stringResource(R.string.clocked_in_total, state.clockedInCount, state.assignedCount)
            Text(
                text = text,
                modifier = Modifier
                    .testTag("clockedInTotal")
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = description },
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.label.copy(color = AppTheme.typography.body.color.copy(alpha = 0.63f))
            )
        }
    }
}

/**
 * Sheet with no drag handle. The close button calls onDismiss, as swiping the sheet away does. The
 * title is the action type's display name and the body comes from teamActionResultText.
 */
@Composable
private fun TeamActionResultSheet(action: ActionRecord, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.padding(top = 16.dp),
        containerColor = AppTheme.colors.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                Text(action.actionType.displayName())
            }
            Text(teamActionResultText(action), modifier = Modifier.padding(horizontal = 24.dp))
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * ClockedIn and OnBreak get a colored badge, and every other status is plain dimmed text. A
 * ClockedOut from today includes its clock-out time. A ClockedOut not from today reads as not
 * clocked in, the same text PendingClockIn uses.
 */
@Composable
private fun TeamMemberRow(status: TimeStatus, modifier: Modifier = Modifier) {
    // The resource id depends only on status, so it is remembered per status; the ClockedOut
    // string expects a time argument.
    val textResId = remember(status) {
        when (status) {
            is TimeStatus.ClockedIn -> R.string.status_clocked_in
            is TimeStatus.ClockedOut -> R.string.status_clocked_out_at
            TimeStatus.PendingClockIn -> R.string.status_not_clocked_in
            TimeStatus.OnBreak -> R.string.status_on_break
        }
    }
    Box(modifier = modifier) {
        if (status !is TimeStatus.ClockedIn && status !is TimeStatus.OnBreak) {
            val text = if (status is TimeStatus.ClockedOut && status.today) {
                // The device zone is read once and kept for as long as this row stays in
                // composition.
                val systemZoneId = remember { ZoneId.systemDefault() }
                val lastStatusTime = status.lastClockedOutDate
                // Show the UTC offset when the time was recorded in another zone
                val formatter = remember(systemZoneId, lastStatusTime) {
                    (if (systemZoneId == status.lastClockedOutDate.zone) TIME_FORMAT_LOCAL else TIME_FORMAT_UTC_OFFSET).toFormatter()
                }
                // Zones are compared with ZoneId equality, so a fixed offset never equals a region
                // id, even one with the same current offset. Example: a 17:45 clock-out in the
                // device zone gives "05:45 PM". The same time recorded at +01:00 while the device
                // uses another zone gives "05:45 PM UTC+1".
                val formattedTime = remember(status.lastClockedOutDate, formatter) {
                    status.lastClockedOutDate.format(formatter)
                }
                stringResource(textResId, formattedTime)
            } else if (status is TimeStatus.ClockedOut && !status.today) {
                stringResource(R.string.status_not_clocked_in)
            } else {
                stringResource(textResId)
            }
            Text(
                text,
                style = AppTheme.typography.body.copy(color = AppTheme.typography.body.color.copy(alpha = 0.63f))
            )
        } else {
            // Both badge states show only the status text; only the color tells a break from
            // clocked in.
            val color = if (status is TimeStatus.OnBreak) AppTheme.colors.onBreak else AppTheme.colors.clockedIn
            Surface(color = color) {
                Text(stringResource(textResId), modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp))
            }
        }
    }
}

/**
 * Registers an observer on the current lifecycle owner. On each resume, if the
 * temporarilyUnavailable value captured by the observer is true, it sends RefreshTeams. The
 * observer is removed when the effect leaves composition or the owner changes.
 */
@Composable
fun TeamTimeScreen(viewModel: TeamTimeMenuViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val temporarilyUnavailable by viewModel.collectAsyncState(TeamTimeUiState::temporarilyUnavailable)
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && temporarilyUnavailable) {
                viewModel.handleAction(TeamTimeEvent.RefreshTeams)
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    TeamTimeScreenContent(viewModel)
}

/**
 * Stateless body of the screen. It draws only from state and the search text passed in, and
 * reports every interaction through onEvent or the search callbacks. This lets it run in previews
 * and tests without a view model.
 */
@Composable
fun TeamTimeScreen(
    state: TeamTimeUiState,
    searchText: String = "",
    onClearSearch: () -> Unit = {},
    loadingRow: (@Composable (Int) -> Unit)? = null,
    onSearchChanged: (String) -> Unit = {},
    onEvent: (TeamTimeEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp).testTag("TeamTimeScreen"),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Button(
            onClick = { onEvent(TeamTimeEvent.OpenMenuAction) },
            modifier = Modifier.fillMaxWidth().testTag("teamAction")
        ) {
            Text("Team action")
        }
        OutlinedTextField(
            value = searchText,
            onValueChange = onSearchChanged,
            modifier = Modifier.fillMaxWidth().testTag("search"),
            label = { Text("Search") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                IconButton(onClick = onClearSearch) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.Center
        ) {
            // FilterStatus takes weight 0.65f of the flow row, and the Location button wraps its
            // text beside it.
            FilterStatus(state, Modifier.weight(0.65f), onEvent)
            val layoutDirection = LocalLayoutDirection.current
            TextButton(
                onClick = { onEvent(TeamTimeEvent.CloseAction) },
                modifier = Modifier
                    .testTag("location")
                    .wrapContentWidth()
                    .semantics { contentDescription = "Employee" },
                colors = ButtonDefaults.textButtonColors().copy(contentColor = AppTheme.colors.link),
                contentPadding = PaddingValues(
                    start = ButtonDefaults.TextButtonContentPadding.calculateStartPadding(layoutDirection),
                    top = ButtonDefaults.ContentPadding.calculateTopPadding(),
                    end = 0.dp,
                    bottom = ButtonDefaults.ContentPadding.calculateBottomPadding()
                )
            ) {
                Text("Location")
            }
        }
        // While showLoading is set, a centered spinner replaces both the list and the add-members
        // prompt.
        if (state.showLoading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).testTag("loadingMembersList"))
            }
        } else {
            val showAddMembers = shouldShowAddMembers(state)
            // When the prompt shows, the list, the prompt and the trailing spacer each take weight
            // 1f and split the height equally; otherwise the list fills the space.
            val listModifier = if (showAddMembers) Modifier.weight(1f) else Modifier.fillMaxSize()
            Column {
                // The members and page index fall back to an empty list and 0 when members() holds
                // no value. The error is passed only when members is a Fail, and state.canLoadMore
                // is passed as isLoading. The list also gets the placeholder effect while
                // state.isRefreshing is true.
                EmployeeList(
                    state.members()?.members ?: listOf(),
                    state.members()?.pageIndex ?: 0,
                    state.canLoadMore,
                    listModifier.testTag("membersList").loadingPlaceholder(state.isRefreshing),
                    (state.members as? Fail)?.error,
                    onEvent,
                    loadingRow
                )
                if (showAddMembers) {
                    AddMembers(Modifier.weight(1f), onClick = { onEvent(TeamTimeEvent.InviteAction) })
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Keeps the search text and the last completed action record in remembered local state, so both
 * survive recomposition but not leaving composition. The view model's state is collected inside
 * the Scaffold. The pull-to-refresh indicator follows state.isRefreshing, and a pull sends
 * Refresh.
 */
@Composable
fun TeamTimeScreenContent(viewModel: TeamTimeMenuViewModel) {
    var searchText by remember { mutableStateOf("") }
    var actionResult by remember { mutableStateOf<ActionRecord?>(null) }
    AppTheme {
        val pullToRefreshState = rememberPullToRefreshState()
        Scaffold { paddingValues ->
            val state by viewModel.collectAsyncState()
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = { viewModel.handleAction(TeamTimeEvent.Refresh) },
                modifier = Modifier.padding(paddingValues),
                state = pullToRefreshState
            ) {
                // A search edit updates the local text first, so the field shows it at once, then
                // sends SearchTextChangedAction. Clearing does the same with an empty string.
                TeamTimeScreen(
                    state = state,
                    searchText = searchText,
                    onClearSearch = {
                        searchText = ""
                        viewModel.handleAction(TeamTimeEvent.SearchTextChangedAction(""))
                    },
                    onSearchChanged = {
                        searchText = it
                        viewModel.handleAction(TeamTimeEvent.SearchTextChangedAction(it))
                    },
                    onEvent = viewModel::handleAction
                )
            }
            // The sheet stays while actionResult is non-null; dismissing clears it.
            actionResult?.let { result ->
                TeamActionResultSheet(result) { actionResult = null }
            }
            // The team action sheet stays up while the menu request is set: a finished action shows
            // its counts and reloads the members, closing it clears the request.
            state.actionRequest?.let { request ->
                TeamActionModalBottomSheet(request) { closed ->
                    when (closed) {
                        is TeamActionResult.Completed -> {
                            actionResult = closed.record
                            viewModel.handleAction(TeamTimeEvent.Refresh)
                        }
                        // Close is the only result that sends DismissMenuAction; Completed stores
                        // the record and sends Refresh instead.
                        TeamActionResult.Close -> viewModel.handleAction(TeamTimeEvent.DismissMenuAction)
                    }
                }
            }
        }
    }
}

/**
 * Each action type picks a failure and success string pair, formatted with groupId and targetId
 * respectively. If groupId equals sortOrder, only the failure text is returned. Otherwise, if
 * targetId equals sortOrder, only the success text is returned; in any other case both are joined
 * by R.string.combined. Example: groupId 3, targetId 0, sortOrder 3 returns the failure text.
 * groupId 1, targetId 2, sortOrder 3 returns the combined text.
 */
@Composable
private fun teamActionResultText(action: ActionRecord): String {
    // Each of the four branches below assigns both ids, replacing these starting values.
    var failureResId = R.string.clock_in_title
    var successResId = 0
    when (action.actionType) {
        ActionType.ClockIn -> {
            failureResId = R.string.clock_in_title
            successResId = R.string.clock_in_body
        }
        ActionType.ClockOut -> {
            failureResId = R.string.clock_out_title
            successResId = R.string.clock_out_body

        }
        ActionType.AddBreak -> {
            failureResId = R.string.add_break_title
            successResId = R.string.add_break_body

        }
        ActionType.SwitchObroNix -> {
           failureResId = R.string.switch_cost_title
           successResId = R.string.switch_cost_body
        }
    }
    // Both texts are resolved on every call, even when only one is returned.
    val failureText = stringResource(failureResId, action.groupId)
    val successText = stringResource(successResId, action.targetId)
    return if (action.groupId == action.sortOrder) {
        failureText
    } else if (action.targetId == action.sortOrder) {
        successText
    } else {
        stringResource(R.string.combined, failureText, successText)
    }
}

/**
 * The prompt's Text reuses the "emptyTeamMessage" test tag of the plain empty message. Both call
 * sites pass an onClick that sends InviteAction.
 */
@Composable
private fun AddMembers(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.add_members_message),
            modifier = Modifier.testTag("emptyTeamMessage"),
            textAlign = TextAlign.Center
        )
        TextButton(
            onClick = onClick,
            modifier = Modifier.testTag("addMoreTeamMembers"),
            colors = AppButtonDefaults.secondaryColors()
        ) {
            Text("Add members")
        }
    }
}

// Admins of their own (or no) team with only one member get the option to add more
@Composable
private fun shouldShowAddMembers(state: TeamTimeUiState): Boolean =
    remember(state.members, state.activeTeam, state.userRole) {
        // Example: an Admin whose activeTeam is null, or has a null id, and who has exactly one
        // loaded member gets true. Two members, or members with no value, fail the size check. The
        // result is recomputed only when members, activeTeam or userRole change.
        val activeTeam = state.activeTeam
        state.userRole.isAtLeast(UserRole.Admin) &&
            (activeTeam == null || activeTeam.id == null) &&
            state.members()?.members?.size == 1
    }
