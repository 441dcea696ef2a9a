/*
 * Renders the work-form library: a top bar whose dropdown picks a publish-status filter, and a
 * pull-to-refresh list with a search field, one row per form in the current page, and paging as
 * the user scrolls. WorkFormLibraryContent owns no data: it reads a WorkFormLibraryState and
 * reports every user intent through callbacks, keeping only UI-local state (menu open, search
 * text, error dialog). WorkFormLibraryScreen connects those callbacks to WorkFormsViewModel and
 * feeds its collected state back in, so each filter, search, refresh or page fetch comes back as a
 * new state and a recomposition. titleString and labelString map the three filter values to string
 * resources.
 */
package app.jalbefen.compose

import analytics.compose.TrackedScreen
import analytics.compose.LocalAnalytics
import app.cache2.AnalyticsEvent
import app.ui.button.AppButtonDefaults
import app.ui.dialog2.ErrorDialog
import theme.AppTheme
import app.workform.PublishState
import app.workform.WorkForm
import app.workform.PublishStatusFilter as WorkFormLibraryStatusFilter
import app.workform.submissions.WorkFormLibraryState
import app.workform.submissions.WorkFormsViewModel
import app.jalbefen.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel

/**
 * Takes all data from state and sends every action out through the callbacks, so it can be shown
 * or tested without a view model. modifier applies only to the outer Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkFormLibraryContent(
     state: WorkFormLibraryState,
     onRefresh: () -> Unit,
     onLoadNextPage: () -> Unit,
     onSearch: (String) -> Unit,
     onFilterStatus: (WorkFormLibraryStatusFilter) -> Unit,
     onViewSubmission: (WorkForm) -> Unit,
     onCreateSubmission: (WorkForm) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered here so the pull gesture state survives recompositions; the spinner itself is
    // driven by isRefreshing below.
    val pullToRefreshState = rememberPullToRefreshState()
    // Set only by a Complete tap on an unpublished form and cleared only by the dialog's dismiss;
    // it is plain remember, so it resets when this composable leaves composition.
    val showErrorDialog = remember { mutableStateOf(false) }
    // Read once per composition; the same instance is used by both row tap handlers.
    val analytics = LocalAnalytics.current
    // The screen name matches the "screen" property sent with every tap event below.
    TrackedScreen(name = "WorkFormLibrary")

    Scaffold(
        modifier = modifier,
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shadowElevation = 1.dp,
            ) {
                // Open state of the filter menu, local to the top bar; it becomes false on dismiss
                // and on any item tap, before the filter callback runs.
                var expanded by remember { mutableStateOf(false) }

                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Its label shows the active filter's title, so after onFilterStatus the text
                    // changes only once the new state arrives.
                    TextButton(
                        colors = AppButtonDefaults.textButtonColors(),
                        shape = AppTheme.shapes.medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .wrapContentWidth(),
                        onClick = { expanded = true },
                    ) {
                        Icon(
                            imageVector = Icons.Default.FilterList,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = titleString(state.filter.status),
                            style = AppTheme.typography.title,
                            maxLines = 1,
                        )
                    }
                }

                // Picking the filter that is already active still calls onFilterStatus, since
                // nothing compares it with the current one.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    containerColor = AppTheme.colors.background,
                ) {
                    // Menu order follows WorkFormLibraryStatusFilter.menuEntries. The check mark
                    // follows state, not the last tap.
                    WorkFormLibraryStatusFilter.menuEntries.forEach { filter ->
                        DropdownMenuItem(
                            text = { Text(labelString(filter)) },
                            onClick = {
                                expanded = false
                                onFilterStatus(filter)
                            },
                            trailingIcon = {
                                if (state.filter.status == filter) {
                                    Icon(
                                        imageVector = Icons.Default.Check,
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    }
                }
            }
        },
        containerColor  = AppTheme.colors.background
    ) { padding ->
        val listState = rememberLazyListState()
        // True once the last visible row is within four rows of the end of the list.
        val loadMore = remember {
            derivedStateOf {
                // With nothing laid out, lastOrNull gives null and the index falls back to -1.
                val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // The count includes the search bar row and, on the last page, the divider, not
                // just the forms.
                val totalAvailable = listState.layoutInfo.totalItemsCount
                // Example: with 20 items and row 16 last visible, 16 >= 16 is true; with row 15 it
                // is false. With 0 items, -1 >= -4 is true, but no fetch runs until a page exists.
                return@derivedStateOf (lastVisibleIndex >= totalAvailable - 4)
            }
        }

        // Keyed on the loaded page as well as loadMore, so a new page while the list is still near
        // its end calls onLoadNextPage again. This keeps fetching until the rows fill past the
        // threshold, the flag turns false or the last page is in (its Loading and Success hold the same page).
        // The first page is the view model's own first load (with the status filter), so none is fetched before it.
        LaunchedEffect(loadMore.value, state.page()) {
            // The effect restarts on each key change, so one call is made per change of loadMore
            // or page, not one per frame.
            if(loadMore.value && state.page() != null) {
                onLoadNextPage()
            }
        }

        // isRefreshing is true whenever page is Loading, whatever started the load, so the
        // indicator is not tied to the pull alone; a pull calls onRefresh.
        PullToRefreshBox(
            modifier = Modifier
                .padding(padding)
                .fillMaxWidth(),
            isRefreshing = state.page is Loading,
            onRefresh = onRefresh,
            state = pullToRefreshState,
        ) {
            // Row 0 is always the search bar, so form rows start at index 1 and the paging
            // threshold counts the search bar as a row.
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 64.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                state = listState,
            ) {
                // The fixed key keeps this row's remembered search text attached to it while the
                // rows after it change.
                item(key = "searchBar") {
                    // Seeded once from state.searchQuery.title. Typing and the clear button change only
                    // this local text. onSearch runs only on the keyboard search action, so
                    // clearing does not reset the results.
                    var searchText by remember { mutableStateOf(state.searchQuery.title) }
                    SearchBar(
                        colors = SearchBarColors(
                            containerColor = AppTheme.colors.background,
                            dividerColor = AppTheme.colors.divider,
                        ),
                        shape = AppTheme.shapes.medium,
                        inputField = {
                            SearchBarDefaults.InputField(
                                query = searchText,
                                onQueryChange = { searchText = it },
                                onSearch = onSearch,
                                expanded = false,
                                onExpandedChange = {},
                                modifier = Modifier
                                    .testTag("searchInput")
                                    .fillMaxWidth()
                                    .border(Dp.Hairline, AppTheme.colors.border, AppTheme.shapes.medium),
                                placeholder = { Text(text = "Search") },
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Default.Search,
                                        contentDescription = null
                                    )
                                },
                                trailingIcon = {
                                    IconButton(onClick = { searchText = "" }) {
                                        Icon(
                                            imageVector = Icons.Default.Close,
                                            contentDescription = null
                                        )
                                    }
                                },
                            )
                        },
                        expanded = false,
                        onExpandedChange = {},
                    ) {}
                }
                state.page()?.let { page ->
                    if (page.data.isEmpty()) {
                        // An empty page shows one empty-state row after the search bar and no
                        // divider, even when it is the last page.
                        item(content = WorkFormLibraryContentLambdas.emptyStateLambda)
                    } else {
                        // These rows have no keys, so they are tracked by position.
                        page.data.forEach { form ->
                            item {
                                // View is tracked and forwarded for any status; the option
                                // property joins id and title, so id 7 with title Intake gives "7
                                // - Intake".
                                WorkFormLibraryItem(
                                    item = form,
                                    onView = {
                                        analytics.track(AnalyticsEvent(
                                            name = "action_tap",
                                            props = mapOf(
                                                "option" to "${form.id} - ${form.title}",
                                                "action" to "view",
                                                "screen" to "WorkFormLibrary",
                                            )
                                        ))
                                        onViewSubmission(form)
                                    },
                                    onComplete = {
                                        // Only published forms can be filled in; others show an error dialog.
                                        if (form.status == PublishState.Published) {
                                            // Tracked only on the published branch, so a blocked
                                            // tap sends no event.
                                            analytics.track(AnalyticsEvent(
                                                name = "action_tap",
                                                props = mapOf(
                                                    "option" to "${form.id} - ${form.title}",
                                                    "action" to "complete",
                                                    "screen" to "WorkFormLibrary",
                                                )
                                            ))
                                            // WorkFormLibraryScreen routes this to the view
                                            // model's openWorkForm, not to the caller's
                                            // onOpenWorkForm.
                                            onCreateSubmission(form)
                                        } else {
                                            showErrorDialog.value = true
                                        }
                                    }
                                )
                            }
                        }

                        // The divider closes the list only once the last page is loaded; it also
                        // adds one to totalItemsCount.
                        if (page.pagination.isLastPage) {
                            item { Divider() }
                        }
                    }
                }
            }
            // Drawn inside the refresh box, over the list, for as long as the flag stays true.
            if (showErrorDialog.value) {
                ErrorDialog(
                    title = stringResource(R.string.details_not_permitted_title),
                    message = stringResource(R.string.details_not_permitted_message),
                    onDismiss = {
                        showErrorDialog.value = false
                    }
                )
            }
        }
    }
}

/**
 * Binds the view model to the content: the collected state flows in and each callback maps to one
 * view model method. Only viewing goes to the caller through onOpenWorkForm, whose default does
 * nothing; completing a form goes to viewModel.openWorkForm.
 */
@Composable
fun WorkFormLibraryScreen(
    viewModel: WorkFormsViewModel = mavericksViewModel(),
    onOpenWorkForm: (WorkForm) -> Unit = {},
){
    Surface {
        // Each new view model state recomposes the content with it.
        val state by viewModel.collectAsState()
        WorkFormLibraryContent(
            state = state,
            onRefresh = viewModel::reloadPage,
            onLoadNextPage = viewModel::fetchWorkForms,
            onSearch = viewModel::searchWorkForms,
            onFilterStatus = viewModel::filterByStatus,
            onViewSubmission = onOpenWorkForm,
            onCreateSubmission = viewModel::openWorkForm
        )
    }
}

/**
 * Heading text for the filter button; the when has no else branch, so every filter value must have
 * a branch here.
 */
@Composable
private fun titleString(filter: WorkFormLibraryStatusFilter): String = when (filter) {
    WorkFormLibraryStatusFilter.All -> stringResource(R.string.all_forms_title)
    WorkFormLibraryStatusFilter.Published -> stringResource(R.string.published_forms_title)
    WorkFormLibraryStatusFilter.Archived -> stringResource(R.string.archived_forms_title)
}

/**
 * Menu item text for each filter; it uses different resources from titleString, so the button
 * heading and the menu label can differ.
 */
@Composable
private fun labelString(filter: WorkFormLibraryStatusFilter): String = when (filter) {
    WorkFormLibraryStatusFilter.All -> stringResource(R.string.all_forms)
    WorkFormLibraryStatusFilter.Published -> stringResource(R.string.published_forms)
    WorkFormLibraryStatusFilter.Archived -> stringResource(R.string.archived_forms)
}
