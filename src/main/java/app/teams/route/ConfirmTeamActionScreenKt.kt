package app.teams.route

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastMap
import androidx.core.os.BundleCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavType
import app.R
import app.outcome.Outcome
import outcome.failure
import outcome.asOutcome
import app.obronix.ObroNixLauncher
import com.elvotec.crew.features.clock.presentation.Launcher
import access.AccessCallback as FeatureAccessValidator
import access.LocalAccessCallback as LocalFeatureAccessValidator
import app.access.Feature as AppFeature
import app.teams.action.ActionType
import app.teams.action.displayName
import app.teams.action.displayNameRes as requestCode
import teamtime.ui.TeamMember
import app.teams.ui.TeamMembersCard
import app.timecard9.ObroNixSummary
import fragments.LocalFragmentManager
import app.ui.datetime.LocalDateTimePicker
import app.ui.dialog2.DurationScrollPicker
import app.ui.dialog2.ErrorDialog
import app.ui.dialog2.rememberPickerState
import theme.AppTheme
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import com.elvotec.crew.features.clock.presentation.ClockInObroNixSelectorBottomSheet
import com.elvotec.crew.features.teams.action.confirm.InputValidationErrors
import java.lang.reflect.Field
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toKotlinDuration
import timber.log.Timber

/**
 * Stores the enum by its name in both the bundle and the route. valueOf throws
 * IllegalArgumentException for an unknown name, so renaming an ActionType constant breaks any
 * saved state or route that still holds the old name.
 */
private val actionTypeNavType: NavType<ActionType> = object : NavType<ActionType>(false) {
    override fun parseValue(value: String): ActionType = ActionType.valueOf(value)

    override fun put(bundle: Bundle, key: String, value: ActionType) {
        bundle.putString(key, value.name)
    }

    // Uri.encode keeps the name valid inside a route. For plain identifier names it leaves the
    // text unchanged.
    override fun serializeAsValue(value: ActionType): String =
        Uri.encode(value.name)

    // Returns null only when the key is absent. A key that is present but holds an unknown name
    // throws.
    override fun get(bundle: Bundle, key: String): ActionType? =
        bundle.getString(key)?.let { ActionType.valueOf(it) }
}

/** Formats the start and end times shown in the sheet. */
private val timeFormatter = DateTimeFormatterBuilder()
    .appendPattern("h:mm a")

@Composable
private fun ActionErrorDialog(
    state: Fail<*>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val error = state.error
    when {
        // An InputValidationErrors with an empty list falls back to the generic dialog for that
        // error. Both InputValidationErrors branches pass only onConfirm.
        error is InputValidationErrors && error.errors.isEmpty() ->
            ErrorDialog(error, onDismiss = onConfirm)
        error is InputValidationErrors -> {
            // The when has no else branch, so a new InputValidationError subtype will not compile
            // until it is given a message.
            val description = error.errors.fastMap { validationError ->
                val messageRes = when (validationError) {
                    is InputValidationError.InvalidStartTime -> R.string.error_invalid_start_time
                    is InputValidationError.InvalidEndTime -> R.string.error_invalid_end_time
                    is InputValidationError.InvalidBreak -> R.string.error_invalid_break
                    is InputValidationError.MissingObroNix -> R.string.error_missing_cost_allocation
                }
                // fastMap is inline, which is what lets the composable stringResource be called
                // inside the lambda. The messages are joined one per line below.
                stringResource(messageRes)
            }
            ErrorDialog(
                message = { Text(description.joinToString("\n")) },
                onDismiss = onConfirm,
            )
        }
        else -> ErrorDialog(state.error, onRetry = onDismiss, onDismiss = onConfirm)
    }
}

@Composable
private fun BreakDurationPicker(
    duration: Duration?,
    onPicked: (Duration) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on duration. A null duration defaults to 30 minutes, which seeds the picker with "30".
    val previous = remember(duration) { duration ?: Duration.ofMinutes(30) }
    // The picker state holds minutes as a string. On confirm, a null value falls back to previous.
    val state = rememberPickerState(previous.toMinutes().toString())
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    val selected = state.value?.toLong()?.let(Duration::ofMinutes) ?: previous
                    onPicked(selected)
                },
            ) {
                Text(stringResource(R.string.done))
            }
        },
        title = { Text(stringResource(R.string.add_break)) },
        text = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.break_duration_minutes),
                    style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                )
                // Up to 120 minutes in 1-minute steps. The default of 30 matches the fallback in
                // previous.
                DurationScrollPicker(
                    maxValue = 120.minutes,
                    step = 1.minutes,
                    defaultValue = 30.minutes.inWholeMinutes,
                    state = state,
                    textStyle = AppTheme.typography.body,
                )
            }
        },
        tonalElevation = 0.dp,
    )
}

@Composable
fun ConfirmTeamActionScreen(
    viewModel: ConfirmTeamActionViewModel,
    finished: Boolean,
    onNavigationEvent: (ActionIntent) -> Unit,
) {
    val state by viewModel.collectAsState()
    val dateTimePicker = LocalDateTimePicker.current
    val async = state.actionResult
    if (async is Fail) {
        ActionErrorDialog(
            state = async,
            onConfirm = { viewModel.onEvent(ConfirmTeamActionEvent.Clear) },
            onDismiss = { viewModel.onEvent(ConfirmTeamActionEvent.Start) }
        )
    }
    if (async is Loading) {
        Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }

    TeamClockInActionSheetContent(
        state = state,
        finished = finished,
        onEvent = { event ->
            when (event) {
                is TimeBoundary -> {
                    // Only the past year up to now can be chosen, so future times are never
                    // selectable. Both bounds are taken when the row is tapped.
                    val minDateTime = LocalDateTime.now().minusYears(1)
                    val maxDateTime = LocalDateTime.now()
                    val initialDateTime = run {
                        when (event) {
                            is TimeBoundary.EndTime -> event.time ?: LocalDateTime.now()
                            is TimeBoundary.StartTime -> event.time ?: LocalDateTime.now()
                        }
                    }
                    val zoneId = ZoneId.systemDefault()
                    dateTimePicker.showDateTimePicker(
                        minDateTime,
                        maxDateTime,
                        initialDateTime,
                        zoneId,
                        onDismiss = { dispatchNowEvent(event, viewModel) },
                        onSelected = { dispatchEventAt(event, viewModel, it) },
                        onError = { },
                    )
                }
                is ConfirmAction -> onNavigationEvent(event)
                is ConfirmTeamActionEvent -> viewModel.onEvent(event)
            }
        },
    )
}

private fun dispatchNowEvent(
    event: TimeBoundary,
    viewModel: ConfirmTeamActionViewModel
) {
    dispatchTimeEvent(event, viewModel, LocalDateTime.now())
}

private fun dispatchEventAt(
    event: TimeBoundary,
    viewModel: ConfirmTeamActionViewModel,
    selected: LocalDateTime,
) {
    dispatchTimeEvent(event, viewModel, selected)
}

private fun dispatchTimeEvent(
    event: TimeBoundary,
    viewModel: ConfirmTeamActionViewModel,
    time: LocalDateTime,
) {
    viewModel.onEvent(
        when (event) {
            is TimeBoundary.EndTime -> ConfirmTeamActionEvent.SetEndTime(time)
            is TimeBoundary.StartTime -> ConfirmTeamActionEvent.SetStartTime(time)
        }
    )
}

/** Card holding a padded row with the details of a single action. */
@Composable
fun TeamActionCard(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
        ),
    ) {
        // The end padding is smaller than the start padding, leaving room for the trailing chevron
        // that rows place last.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp)
                .padding(vertical = 16.dp),
        ) {
            content()
        }
    }
}

@Composable
fun TeamClockInActionSheetContent(
    state: ConfirmBulkActionState,
    finished: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (ActionIntent) -> Unit,
) {
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Close button and header
        Row(
            modifier = Modifier.padding(start = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { dismissSheet(onEvent) }) {
                // AutoMirrored.ArrowBack flips direction in right-to-left layouts. Close is used
                // only once finished.
                val closeIcon = remember(finished) {
                    if (finished) Icons.Default.Close else Icons.AutoMirrored.Filled.ArrowBack
                }
                Icon(closeIcon, contentDescription = "Close")
            }
            Spacer(Modifier.size(16.dp))
            Text(text = state.actionType.displayName())
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Team members
            if (state.isLoading) {
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = AppTheme.colors.surface,
                        contentColor = AppTheme.colors.onSurface,
                    ),
                ) {
                    CircularProgressIndicator(Modifier.padding(16.dp))
                }
            } else {
                TeamMembersCard(
                    members = state.members,
                    onClick = { submitSelection(onEvent, state) },
                    title = { Text(stringResource(R.string.team_members)) },
                )
            }

            // Cost allocation
            if (state.actionType == ActionType.ClockIn || state.actionType == ActionType.SwitchObroNix) {
                val launcher = obroNixSelectorLauncher(
                    onResult = { result -> handleObroNixResult(onEvent, result) }
                )
                val requestCode = state.actionType.requestCode()
                val featureAccessValidator = LocalFeatureAccessValidator.current
                // The lambda is rebuilt only when orgId changes. The state, launcher and
                // requestCode it captures are those of the composition in which orgId last
                // changed.
                val onObroNixClick = remember(state.orgId) {
                    { launchProjectTrackingFlow(state, featureAccessValidator, launcher, requestCode) }
                }
                state.obroNix?.let { allocation ->
                    TeamActionCard(
                        modifier = modifier
                            .semantics(mergeDescendants = true) { }
                            .clickable(
                                onClickLabel = stringResource(R.string.change_cost_allocation),
                                role = Role.Button,
                                onClick = onObroNixClick,
                            ),
                    ) {
                        Row(Modifier.fillMaxWidth()) {
                            Column(Modifier.weight(1f)) {
                                // Merged so a screen reader reads project and work site as one
                                // item.
                                Column(Modifier.semantics(mergeDescendants = true) { }) {
                                    Row {
                                        Icon(
                                            Icons.Default.LocationOn,
                                            contentDescription = null,
                                            tint = AppTheme.colors.onSurfaceVariant,
                                        )
                                        Spacer(Modifier.width(8.dp))
                                        Text(allocation.projectInfo?.name ?: "")
                                    }
                                    Text(
                                        text = allocation.workSite?.name ?: "",
                                        modifier = modifier.padding(start = 32.dp),
                                    )
                                }
                                val costCode = allocation.costCode
                                if (costCode != null) {
                                    Column(Modifier.semantics(mergeDescendants = true) { }) {
                                        Spacer(Modifier.height(8.dp))
                                        Row {
                                            Text(
                                                text = "#",
                                                modifier = Modifier
                                                    .semantics { contentDescription = "" }
                                                    .width(24.dp),
                                            )
                                            Spacer(Modifier.width(8.dp))
                                            // Shows the code unless it is blank, otherwise the
                                            // description. For example, code "100" with
                                            // description "Framing" shows "100" with "Framing"
                                            // beneath it, while a blank code shows only "Framing".
                                            Text(costCode.code.takeUnless { it.isBlank() } ?: costCode.name)
                                        }
                                        // The description is shown as a second line only when the
                                        // code was shown above, so it never appears twice.
                                        if (costCode.code.isNotBlank() && costCode.name.isNotBlank()) {
                                            Text(
                                                text = costCode.name,
                                                modifier = modifier.padding(start = 32.dp),
                                            )
                                        }
                                    }
                                }
                            }
                            Icon(
                                Icons.Default.KeyboardArrowRight,
                                contentDescription = null,
                                tint = AppTheme.colors.onSurfaceVariant,
                            )
                        }
                    }
                } ?: ActionDataRow(
                    leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                    label = { Text(stringResource(R.string.cost_allocation)) },
                    text = { Text(stringResource(R.string.select)) },
                    onClick = onObroNixClick,
                )
            }

            // Start time
            if (state.actionType == ActionType.ClockIn || state.actionType == ActionType.AddBreak || state.actionType == ActionType.SwitchObroNix) {
                ActionDataRow(
                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                    label = { Text(stringResource(R.string.start_time)) },
                    text = {
                        val startTime = remember(state.startTime) {
                            // toFormatter() builds a new formatter on every call. Keying remember
                            // on startTime limits that to changes of the time. With an English
                            // locale, 14:05 shows as "2:05 PM", and a null time shows as empty
                            // text.
                            state.startTime?.format(timeFormatter.toFormatter()) ?: ""
                        }
                        Text(startTime)
                    },
                    onClick = { emitStartTimeEvent(onEvent, state) },
                )
            }

            // End time
            if (state.actionType == ActionType.ClockOut) {
                ActionDataRow(
                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                    label = { Text(stringResource(R.string.end_time)) },
                    text = {
                        val endTime = remember(state.endTime) {
                            // Same format as the start time. For example, 09:30 shows as "9:30
                            // AM".
                            state.endTime?.format(timeFormatter.toFormatter()) ?: ""
                        }
                        Text(endTime)
                    },
                    onClick = { emitEndTimeEvent(onEvent, state) },
                )
            }

            // Break duration
            if (state.actionType == ActionType.AddBreak) {
                val showDurationPicker = remember { mutableStateOf(false) }
                if (isDurationPickerOpen(showDurationPicker)) {
                    BreakDurationPicker(
                        duration = state.breakDuration,
                        onPicked = { onDurationPicked(onEvent, showDurationPicker, it) },
                        onDismiss = { dismissDurationPicker(showDurationPicker) },
                    )
                }
                ActionDataRow(
                    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
                    label = { Text(stringResource(R.string.break_duration)) },
                    text = {
                        val breakDuration = remember(state.breakDuration) {
                            // Kotlin's Duration.toString renders 90 minutes as "1h 30m" and 30
                            // minutes as "30m". A null break shows empty text, while the content
                            // description falls back to the no_break string.
                            state.breakDuration?.toKotlinDuration()?.toString() ?: ""
                        }
                        val description = breakDuration.takeUnless { it.isBlank() }
                            ?: stringResource(R.string.no_break)
                        Text(
                            text = breakDuration,
                            modifier = Modifier.semantics { contentDescription = description },
                        )
                    },
                    onClick = { openDurationPicker(showDurationPicker) },
                )
            }

            // Action button
            Button(
                onClick = { emitCancel(onEvent) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = state.actionType.displayName())
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

private fun submitSelection(onEvent: (ActionIntent) -> Unit, state: ConfirmBulkActionState) {
    onEvent(ConfirmAction.ShowMoreMembers(state.members.map { it.id }))
}

private fun handleObroNixResult(
    onEvent: (ActionIntent) -> Unit,
    result: Outcome<ObroNixSummary>,
) {
    // Each cast depends on isSuccess and isFailure matching the Success and Failure subtypes. A
    // failure is only logged, and the sheet's state is left unchanged.
    if (result.isSuccess) {
        val allocation = (result as Outcome.Success<ObroNixSummary>).value
        onEvent(ConfirmTeamActionEvent.SetObroNix(allocation))
    }
    if (result.isFailure) {
        val error = (result as Outcome.Failure).error
        Timber.tag("ConfirmTeamActionScreen")
            .e("Failed to get cost allocation due to:\n%s", error)
    }
}

private fun launchProjectTrackingFlow(
    state: ConfirmBulkActionState,
    featureAccessValidator: FeatureAccessValidator,
    obroNixLauncher: ObroNixLauncher?,
    requestCode: Int,
) {
    // Without an orgId the tap returns before feature validation, and no selector is opened.
    val orgId = state.orgId ?: return
    // The selector is shown only from inside the PROJECT_TRACKING validation callback.
    featureAccessValidator.checkAccess(AppFeature.PROJECT_TRACKING) {
        obroNixLauncher?.show(
            orgId = orgId,
            resultType = Launcher.ResultType.Summary,
            requestCode = requestCode,
            titleRes = R.string.select_cost_allocation,
        )
    }
}

private fun emitEndTimeEvent(onEvent: (ActionIntent) -> Unit, state: ConfirmBulkActionState) {
    onEvent(TimeBoundary.EndTime(state.endTime))
}

private fun emitStartTimeEvent(onEvent: (ActionIntent) -> Unit, state: ConfirmBulkActionState) {
    onEvent(TimeBoundary.StartTime(state.startTime))
}

private fun isDurationPickerOpen(state: MutableState<Boolean>) =
    state.value

private fun setDurationPickerOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onDurationPicked(
    onEvent: (ActionIntent) -> Unit,
    showDurationPicker: MutableState<Boolean>,
    picked: Duration,
) {
    setDurationPickerOpen(showDurationPicker, false)
    onEvent(ConfirmTeamActionEvent.SetBreakDuration(picked))
}

private fun dismissDurationPicker(showDurationPicker: MutableState<Boolean>) {
    setDurationPickerOpen(showDurationPicker, false)
}

private fun openDurationPicker(showDurationPicker: MutableState<Boolean>) {
    setDurationPickerOpen(showDurationPicker, true)
}

private fun emitCancel(onEvent: (ActionIntent) -> Unit) {
    onEvent(ConfirmTeamActionEvent.Start)
}

private fun dismissSheet(onEvent: (ActionIntent) -> Unit) {
    onEvent(ConfirmAction.Close)
}

@Composable
fun showBreakDurationPicker(
    duration: Duration?,
    onPicked: (Duration) -> Unit,
    onDismiss: () -> Unit,
) {
    BreakDurationPicker(duration = duration, onPicked = onPicked, onDismiss = onDismiss)
}

@Composable
fun obroNixSelectorLauncher(
    onResult: (Outcome<ObroNixSummary>) -> Unit,
): ObroNixLauncher? {
    // Without a FragmentManager there is nowhere to show the sheet or listen for its result.
    // Callers get null, and launchProjectTrackingFlow's `?.show` then makes a tap do nothing.
    val fragmentManager = LocalFragmentManager.current ?: run {
        Timber.tag("costSelectLauncher")
            .e("Can't load FragmentManager via LocalProvider ")
        return null
    }

    // The selector is reached through the bottom sheet's companion object.
    val launcherInstance = remember {
        // A Kotlin companion object is stored as a static field named "Companion". If the class
        // has none, the exception is logged, the field is null, and the function returns null.
        val field: Field? = try {
            ClockInObroNixSelectorBottomSheet::class.java.getDeclaredField("Companion")
        } catch (e: NoSuchFieldException) {
            Timber.tag("costSelectLauncher").e(e, "Can't load ClockInObroNixSelectorBottomSheet via reflection")
            null
        }
        // get(null) works because the field is static. `as?` turns a companion that is not a
        // Launcher into null, which also makes the function return null.
        field?.get(null) as? Launcher
    } ?: return null

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on both values so the listener is registered again whenever the fragment manager or
    // launcher changes.
    LaunchedEffect(fragmentManager, launcherInstance) {
        val key = "confirmClockIn"
        // The result key is the fixed "confirmClockIn" whatever the request code, so every caller
        // shares one listener slot, and a later registration for the key replaces the earlier one.
        // Tying the listener to lifecycleOwner means results are delivered only while it is at
        // least STARTED, and the listener is dropped when it is destroyed.
        fragmentManager.setFragmentResultListener(key, lifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("cancelled")) {
                // A cancelled selection is not reported to onResult.
                failure("cancelled")
            } else if (bundle.containsKey("error")) {
                // containsKey is checked before reading, so an "error" entry holding null still
                // reports a failure, as "Unknown error".
                val errorMsg = bundle.getString("error") ?: "Unknown error"
                onResult(failure(errorMsg))
            } else {
                // A missing parcelable and one without projectInfo are both reported as the same
                // "Unknown error" failure.
                val resObroNix = BundleCompat.getParcelable(bundle, "obroNix",
                    ObroNixSummary::class.java)
                onResult(
                    resObroNix.takeIf { it?.projectInfo != null }?.asOutcome()
                        ?: failure("Unknown error")
                )
            }
        }
    }

    // Remembered on the same keys so callers see a stable launcher across recompositions. It binds
    // the fragment manager, so callers pass only orgId, result type, request code and title.
    return remember(launcherInstance, fragmentManager) {
        object : ObroNixLauncher {
            override fun show(
                orgId: Int,
                resultType: Launcher.ResultType,
                requestCode: Int,
                titleRes: Int,
            ) {
                launcherInstance.show(fragmentManager, orgId, resultType, requestCode, titleRes)
            }
        }
    }
}

/**
 * Always returns the same shared instance.
 */
fun rememberActionTypeNavType(): NavType<ActionType> = actionTypeNavType

fun TeamMember.toItem(): TeamActionMember = TeamActionMember(
    id = id,
    name = name,
    timeCardId = timeCardId
)

@Composable
fun ActionDataRow(
    leadingIcon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Merged semantics plus a Button role make the whole row one focusable, clickable element.
    TeamActionCard(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .clickable(role = Role.Button, onClick = onClick)
    ) {
        // Only the leading icon takes onSurfaceVariant. The label and text keep the card's
        // onSurface colour.
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.onSurfaceVariant) {
            leadingIcon()
        }
        Spacer(Modifier.width(4.dp))
        label()
        // The weighted spacer pushes the text and chevron to the row's end.
        Spacer(Modifier.weight(1f))
        text()
        Icon(
            Icons.Default.KeyboardArrowRight,
            contentDescription = null,
            tint = AppTheme.colors.onSurfaceVariant,
        )
    }
}
