/*
 * Shows every ClockFilter value as a tappable row, keeps the user's current pick in one
 * MutableState, and hands that pick to onFilter only when the apply button in the top bar is
 * pressed. FilterByStatusScreen creates the state and passes it both to FilterOptionsList, whose
 * row clicks write it through selectFilter and setSelectedFilter, and to the apply button, which
 * reads it through applySelection and getSelectedFilter. Tapping a row only moves the check mark;
 * the caller hears nothing until apply is pressed.
 */
package teamtime.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import resources.AppIcons
import theme.AppTheme


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterByStatusScreen(
    initialFilterBy: ClockFilter,
    onFilter: (ClockFilter) -> Unit
) {
    // Keyed on initialFilterBy, so a new initial filter from the caller recreates the state and
    // drops any unapplied tap, while plain recomposition keeps the user's pick.
    val selectedFilter = remember(initialFilterBy) { mutableStateOf(initialFilterBy) }
    AppTheme {
        Scaffold(
            modifier = androidx.compose.ui.Modifier.testTag("FilterByStatusScreen"),
            topBar = {
                TopAppBar(
                    title = { FilterScaffoldContent() },
                    actions = {
                        Button(
                            onClick = {
                                applySelection(onFilter, selectedFilter)
                            },
                            modifier = androidx.compose.ui.Modifier.testTag("applyFilter")
                        ) {
                            Text(text = "applyFilter")
                        }
                    }
                )
            },
            containerColor = AppTheme.colors.background,
            content = { contentPadding ->
                FilterOptionsList(contentPadding, selectedFilter)
            }
        )
    }
}

private fun readSelectedFilter(state: MutableState<ClockFilter>): ClockFilter = state.value

private fun writeSelectedFilter(state: MutableState<ClockFilter>, filter: ClockFilter) {
    state.value = filter
}

/**
 * When called during composition, as FilterOptionsList does, this read subscribes the caller to
 * the state, which is what redraws the check mark after a tap.
 */
fun getSelectedFilter(state: MutableState<ClockFilter>): ClockFilter = readSelectedFilter(state)

fun setSelectedFilter(state: MutableState<ClockFilter>, filter: ClockFilter) {
    writeSelectedFilter(state, filter)
}

/**
 * The when has no else branch, so adding a ClockFilter entry stops this compiling until that entry
 * gets a label resource.
 */
fun ClockFilter.filterLabelRes(): Int {
    return when (this) {
        ClockFilter.ClockedIn -> AppIcons.filterClockedIn
        ClockFilter.ClockedOut -> AppIcons.filterClockedOut
        ClockFilter.OnBreak -> AppIcons.filterOnBreak
        ClockFilter.All -> AppIcons.filterAll
    }
}

@Composable
private fun FilterScaffoldContent() {
    // The title always shows the All label, whichever filter is selected.
    Text(text = stringResource(id = AppIcons.filterAll))
}

/**
 * The state is read at click time, so onFilter receives the last tapped row rather than
 * initialFilterBy.
 */
private fun applySelection(onFilter: (ClockFilter) -> Unit, selectedFilter: MutableState<ClockFilter>) {
    onFilter(getSelectedFilter(selectedFilter))
}

@Composable
private fun FilterOptionsList(contentPadding: PaddingValues, selectedFilter: MutableState<ClockFilter>) {
    Column(modifier = Modifier.padding(contentPadding)) {
        // Each enum entry gets one row, in declaration order, with a test tag built from its name,
        // so ClockedIn gives "filterByClockedIn"; the merged semantics make the label and check
        // icon read as one button.
        ClockFilter.entries.forEach { filterBy ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .semantics(mergeDescendants = true) {}
                    .clickable(role = Role.Button) { selectFilter(filterBy, selectedFilter) }
                    .testTag("filterBy${filterBy.name}")
            ) {
                // SpaceBetween puts the label at the start and the check icon at the end, and the
                // row is at least 48 dp tall.
                Row(
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = filterBy.filterLabelRes()),
                        modifier = Modifier.testTag("filterByName")
                    )
                    // The state holds a single value, so at most one row shows the check.
                    if (filterBy == getSelectedFilter(selectedFilter)) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = stringResource(id = AppIcons.filterSelected),
                            modifier = Modifier.testTag("filterByChecked")
                        )
                    }
                }
            }
            HorizontalDivider()
        }
    }
}

/**
 * Changes only the local state and does not call onFilter.
 */
private fun selectFilter(filterBy: ClockFilter, selectedFilter: MutableState<ClockFilter>) {
    setSelectedFilter(selectedFilter, filterBy)
}
