/*
 * Shows a work form's submissions as a paged list, with filters for unexpected answers and
 * completion date, driven by a Mavericks SubmissionsViewModel. The composable collects several
 * slices of view model state, and the async work form load decides what is drawn: a spinner, an
 * error dialog, or the scaffold. The top bar of the scaffold holds the title, a complete action
 * that logs an analytics tap before calling openWorkForm, and two filter chips. One chip opens a
 * dropdown that calls setUnexpectedAnswer, and the other opens a date range dialog whose OK button
 * calls setDateFilter. The body calls refreshSubmissions as the user scrolls near the end, while
 * dialog and menu visibility stay in local remembered flags.
 */
package app.jalbefen.compose

import analytics.compose.LocalAnalytics
import analytics.compose.TrackedScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.button.AppButtonDefaults
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import app.cache2.AnalyticsEvent
import theme.AppTheme
import app.ui.dialog2.ErrorDialog
import app.workform.submissions.SubmissionsViewModel
import jalbefen.R
import java.util.Locale

/**
 * viewModel defaults to mavericksViewModel(), which resolves from the surrounding composition, so
 * callers normally pass only onNavigateBack. That callback drives the back arrow and is also
 * handed to ErrorDialog.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun WorkFormSubmissionsContent(
    viewModel: SubmissionsViewModel = mavericksViewModel(),
    onNavigateBack: () -> Unit
) {
    // Only this work form Async picks the branch of the when below; submissions are collected
    // separately inside the Success branch.
    val loadStateAsync by viewModel.collectAsState { it.workForm }
    val analytics = LocalAnalytics.current
    // True while the date range dialog is open; remember (not rememberSaveable) means an open
    // dialog is lost when the activity is recreated.
    val dateState = remember { mutableStateOf(false) }

    // Mavericks state collection
    val startDate by viewModel.collectAsState { it.startDate }
    val endDate by viewModel.collectAsState { it.endDate }
    // Null, true and false map to the all, yes and no entries of filters, and the dropdown
    // compares against this value to place its check mark.
    val unexpected by viewModel.collectAsState { it.unexpectedAnswer }
    // Picker state outlives each dialog opening, so a half-made selection would linger if the
    // effect below did not reseed it on every open.
    val dateRangeState = rememberDateRangePickerState()
    // Remembered once so the chip labels reuse a single formatter across recompositions.
    val dateFormatter = remember { DatePickerDefaults.dateFormatter() }

    // Unexpected answer options for the dropdown
    val filters = arrayOf(
        stringResource(R.string.unexpected_answer_all) to null,
        stringResource(R.string.unexpected_answer_yes) to true,
        stringResource(R.string.unexpected_answer_no) to false
    )
    // The same screen name is sent as the screen property of the complete tap further down.
    TrackedScreen("WorkFormSubmissionsList")
    // Preselect the current filter range when the picker opens
    LaunchedEffect(dateState.value) {
        // Keyed on the flag, this runs on both open and close, but only opening seeds the picker.
        // Example: the filter is 1–5 March, the user clears the picker and cancels, and on the
        // next open the selection is back to 1–5 March.
        if (dateState.value) {
            // setSelection expects the start not to be after the end, so the view model's
            // startDate and endDate must keep that order.
            dateRangeState.setSelection(startDate, endDate)
        }
    }
    // Date picker dialog
    if (dateState.value) {
        // OK copies the picker selection into the view model, while dismissing or Cancel only
        // closes the dialog and leaves the active filter as it was.
        DatePickerDialog(
            onDismissRequest = { dateState.value = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.setDateFilter(
                        dateRangeState.selectedStartDateMillis,
                        dateRangeState.selectedEndDateMillis
                    )
                    dateState.value = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { dateState.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        ) {
            // The mode toggle is hidden, so only calendar input is offered, and the empty headline
            // leaves the top bar as the sole header; Clear in that bar resets only the picker, and
            // the filter changes only when OK is pressed.
            DateRangePicker(
                state = dateRangeState,
                modifier = Modifier.fillMaxWidth().height(480.dp),
                title = {
                    TopAppBar(
                        title = { Text(stringResource(R.string.select_dates)) },
                        actions = {
                            TextButton(
                                onClick = { dateRangeState.setSelection(null, null) },
                                colors = AppButtonDefaults.textButtonColors()
                            ) {
                                Text(stringResource(R.string.clear))
                            }
                        }
                    )
                },
                headline = {},
                showModeToggle = false
            )
        }
    }
    // Success draws the full screen, Loading and Uninitialized draw a centred spinner, and Fail
    // raises an error dialog; invoking the Success value unwraps the loaded work form.
    when (val loadState = loadStateAsync) {
        is Success -> {
            Scaffold(
                topBar = {
                    Surface(shadowElevation = 1.dp) {
                        Column {
                            val title = loadState().title
                            TopAppBar(
                                title = { Text(title) },
                                navigationIcon = {
                                    IconButton(onClick = onNavigateBack) {
                                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                    }
                                },
                                actions = {
                                    TextButton(
                                        onClick = {
                                            val properties = buildMap {
                                                // The option property joins id and title, so a work
                                                // form with id 42 titled Daily check sends "42 -
                                                // Daily check".
                                                put("option", "${loadState().id} - ${loadState().title}")
                                                put("action", "complete")
                                                put("screen", "WorkFormSubmissionsList")
                                            }
                                            analytics.track(AnalyticsEvent("action_tap", properties))
                                            viewModel.openWorkForm()
                                        },
                                        colors = AppButtonDefaults.textButtonColors()
                                    ) {
                                        Text(stringResource(R.string.complete))
                                    }
                                }
                            )
                            // Dropdown menu
                            val menuState = remember { mutableStateOf(false) }
                            // This menu is opened by the first chip, and its 16dp horizontal
                            // offset matches the FlowRow's side padding so it lines up under the
                            // chips.
                            DropdownMenu(
                                expanded = menuState.value,
                                onDismissRequest = { menuState.value = false },
                                offset = DpOffset(16.dp, 0.dp),
                                containerColor = AppTheme.colors.background
                            ) {
                                // Picking an item closes the menu before updating the filter, and
                                // the check mark sits on the item whose value equals unexpected,
                                // including null for all.
                                filters.forEach { (label, value) ->
                                    DropdownMenuItem(
                                        text = { Text(label) },
                                        onClick = {
                                            menuState.value = false
                                            viewModel.setUnexpectedAnswer(value)
                                        },
                                        trailingIcon = {
                                            if (unexpected == value) {
                                                Icon(Icons.Default.Check, contentDescription = null)
                                            }
                                        }
                                    )
                                }
                            }
                            // Unexpected answer and date filter chips
                            FlowRow(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Marked selected only for a yes or no filter; its label repeats
                                // the strings used in filters so chip and menu agree.
                                FilterChip(
                                    selected = unexpected != null,
                                    onClick = { menuState.value = true },
                                    label = {
                                        Text(
                                            when (unexpected) {
                                                null -> stringResource(R.string.unexpected_answer_all)
                                                true -> stringResource(R.string.unexpected_answer_yes)
                                                false -> stringResource(R.string.unexpected_answer_no)
                                            }
                                        )
                                    },
                                    leadingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
                                    colors = FilterChipDefaults.filterChipColors(iconColor = AppTheme.colors.accent)
                                )
                                // Marked selected when either bound is set. formatDate yields null
                                // for a null bound, so with only a start date the label reads the
                                // start date followed by " - " and nothing after it.
                                FilterChip(
                                    selected = startDate != null || endDate != null,
                                    onClick = { dateState.value = true },
                                    label = {
                                        val start = dateFormatter.formatDate(startDate, Locale.getDefault())
                                        val end = dateFormatter.formatDate(endDate, Locale.getDefault())
                                        if (start == null && end == null) {
                                            Text(stringResource(R.string.any_date))
                                        } else {
                                            Text("${start ?: ""} - ${end ?: ""}")
                                        }
                                    },
                                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                                    colors = FilterChipDefaults.filterChipColors(iconColor = AppTheme.colors.accent)
                                )
                            }
                        }
                    }
                },
                containerColor = AppTheme.colors.background
            ) { padding ->
                val listState = rememberLazyListState()
                // Load the next page once the list is scrolled within four items of its end
                val shouldLoadMore by remember {
                    // derivedStateOf makes readers recompose only when the boolean flips, not on
                    // every scroll frame.
                    derivedStateOf {
                        // With nothing laid out yet the index falls back to -1.
                        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                        // With 20 items and index 16 last visible, 16 >= 16 is true; an empty list
                        // also passes, since -1 >= -4.
                        lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 4
                    }
                }
                val submissions by viewModel.collectAsState { it.submissions }
                // Keying on submissions too means that when a load finishes while the user is
                // still near the end, another request follows; the Loading check keeps requests
                // from overlapping.
                LaunchedEffect(shouldLoadMore, submissions) {
                    if (shouldLoadMore && submissions !is Loading) {
                        viewModel.refreshSubmissions()
                    }
                }
                // Null until a page value is available, which falls through to the list branch
                // below.
                val page = submissions()
                // Only an explicit total of zero shows the empty view; an unknown total still
                // shows the list with its spinner row.
                if (page?.pagination?.total == 0) {
                    Column(
                        modifier = Modifier.padding(padding).fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(stringResource(R.string.no_submissions), modifier = Modifier.padding(40.dp))
                        Icon(
                            painterResource(R.drawable.empty_submissions),
                            contentDescription = null,
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.padding(padding).fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // Rows are built from this read, and lastDate below carries the previous
                        // row's date while they are emitted.
                        val currentPage = submissions()
                        // Typed Any? because it is only compared for equality with each
                        // submission's date.
                        var lastDate: Any? = null
                        // The count header appears only once pagination is known; total serves
                        // both to choose the plural form and as the formatted number.
                        if (currentPage?.pagination != null) {
                            item {
                                Text(
                                    pluralStringResource(
                                        R.plurals.submission_count,
                                        currentPage.pagination.total,
                                        currentPage.pagination.total
                                    )
                                )
                            }
                        }
                        currentPage?.data?.forEach { submission ->
                            // A date header precedes each run of submissions with the same date
                            if (lastDate != submission.completedAt.date) {
                                item { submissionDateItem(submission.completedAt) }
                                // Updating after emitting the header means a list sorted by date
                                // gets one header per day, while dates that alternate would repeat
                                // headers.
                                lastDate = submission.completedAt.date
                            }
                            item {
                                // Tapping a row opens that submission; the hairline divider sits
                                // under every row, including the last one of a date group.
                                submissionItem(submission.createdByEmployee.displayName, { viewModel.openSubmission(submission) })
                                HorizontalDivider(thickness = Dp.Hairline)
                            }
                        }
                        // The spinner row shows unless pagination says this is the last page,
                        // including before any page arrives; it also counts toward
                        // totalItemsCount, so scrolling to it satisfies shouldLoadMore.
                        if (currentPage?.pagination?.isLastPage != true) {
                            item {
                                CircularProgressIndicator(
                                    modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center)
                                )
                            }
                        }
                    }
                }
            }
        }
        is Loading, is Uninitialized -> {
            // Fills the screen until the work form itself has loaded, so no filters or list are
            // shown meanwhile.
            CircularProgressIndicator(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center))
        }
        is Fail -> {
            // The dialog's retry action calls refreshSubmissions, and its other action reuses
            // onNavigateBack.
            ErrorDialog(loadState.error, { viewModel.refreshSubmissions() }, onNavigateBack)
        }
    }
}
