/*
 * Shows a review screen that lists time card hour changes grouped by day, with buttons to accept
 * them or request a correction. ReviewHourChangesScreen collects the view model's state and passes
 * it, with navigation and reload callbacks, to ReviewHourChanges. That function shows a spinner
 * until changes arrive, an error dialog if loading fails, and otherwise a lazy list of day
 * headers, each followed by one card per TimeCardHoursChanged. Each card sends TimeChange entries
 * to ChangesWorkTimes and BreakChanges entries to ChangesBreaks, and takes its labels from the
 * toLabel extensions. Date formatters are built during composition from the current locale, and
 * the clock format follows the device's 24-hour setting.
 */
package app.timesummary.changes

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import theme.AppTheme
import app.timesummary.changes.ReviewChangesViewModel.State as ReviewChangesState
import app.ui.buttons.AppButton as appButton
import app.ui.dialog2.ErrorDialog as errorDialogWithError
import app.ui.modifiers.itemIndex as positionTag
import strings.ChangesStrings
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import features.timesummary.ui.RequestChangesButton
import timecard.changes.BreakChanges
import timecard.changes.ChangeField
import timecard.changes.ChangeKind
import timecard.changes.DailyTimeCardChanges
import timecard.changes.TimeCardHoursChanged
import timecard.changes.TimeChange
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * Has no state of its own: what it shows depends only on state.changes, and each callback goes
 * straight to a button or the error dialog, so the caller decides how to navigate and reload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReviewHourChanges(
    state: ReviewChangesState,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    onAccept: () -> Unit,
    onRequestChanges: () -> Unit
) {
    Scaffold(
        modifier = Modifier.testTag("ReviewHourChangesScreen"),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(ChangesStrings.reviewHourChanges))
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.testTag("back")
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        containerColor = AppTheme.colors.background
    ) { contentPadding ->
        val timeCardDayFormatter = dayTimeSummaryFormat()
        // Uninitialized and Loading share the spinner, so the list and the footer buttons appear
        // only once a Success value exists.
        when (val changesState = state.changes) {
            Uninitialized, is Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is Fail -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding),
                    contentAlignment = Alignment.Center
                ) {
                    // The failure's error and onRefresh go to the dialog, and the trailing lambda
                    // calls onBack.
                    errorDialogWithError(changesState.error, onRefresh) {
                        onBack()
                    }
                }
            }

            is Success -> {
                // The list is keyed on the async value, so it is only extracted again when that
                // value changes. If the value is null, the list is empty: no rows are shown, but
                // the accept and request buttons still render.
                val changes: List<DailyTimeCardChanges> = remember(state.changes) {
                    state.changes() ?: emptyList()
                }
                // The list sits above a fixed footer. weight(1f) gives the list the leftover
                // height, so the buttons stay at the bottom while the list scrolls.
                Column {
                    LazyColumn(
                        modifier = Modifier
                            .padding(contentPadding)
                            .weight(1f),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each day adds one header item and then one item per time card, so the
                        // lazy list is a flat run of headers and cards.
                        for (dayIndex in changes.indices) {
                            val changesForDay = changes[dayIndex]
                            val day = changesForDay.day
                            val timeCards = changesForDay.timeCards
                            // This is the header's index in that flat list: every earlier day adds
                            // its card count plus one for its header. For example, with days of 2
                            // and 3 cards, day 0's header is at 0 and its cards at 1 and 2. Day
                            // 1's header is at 0 + (2 + 1) = 3, and its cards are at 4, 5 and 6.
                            val headerPosition = changes.take(dayIndex).sumOf { it.timeCards.size + 1 }
                            item {
                                Column {
                                    // The divider is drawn only between days, never above the
                                    // first header.
                                    if (dayIndex > 0) {
                                        HorizontalDivider()
                                    }
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = timeCardDayFormatter.format(day),
                                        style = AppTheme.typography.subtitle
                                    )
                                }
                            }
                            // headerPosition + index + 1 skips past the day's header, so each
                            // card's position tag matches its slot in the flat list traced above.
                            itemsIndexed(timeCards) { index, timeCard ->
                                TimeCardHoursChangedCard(
                                    timeCard = timeCard,
                                    modifier = Modifier.positionTag(headerPosition + index + 1)
                                )
                            }
                        }
                    }
                    // This divider separates the scrolling list from the fixed button area.
                    HorizontalDivider()
                    Column(modifier = Modifier.padding(16.dp)) {
                        appButton(
                            onAccept,
                            Modifier
                                .fillMaxWidth()
                                .testTag("accept_changes")
                        ) {
                            Text(text = stringResource(ChangesStrings.acceptChanges))
                        }
                        RequestChangesButton(
                            onRequestChanges,
                            state.hasRequestedCorrection,
                            Modifier
                                .fillMaxWidth()
                                .testTag("request_correction")
                        )
                    }
                }
            }
        }
    }
}

/**
 * Connects the view model to the screen. The delegated state recomposes on each emission, and
 * requestId is captured in the accept and correction lambdas, so both navigate for the same
 * request.
 */
@Composable
internal fun ReviewHourChangesScreen(
    viewModel: ReviewChangesViewModel,
    requestId: String,
    onBack: () -> Unit
) {
    val state by viewModel.collectAsState()
    ReviewHourChanges(
        state = state,
        onRefresh = viewModel::reload,
        onBack = onBack,
        onAccept = { viewModel.navigateToChange(requestId) },
        onRequestChanges = { viewModel.navigateToCorrection(requestId) }
    )
}

/**
 * The title formats timeCard.date with the start-time formatter, so it shows only hours and
 * minutes. Each change then gets its own column of label and details, using the body text style.
 */
@Composable
fun TimeCardHoursChangedCard(
    timeCard: TimeCardHoursChanged, modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(ChangesStrings.timeCardHours,
                    timeCard.date.format(
                        timeCardStartTimeFormater()
                    )),
                style = AppTheme.typography.title
            )
            timeCard.changes.forEach { change ->
                ProvideTextStyle(AppTheme.typography.body) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The work-time label is drawn semibold and followed by the old-to-new
                        // times. The break label uses the plain label style and is followed by one
                        // line per break entry.
                        when (change) {
                            is TimeChange -> {
                                Text(
                                    text = change.event.toLabel(),
                                    style = AppTheme.typography.label.copy(fontWeight = FontWeight.SemiBold)
                                )
                                ChangesWorkTimes(change, Modifier.testTag("work_time_changes"))
                            }

                            is BreakChanges -> {
                                Text(
                                    text = change.event.toLabel(),
                                    style = AppTheme.typography.label
                                )
                                ChangesBreaks(change, Modifier.testTag("break_time_changes"))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits a FlowRow and a Text as siblings, so both land in the caller's Column, 4dp apart. The
 * modifier, and with it the work_time_changes tag, applies only to the FlowRow, not to the author
 * line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChangesWorkTimes(timeCardChange: TimeChange, modifier: Modifier = Modifier) {
    // mergeDescendants makes the initial time, arrow and latest time read as a single
    // accessibility node.
    FlowRow(
        modifier = modifier.semantics(mergeDescendants = true) { }
    ) {
        // Both ends use the same hour-and-minute formatter, so a change is shown only at minute
        // precision.
        Text(
            text = timeCardChange.initialValue.format(timeCardStartTimeFormater()),
            modifier = Modifier.testTag("initial_time")
        )
        Text(text = " ➔ ")
        Text(
            text = timeCardChange.latestValue.format(timeCardStartTimeFormater()),
            modifier = Modifier.testTag("latest_time")
        )
    }
    // This line shows who edited and when, with the date formatted with a year.
    // LocalTextStyle.current is the body style set by the enclosing ProvideTextStyle, recoloured
    // here as secondary text.
    Text(
        text = stringResource(
            ChangesStrings.changedByOn,
            timeCardChange.author,
            timeCardChange.latestEditDate.format(editDateFormater())
        ),
        style = LocalTextStyle.current.copy(color = AppTheme.colors.textSecondary)
    )
}

/**
 * Renders one text per break entry, each spaced 16dp from the next.
 */
@Composable
fun ChangesBreaks(timeCardChange: BreakChanges, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        timeCardChange.changes.forEach { changeEntry ->
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(changeEntry.eventType.toLabel() + ": ")
                    }
                    append(changeEntry.description)
                }
            )
        }
    }
}

@Composable
private fun ChangeKind.toLabel(): String {
    return when (this) {
        ChangeKind.Added -> stringResource(ChangesStrings.added)
        ChangeKind.Changed -> stringResource(ChangesStrings.changed)
        ChangeKind.Deleted -> stringResource(ChangesStrings.deleted)
    }
}

/**
 * Maps each ChangeField to its localized label. Unlike the ChangeKind mapping, it is public.
 */
@Composable
fun ChangeField.toLabel(): String {
    return when (this) {
        ChangeField.StartTime -> stringResource(ChangesStrings.startTime)
        ChangeField.EndTime -> stringResource(ChangesStrings.endTime)
        ChangeField.Breaks -> stringResource(ChangesStrings.breaks)
    }
}

/**
 * platformLocale turns the Compose locale into a java.util.Locale. The pattern gives the short
 * weekday, the short month and the day with no year, which suits headers that are grouped by day.
 */
@Composable
private fun dayTimeSummaryFormat(): DateTimeFormatter =
    DateTimeFormatter.ofPattern("E, MMM d", Locale.current.platformLocale)

/**
 * Same fields as the day header plus a four-digit year, since an edit date may fall in a different
 * year from the shift.
 */
@Composable
private fun editDateFormater(): DateTimeFormatter =
    DateTimeFormatter.ofPattern("E, MMM d, yyyy", Locale.current.platformLocale)

/**
 * Reads the system 24-hour setting from the current context, and builds a new formatter on every
 * call, so each format call site gets its own instance.
 */
@Composable
private fun timeCardStartTimeFormater(): DateTimeFormatter =
    if (DateFormat.is24HourFormat(LocalContext.current)) {
        // Two-digit 24-hour clock, e.g. 07:05
        DateTimeFormatterBuilder()
            .appendValue(ChronoField.HOUR_OF_DAY, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .toFormatter(Locale.current.platformLocale)
    } else {
        // In 12-hour mode the hour is zero-padded: 7:05 in the evening renders as 07:05 followed
        // by the locale's PM marker.
        DateTimeFormatter.ofPattern("hh:mm a", Locale.current.platformLocale)
    }
