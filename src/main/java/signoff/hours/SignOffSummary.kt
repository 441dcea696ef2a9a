/*
 * Shows the summary step of the sign-off hours wizard, reading Mavericks state from
 * SignOffHoursViewModel and switching on its async data. While that data is uninitialized or
 * loading, the screen shows a spinner. A failure shows an error with a try-again button. On
 * success, a scrolling list shows the whole period's totals per work type and then one card per
 * day, above a fixed bottom bar. The navigator's next, back and finish actions are all triggered
 * from this UI, and the Skip action comes from the caller. Helper functions turn durations, date
 * ranges and work types into text and spoken descriptions.
 */
package signoff.hours

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import strings.ChangesStrings
import app.ui.buttons.AppButton
import app.ui.modifiers.itemIndex
import app.ui.semantics.withContentDescription
import app.ui.button.AppButtonDefaults
import theme.AppTheme
import app.work.WorkDayTimeSummary
import app.work.WorkSummary
import app.work.WorkType
import app.wiring.errorDetails
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import features.timesummary.ui.RequestChangesButton
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats each day card's date as abbreviated weekday, day number and short month name. Locale.US
 * fixes the names in English whatever the device locale is.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("E, d MMM", Locale.US)

@Composable
fun SignOffSummaryScreen(viewModel: SignOffHoursViewModel, onSkip: () -> Unit) {
    // Collecting the state here means that each state change recomposes the stateless content
    // below. That content can also be previewed or tested with a handmade State.
    val uiState by viewModel.collectAsState()

    SignOffSummaryContent(
        handler = viewModel,
        onSkip = onSkip,
        state = uiState,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignOffSummaryContent(
    handler: WizardNavigator,
    onSkip: () -> Unit,
    state: SignOffHoursViewModel.State,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier.testTag("SignOffSummaryScreen"),
        topBar = {
            Column {
                // The top bar is built for every async state, so Skip is always reachable, even
                // while loading or after a failure.
                CenterAlignedTopAppBar(
                    title = {
                        Column(
                            modifier = modifier.fillMaxWidth().animateContentSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                stringResource(ChangesStrings.summaryTitle),
                                style = AppTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                            )
                            // Invoking the Async returns its value whenever it carries one, not
                            // only on Success. When it carries none, the period line is left out
                            // and the title stands alone.
                            val period = state.data()?.period
                            if (period != null) {
                                Text(
                                    rememberDateRangeFormatted(period),
                                    modifier = Modifier.testTag("timePeriod"),
                                    style = AppTheme.typography.bodySmall,
                                )
                            }
                        }
                    },
                    navigationIcon = {},
                    actions = {
                        TextButton(
                            onClick = onSkip,
                            colors = AppButtonDefaults.textButtonColors(),
                        ) {
                            Text(stringResource(ChangesStrings.skip))
                        }
                    },
                )
                HorizontalDivider()
            }
        },
    ) { contentPadding ->
        when (val async = state.data) {
            // Both states with nothing to show yet get the same centred spinner. This branch does
            // not apply contentPadding.
            Uninitialized, is Loading -> {
                Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center).testTag("loading"))
                }
            }
            is Fail -> {
                // errorDetails maps the throwable to a title and message. How each is worded
                // depends on that mapping.
                val errorDetails = errorDetails(async.error)
                Box(Modifier.fillMaxSize().testTag("errorBody")) {
                    Column(
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(errorDetails.title, modifier = Modifier.testTag("error_title"))
                        Text(errorDetails.message, modifier = Modifier.testTag("error"))
                        // The try-again button is wired to the navigator's back action. Nothing in
                        // this composable starts a reload.
                        TextButton(
                            onClick = handler::back,
                            modifier = Modifier.fillMaxWidth().testTag("tryReload"),
                            colors = AppButtonDefaults.textButtonColors(),
                        ) {
                            Text(stringResource(ChangesStrings.tryAgain))
                        }
                    }
                }
            }
            is Success -> {
                // Success holds the loaded summary, so the non-null assertion holds unless the
                // success value itself is null, which would throw here.
                val summary = async()!!
                Column(Modifier.padding(contentPadding)) {
                    // weight(1f) gives the list all the height left over after the bottom bar is
                    // measured. This keeps Next and Request changes pinned at the bottom while the
                    // day cards scroll.
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The period totals form the first list item, so they scroll away together
                        // with the day cards instead of staying fixed.
                        item {
                            Column {
                                Spacer(Modifier.height(16.dp))
                                TotalPeriodSummary(
                                    summary.overview,
                                    Modifier.padding(start = 16.dp).itemIndex(0),
                                )
                                Spacer(Modifier.height(16.dp))
                            }
                        }
                        itemsIndexed(summary.workDaySummaries) { index, day ->
                            DayTimeSummary(day, Modifier.itemIndex(index))
                        }
                    }
                    Surface(color = AppTheme.colors.surface) {
                        HorizontalDivider()
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            AppButton(
                                onClick = handler::next,
                                modifier = Modifier.fillMaxWidth().testTag("next"),
                            ) {
                                Text(stringResource(ChangesStrings.next))
                            }
                            // The comparison with true turns a null value into false. The button
                            // is read-only only when a correction has already been submitted.
                            RequestChangesButton(
                                onClick = handler::finish,
                                readOnly = async()?.hasSubmittedCorrection == true,
                                modifier = Modifier.fillMaxWidth().testTag("request_correction"),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * toHours gives the total whole hours and toMinutesPart the leftover minutes from 0 to 59. For
 * example, 465 minutes gives 7 and 45, and 26 hours 5 minutes gives 26 and 5, because hours are
 * not wrapped into days.
 */
@Composable
private fun Duration.toLabel(): String =
    stringResource(ChangesStrings.durationLabel, toHours(), toMinutesPart())

/**
 * Uses the same hours and minutes split as toLabel, but through a different string resource, so
 * screen readers get a wording separate from the visible label.
 */
@Composable
private fun Duration.toLabelDescription(): String =
    stringResource(ChangesStrings.durationDescription, toHours(), toMinutesPart())

@Composable
fun rememberDateRangeFormatted(range: ClosedRange<LocalDate>?, abbreviated: Boolean = false): String =
    remember(range) {
        if (range == null) {
            ""
        } else {
            // The pattern depends on whether both ends fall in the same year. If they do, each end
            // is formatted from the month alone. If not, each end also shows the day and a
            // four-digit year.
            val formatter = DateTimeFormatter.ofPattern(
                if (range.start.year == range.endInclusive.year) {
                    "MMM" + (if (abbreviated) "" else "") + ""
                } else {
                    "MMM" + (if (abbreviated) "" else "") + ", d, yyyy"
                }
            )
            // Both ends use the same formatter and are joined with a spaced hyphen.
            formatter.format(range.start) + " - " + formatter.format(range.endInclusive)
        }
    }

@Composable
fun WorkType.toLabel(): String = when (this) {
    WorkType.Regular -> ""
    WorkType.OverTime -> ""
    WorkType.DoubleTime -> ""
    WorkType.PaidTimeOff -> ""
    WorkType.Break -> ""
}

@Composable
fun WorkType.toLabelAbbreviated(): String = when (this) {
    WorkType.Regular -> ""
    WorkType.OverTime -> ""
    WorkType.DoubleTime -> ""
    WorkType.PaidTimeOff -> ""
    WorkType.Break -> ""
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DayTimeSummary(summary: WorkDayTimeSummary, modifier: Modifier = Modifier) {
    // Each card has a header row with the date, an optional edited marker and the day's total,
    // followed by one small item per work type.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
    ) {
        Column(
            modifier = modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row {
                ProvideTextStyle(AppTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)) {
                    // The merged semantics let a screen reader announce the date, the edited
                    // marker and the total as one node.
                    Row(
                        modifier = modifier.semantics(mergeDescendants = true) { }.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = dateFormatter.format(summary.date), modifier = Modifier.testTag("date"))
                        // This weighted spacer takes up the free width, pushing the edited marker
                        // and the total to the end of the row.
                        Spacer(Modifier.weight(1f))
                        if (summary.wasEdited) {
                            Text(
                                stringResource(ChangesStrings.edited),
                                modifier = Modifier.testTag("edited"),
                                style = AppTheme.typography.bodySmall.copy(color = AppTheme.colors.textSecondary),
                            )
                            Spacer(Modifier.width(8.dp))
                        }
                        // The visible text is the compact duration label. withContentDescription
                        // replaces what is spoken with the longer description.
                        Text(
                            summary.total.toLabel(),
                            modifier = Modifier.withContentDescription(summary.total.toLabelDescription()),
                        )
                    }
                }
            }
            // FlowRow wraps the per-type items onto new lines when the card is too narrow to fit
            // them all in one row.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(38.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                summary.summary.forEach { hours ->
                    DayPeriodSummaryItem(hours, Modifier.testTag("dayHours[${hours.type.name}]"))
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TotalPeriodSummary(hours: List<WorkSummary>, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        FlowRow(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            hours.forEach { summary ->
                TotalPeriodSummaryItem(summary, Modifier.testTag("dayHours[${summary.type}]"))
            }
        }
    }
}

@Composable
private fun DayPeriodSummaryItem(item: WorkSummary, modifier: Modifier = Modifier) {
    // Builds the spoken text from full-length strings while the visible text stays short. The
    // abbreviated type is read as the full type label, and the duration is read as its
    // description.
    ProvideTextStyle(AppTheme.typography.caption) {
        // Merges the children into one accessibility node.
        Column(
            modifier = modifier.semantics(mergeDescendants = true) { },
        ) {
            val label = item.type.toLabel()
            val abbreviatedLabel = item.type.toLabelAbbreviated()
            Text(
                abbreviatedLabel,
                modifier = Modifier.semantics { contentDescription = label },
            )
            Spacer(Modifier.height(4.dp))
            val description = item.time.toLabelDescription()
            Text(
                text = item.time.toLabel(),
                modifier = Modifier.semantics { contentDescription = description },
            )
        }
    }
}

@Composable
private fun TotalPeriodSummaryItem(item: WorkSummary, modifier: Modifier = Modifier) {
    // The minimum width of 94 dp gives totals with short labels a common width, so a wrapped line
    // stays more even. Merging makes each label and value pair one accessibility node.
    Column(
        modifier = modifier.widthIn(min = 94.dp).semantics(mergeDescendants = true) { },
    ) {
        // Unlike the day items, the period totals show the full type label and the plain duration
        // label. No separate spoken description is set.
        val label = item.type.toLabel()
        val labelStyle = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
        Text(label, style = labelStyle)
        Text(
            item.time.toLabel(),
            style = AppTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
