/*
 * Builds the screen that lists cost allocations, lets the user edit them, and guards against
 * losing unsaved changes, using Jetpack Compose. The view-model-bound ObroNixScreen collects
 * ProjectCostAllocationsState and passes it, along with view-model callbacks, to the stateless
 * ObroNixScreen. That screen keeps three pieces of local UI state: the selected row, the pending
 * delete index and whether the discard dialog is visible. Tapping a card sets the selected index,
 * which shows ObroNixActionSheet. Each sheet action runs its callback and then clears the
 * selection, which hides the sheet again. ObroNixListHeader and DurationErrorValueLabel show the
 * total duration, plus warnings for unallocated or over-allocated time.
 */
package allocation.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.AppButtonDefaults
import card.invokeCostAllocationCard
import com.airbnb.mvrx.withState
import com.elvotec.crew.R
import dialog.invokeConfirmationDialog
import app.ui.dialog2.ErrorDialog as invokeErrorDialog
import app.cache2.Duration2 as WorkDuration
import formatting.formatDuration
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.auth.model.LoadingState
import theme.AppTheme
import app.obronix.ObroNixViewModel as CostAllocationsViewModel
import app.obronix.ProjectCostAllocationsState

/**
 * Shows the cost allocations of [state] and lets them be edited while in edit mode.
 *
 * @param state the screen's state
 * @param navigateBack function to call to navigate back to the previous screen
 * @param onAddObroNix function to call when a cost allocation should be added
 * @param onUpdateObroNix function to call with the index and allocation to update
 * @param onSave function to call when the allocations should be saved
 * @param onDeleteAllocation function to call with the index of the allocation to delete
 * @param onEditDuration function to call with the index and allocation whose duration should be edited
 * @param onShowMetaData function to call when metadata should be displayed for an allocation
 * @param onDismissError function to call when error should be dismissed
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObroNixScreen(
    state: ProjectCostAllocationsState,
    navigateBack: () -> Unit,
    onAddObroNix: (() -> Unit)?,
    onUpdateObroNix: (Int, ObroNix) -> Unit,
    onSave: () -> Unit,
    onDeleteAllocation: (Int) -> Unit,
    onEditDuration: (Int, ObroNix) -> Unit,
    onShowMetaData: (ObroNix.ParsedMetadata) -> Unit,
    onDismissError: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully in one step, with no half-height stop.
    val actionSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Index into state.effectiveCostAllocations of the row whose action sheet is open, or null
    // when no sheet is shown; it is the only thing that drives the sheet.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // Despite its name, this flag only controls the discard-changes confirmation dialog shown when
    // leaving with pending input.
    var isErrorVisible by remember { mutableStateOf(false) }
    // Index waiting for delete confirmation; while it is non-null the delete dialog is shown.
    var editingIndex by remember { mutableStateOf<Int?>(null) }

    // The effect restarts whenever selectedIndex changes, so the sheet's suspending hide/show
    // animation always follows the latest selection.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex == null) {
            actionSheetState.hide()
        } else {
            actionSheetState.show()
        }
    }

    // leaving with unsaved changes asks for confirmation first
    BackHandler {
        // A null costAllocationsInput means nothing is pending, so it leaves at once; any pending
        // input opens the discard dialog instead.
        if (state.costAllocationsInput == null) {
            navigateBack()
        } else {
            isErrorVisible = true
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.title_job_costs)
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (state.costAllocationsInput == null) {
                                // Same rule as the BackHandler, so the system back gesture and the
                                // toolbar arrow behave the same way.
                                navigateBack()
                            } else {
                                isErrorVisible = true
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.action_cancel)
                        )
                    }
                },
                actions = {
                    if (state.isEditMode) {
                        // Save appears only in edit mode and stays disabled while state.isValid()
                        // is false.
                        TextButton(
                            enabled = state.isValid(),
                            onClick = { onSave() }
                        ) {
                            Text(
                                text = stringResource(R.string.action_save)
                            )
                        }
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(padding)
        ) {
            // The header is the first lazy item, so it scrolls together with the cards.
            item {
                // Outside edit mode onAdd is null, which hides the header's add button.
                ObroNixListHeader(
                    totalDuration = state.totalPaidDuration,
                    overAllocatedDuration = state.overAllocatedDuration,
                    unallocatedTime = state.shortfallInputDuration,
                    onAdd = if (state.isEditMode) onAddObroNix else null
                )
            }
            state.effectiveCostAllocations.let { allocations ->
                itemsIndexed(
                    items = allocations
                ) { index: Int, allocation: ObroNix ->
                    invokeCostAllocationCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 0.dp,
                                bottom = 16.dp
                            )
                            .run {
                                // A card is tappable in edit mode, or when its metadata has any
                                // time to show; otherwise the modifier is returned unchanged and
                                // the card takes no clicks. The same condition sets isEnabled.
                                when {
                                    state.isEditMode -> clickable { selectedIndex = index }
                                    allocation.parsedMetadata?.hasAnyTime() == true -> clickable { selectedIndex = index }
                                    else -> this
                                }
                            },
                        allocation = allocation,
                        isEnabled = state.isEditMode || allocation.parsedMetadata?.hasAnyTime() == true,
                        isFlagged = state.obroNixSource == AllocationSource.Automatic &&
                            allocation.parsedMetadata?.hasAnyTime() == true
                    )
                }
            }
        }

        // The delegated var is copied to a local val so the compiler can smart-cast it to non-null
        // in the checks below.
        val index = selectedIndex
        // Looks up the selected allocation in the same list the cards were built from, so the
        // index refers to the row that was tapped.
        val selectedAllocation = if (index != null) state.effectiveCostAllocations[index] else null
        if (index != null && selectedAllocation != null) {
            // The sheet lambdas capture this index and allocation, so actions target the row that
            // was tapped even after the selection is cleared.
            ObroNixActionSheet(
                modifier = Modifier,
                sheetState = actionSheetState,
                canEdit = state.isEditMode,
                canShowMetadata = selectedAllocation.parsedMetadata?.hasAnyTime() == true,
                onShowMetadata = {
                    val metadata = selectedAllocation.parsedMetadata
                    if (metadata != null) {
                        // Details are forwarded only when metadata exists; otherwise the action
                        // does nothing.
                        onShowMetaData(metadata)
                    }
                },
                onUpdateObroNix = { onUpdateObroNix(index, selectedAllocation) },
                onDelete = { editingIndex = index },
                onDismissRequest = { selectedIndex = null },
                onEditDuration = { onEditDuration(index, selectedAllocation) }
            )
        }

        // Confirming calls navigateBack directly and drops the pending input without saving;
        // dismissing only hides the dialog.
        if (isErrorVisible) {
            invokeConfirmationDialog(
                title = stringResource(R.string.title_discard_changes),
                message = stringResource(R.string.message_discard_changes),
                onDismissed = { isErrorVisible = false },
                onConfirmed = navigateBack
            )
        }

        // A local copy lets onConfirmed capture a non-null index; dismissing the dialog clears
        // editingIndex and deletes nothing.
        val deleteIndex = editingIndex
        if (deleteIndex != null) {
            invokeConfirmationDialog(
                title = stringResource(R.string.title_delete_allocation),
                message = stringResource(R.string.message_delete_allocation),
                onDismissed = { editingIndex = null },
                onConfirmed = { onDeleteAllocation(deleteIndex) }
            )
        }

        // While a save is loading, a centred spinner is drawn over the content. The error dialog
        // is considered only when no save is loading.
        if (state.saveRequest is LoadingState<*>) {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center)
            )
        } else if (state.saveErrorDetails != null) {
            // Retry is offered only when the error allows it, and it calls onSave again;
            // dismissing goes through onDismissError.
            invokeErrorDialog(
                title = state.saveErrorDetails.message,
                message = state.saveErrorDetails.message,
                onRetry = if (state.saveErrorDetails.canRetry) onSave else null,
                onDismiss = onDismissError
            )
        }
    }
}

/**
 * Bottom sheet with the actions available for the selected cost allocation.
 * Each action dismisses the sheet after it ran.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObroNixActionSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    canEdit: Boolean,
    canShowMetadata: Boolean,
    onShowMetadata: () -> Unit,
    onUpdateObroNix: () -> Unit,
    onDelete: () -> Unit,
    onDismissRequest: () -> Unit,
    onEditDuration: () -> Unit,
) {
    // onDismissRequest is also called when the user swipes the sheet away or taps outside it, so
    // every way of closing clears the selection the same way.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        tonalElevation = 0.dp
    ) {
        // Editing actions appear only when canEdit is true, which the screen sets from edit mode.
        if (canEdit) {
            TextButton(
                onClick = {
                    onUpdateObroNix()
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = AppButtonDefaults.textButtonColors()
            ) {
                Text(
                    text = stringResource(R.string.action_change_cost_code)
                )
            }
            // The action runs before onDismissRequest, so the callback still sees the row it was
            // opened for before the selection is cleared.
            TextButton(
                onClick = {
                    onEditDuration()
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = AppButtonDefaults.textButtonColors()
            ) {
                Text(
                    text = stringResource(R.string.action_edit_duration)
                )
            }
        }
        // Independent of canEdit, so rows outside edit mode can still open the sheet just to view
        // their details.
        if (canShowMetadata) {
            TextButton(
                onClick = {
                    onShowMetadata()
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = AppButtonDefaults.textButtonColors()
            ) {
                Text(
                    text = stringResource(R.string.action_show_details)
                )
            }
        }
        // Delete comes last and uses the error colour; in the screen it only asks for confirmation
        // rather than deleting straight away.
        if (canEdit) {
            TextButton(
                onClick = {
                    onDelete()
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = AppButtonDefaults.textButtonColors(contentColor = AppTheme.colors.error)
            ) {
                Text(
                    text = stringResource(R.string.action_delete)
                )
            }
        }
        // The spacer's navigation bar padding keeps the last button clear of the system navigation
        // bar.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

/**
 * Centred summary above the list: a title, the formatted total duration, an optional add button,
 * and one warning card each for unallocated and over-allocated time.
 */
@Composable
fun ObroNixListHeader(
    totalDuration: WorkDuration,
    overAllocatedDuration: WorkDuration,
    unallocatedTime: WorkDuration,
    onAdd: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.title_total_duration),
            style = AppTheme.typography.subtitle
        )
        Text(
            text = formatDuration(totalDuration),
            style = AppTheme.typography.headline
        )
        // The caller controls whether the add button is shown by passing null or a callback.
        if (onAdd != null) {
            TextButton(
                onClick = onAdd,
                colors = AppButtonDefaults.textButtonColors()
            ) {
                Text(
                    text = stringResource(R.string.action_add_allocation)
                )
            }
        }
        // Shown only when unallocated time is non-zero; both warnings can appear together if both
        // durations are non-zero.
        if (!unallocatedTime.isZero()) {
            DurationErrorValueLabel(
                label = stringResource(R.string.label_unallocated_time),
                value = formatDuration(unallocatedTime)
            )
        }
        if (!overAllocatedDuration.isZero()) {
            DurationErrorValueLabel(
                label = stringResource(R.string.label_over_allocated_time),
                value = formatDuration(overAllocatedDuration)
            )
        }
    }
}

/**
 * Full-width card row with the label on the left and the value, in the error colour, on the right.
 */
@Composable
fun DurationErrorValueLabel(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
        ) {
            // weight(1f) gives the label all the leftover width, which pushes the value to the
            // row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = label,
                style = AppTheme.typography.body
            )
            Text(
                text = value,
                color = AppTheme.colors.error,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * Connects the stateless screen to the view model; duration picking and automation details are
 * handed to the caller through showDurationPicker and showAutomationInfo.
 */
@Composable
fun ObroNixScreen(
    viewModel: CostAllocationsViewModel,
    showDurationPicker: (Int, ObroNix) -> Unit,
    showAutomationInfo: (ObroNix.ParsedMetadata) -> Unit,
) {
    // The initial value is the view model's current state, read with withState, so the first
    // composition already shows real data.
    val state by viewModel.stateFlow.collectAsState(initial = withState(viewModel) { it })
    // onAddObroNix is null here, so the add button never appears through this entry point.
    ObroNixScreen(
        state = state,
        navigateBack = viewModel::navigateBack,
        onAddObroNix = null,
        onUpdateObroNix = viewModel::editObroNix,
        onSave = viewModel::submitObroNix,
        onDeleteAllocation = viewModel::removeObroNix,
        onEditDuration = showDurationPicker,
        onShowMetaData = showAutomationInfo,
        onDismissError = viewModel::clearError
    )
}
