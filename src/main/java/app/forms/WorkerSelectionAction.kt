/*
 * Describes navigation to WorkerSelectionFragment, building
 * WorkerSelectionState.SelectionSaveState from selected and excluded worker ids, flags and a
 * title. When a loaded worker list is given, both id sets are narrowed to those workers and the
 * list is attached to the state.
 */
package app.forms

import androidx.annotation.StringRes
import app.access.EmployeeInfo
import app.auth.model.FragmentDestination
import app.timecard.injection.WorkerSelectionState
import com.elvotec.crew.R
import com.elvotec.crew.organization.presentation.workerselection.WorkerSelectionFragment

class WorkerSelectionAction(
    loadedWorkers: List<EmployeeInfo>? = null,
    selectionIds: Set<WorkerId>,
    ignoreIds: Set<WorkerId> = emptySet(),
    showAll: Boolean = true,
    canSearch: Boolean = true,
    isMulti: Boolean = true,
    @StringRes
    titleRes: Int = R.string.employees
) : FragmentDestination(
    fragmentClass = WorkerSelectionFragment::class,
    args = WorkerSelectionState.SelectionSaveState(
        // When workers are already loaded, keep only the ids that belong to them
        if (loadedWorkers != null) {
            /**
             * The result follows loadedWorkers' order and merges repeated workers; for example,
             * workers 1, 2, 3 with selection {3, 9} give {3}.
             */
            loadedWorkers.mapNotNullTo(LinkedHashSet()) {
                if (selectionIds.contains(it.id)) it.id else null
            }
        } else {
            selectionIds
        },
        if (loadedWorkers != null) {
            // Same narrowing for ignore ids, so excluded ids outside the loaded list are dropped.
            loadedWorkers.mapNotNullTo(LinkedHashSet()) {
                if (ignoreIds.contains(it.id)) it.id else null
            }
        } else {
            ignoreIds
        },
        showAll && isMulti,
        canSearch,
        isMulti,
        titleRes
    ).apply {
        // A null loadedWorkers leaves the state with an empty worker list and the id sets passed
        // through unchanged.
        workers =
            loadedWorkers.orEmpty()
    }
)
