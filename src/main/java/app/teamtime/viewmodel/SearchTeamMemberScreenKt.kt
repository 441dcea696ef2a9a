/*
 * Shows a team-member picker in Compose. SearchTeamMemberScreen collects TeamSearchState from
 * TeamPickerViewModel and passes it, along with the view model's methods as callbacks, to
 * SearchTeamMemberContent. That composable draws a top bar, a search field, and then either an
 * error block or a pull-to-refresh list. The list starts with an all-members row and then has one
 * row per cached member. The modal variant hosts the same screen in a bottom sheet, and every way
 * of closing it reads the current selection and hands it to onDone.
 */
package app.teamtime.viewmodel

import accessibility.listItemCount
import accessibility.listItemIndex
import analytics.compose.TrackedScreen
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import androidx.navigation.NavBackStackEntry
import app.ui.dialog2.ErrorBlock
import app.R
import teamtime.ui.TeamMember
import theme.AppTheme

@Composable
fun SearchTeamMemberScreen(
    searchViewModel: TeamPickerViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    // The delegated state recomposes the content on every state emission, so each row always
    // reflects the latest selection and teamData.
    val state by searchViewModel.collectAsState()
    TrackedScreen("SearchTeamMembers")
    // Only method references reach the content, so SearchTeamMemberContent never touches the view
    // model and can be driven by any TeamSearchState. The test tag is appended to the caller's
    // modifier rather than replacing it.
    SearchTeamMemberContent(
        state = state,
        modifier = modifier.testTag("SearchTeamMemberScreen"),
        onRefresh = searchViewModel::retryTeamLoad,
        onSearchChanged = searchViewModel::updateSearch,
        onMemberClicked = searchViewModel::onMemberToggled,
        onAllMembersClicked = searchViewModel::onSelectAll,
        onDoneOrBack = onBack,
    )
}

/**
 * The member search in a bottom sheet over [parentEntry]'s screen, which keeps its view model: it
 * starts with [selectedMemberIds] picked and hands the picked members to [onDone] when it closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTeamMemberScreenModal(
    parentEntry: NavBackStackEntry,
    selectedMemberIds: List<Int>,
    isRoot: Boolean,
    onDone: (List<TeamMember>) -> Unit,
) {
    // The view model is scoped to parentEntry, not to the sheet, so it outlives the sheet's
    // composition. The args from argsFactory only seed a newly created view model; one that
    // already exists for that entry keeps its own selection.
    val searchViewModel: TeamPickerViewModel =
        mavericksViewModel(parentEntry, argsFactory = { TeamPickerViewModel.Args(selectedMemberIds, isRoot) })
    // withState reads the state at the moment close runs, not when this composable last
    // recomposed, so toggles made just before closing are still delivered.
    val close = { onDone(withState(searchViewModel) { it.selectedMembers }) }
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    // Dismissing by swipe or scrim goes through close like the buttons do.
    ModalBottomSheet(onDismissRequest = close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // The back and done buttons both call close, so leaving by a button delivers the selection
        // exactly as dismissing does.
        SearchTeamMemberScreen(searchViewModel, onBack = close)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTeamMemberContent(
    state: TeamSearchState,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onMemberClicked: (TeamMember, Boolean) -> Unit,
    onAllMembersClicked: (Boolean) -> Unit,
    onDoneOrBack: () -> Unit,
) {
    // Remembered so the pull gesture's progress survives recomposition while teamData changes.
    val pullToRefreshState = rememberPullToRefreshState()
    val backgroundColor = AppTheme.colors.background
    Scaffold(
        modifier = modifier,
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow and the text button share onDoneOrBack. Neither one discards
                // changes; both simply leave.
                IconButton(onClick = onDoneOrBack, modifier = Modifier.testTag("back")) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = stringResource(R.string.search_team_members_title),
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = onDoneOrBack) {
                    // Only the label depends on hasChanges: it reads done after an edit and back
                    // otherwise, while the action stays the same.
                    Text(text = stringResource(if (state.hasChanges) R.string.done else R.string.back))
                }
            }
        },
        containerColor = backgroundColor,
    ) { contentPadding ->
        Column(modifier = Modifier.padding(contentPadding)) {
            // state.search only seeds the field's first value, because Search keeps its own query
            // afterwards.
            Search(
                search = state.search,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onSearchChanged = onSearchChanged,
            )
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider()

            Box(modifier = Modifier.fillMaxSize()) {
                // A failed load replaces the whole list with the error block. Its retry calls
                // onRefresh, the same action as pulling to refresh.
                if (state.teamData is Fail<*>) {
                    ErrorBlock(
                        error = (state.teamData as Fail<*>).error,
                        canRetry = true,
                        onRetry = onRefresh,
                    )
                } else {
                    // Remembered so every check icon reuses one modifier instance across
                    // recompositions.
                    val selectedModifier = remember { Modifier.testTag("selected") }
                    // The spinner is driven by teamData, not by the gesture, so it shows for any
                    // load, including the first.
                    PullToRefreshBox(
                        isRefreshing = state.teamData is Loading<*>,
                        onRefresh = onRefresh,
                        state = pullToRefreshState,
                    ) {
                        // The count covers the filtered members plus the all-members row above them
                        LazyColumn(
                            modifier = Modifier
                                .testTag("membersList")
                                .listItemCount(state.cachedMembers.size + 1)
                        ) {
                            // The fixed key keeps this row's identity stable as the member rows
                            // below it are filtered in and out.
                            item(key = "AllMembers", contentType = "all-member-row") {
                                // Accessibility positions come from SearchRowType: this row uses
                                // AllMembers.orderIndex, and member rows use Member.orderIndex
                                // plus their list index, so the third member gets
                                // Member.orderIndex + 2.
                                Column(modifier = Modifier.listItemIndex(SearchRowType.AllMembers.orderIndex)) {
                                    // The label becomes the row's content description, so a screen
                                    // reader announces the action (select or deselect all) while
                                    // the visible text stays the all-members title.
                                    val label = if (state.allSelected) {
                                        stringResource(R.string.deselect_all)
                                    } else {
                                        stringResource(R.string.select_all)
                                    }
                                    // The row passes the negation of allSelected: when everything
                                    // is selected, a click sends false; otherwise it sends true.
                                    SearchMemberRow(
                                        onClick = { onAllMembersClicked(!state.allSelected) },
                                        modifier = Modifier.semantics { contentDescription = label },
                                        trailing = {
                                            if (state.allSelected) {
                                                Icon(
                                                    imageVector = Icons.Filled.Check,
                                                    contentDescription = null,
                                                    modifier = selectedModifier,
                                                )
                                            }
                                        },
                                        content = { Text(text = stringResource(R.string.all_members)) },
                                    )
                                    // Each row sits in its own Column with a trailing divider, so
                                    // the divider scrolls and disappears together with its row.
                                    HorizontalDivider()
                                }
                            }

                            // Keys are member.id. Lazy lists require unique keys, so two members
                            // with the same id in cachedMembers would throw at layout.
                            itemsIndexed(
                                items = state.cachedMembers,
                                key = { _, member -> member.id },
                                contentType = { _, _ -> "team-member-row" },
                            ) { index, member ->
                                Column(
                                    modifier = Modifier.listItemIndex(SearchRowType.Member.orderIndex + index)
                                ) {
                                    // The Boolean passed is membership in selectableMemberIds, not
                                    // the shown check mark. While allSelected is true, a member
                                    // outside that set shows a check but reports false.
                                    SearchMemberRow(
                                        onClick = {
                                            onMemberClicked(member, member.id in state.selectableMemberIds)
                                        },
                                        trailing = {
                                            if (state.allSelected || member.id in state.selectableMemberIds) {
                                                // Unlike the all-members check, this icon has a
                                                // content description. Because the row merges its
                                                // descendants, a screen reader reads it together
                                                // with the member's name.
                                                Icon(
                                                    imageVector = Icons.Filled.Check,
                                                    contentDescription = stringResource(R.string.selected),
                                                    modifier = selectedModifier,
                                                )
                                            }
                                        },
                                        content = {
                                            Text(
                                                text = member.name,
                                                modifier = Modifier.testTag("name"),
                                            )
                                        },
                                    )
                                    // The divider closes each member row, including the last one.
                                    HorizontalDivider()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Search field that keeps its own query and forwards every change via onSearchChanged
@Composable
private fun Search(
    search: String,
    modifier: Modifier = Modifier,
    onSearchChanged: (String) -> Unit,
) {
    // rememberSaveable keeps the typed query across configuration changes. The search argument is
    // read only when nothing is saved yet, so a later change to state.search does not overwrite
    // what the user typed.
    var query by rememberSaveable("employeeSearch") { mutableStateOf(search) }

    // Clearing resets the local text and reports an empty string, so the view model's filter is
    // cleared along with the field.
    val onClear = {
        query = ""
        onSearchChanged("")
    }

    // Each keystroke first updates the local query and then forwards it unchanged. Typing "ann"
    // therefore sends "a", "an" and "ann" in turn, with no debounce at this level.
    TextField(
        value = query,
        onValueChange = {
            query = it
            onSearchChanged(it)
        },
        modifier = modifier.testTag("search"),
        label = { Text(text = stringResource(R.string.search)) },
        leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = onClear) {
                Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
            }
        },
    )
}

// Clickable row showing the content first and the trailing slot after it
@Composable
private fun SearchMemberRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The Surface makes the whole row one click target with a height of at least 48dp. Merging
    // descendants makes a screen reader treat the text and the check icon as a single node.
    Surface(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        interactionSource = interactionSource,
    ) {
        // SpaceBetween pushes the trailing slot to the far end, so check marks line up on the
        // right edge whatever the name length.
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Content is drawn before trailing, so the name comes first in both the layout and the
            // merged semantics.
            content()
            trailing()
        }
    }
}
