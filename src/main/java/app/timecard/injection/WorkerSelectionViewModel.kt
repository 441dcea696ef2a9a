/*
 * Drives the worker picker. Each public action passes the current WorkerSelectionState to a
 * private function that returns a modified copy through setState, and resetState hands the
 * selected workers to the navigator. The select-all and search actions throw IllegalStateException
 * when the state has those features switched off, so callers must respect showSelectAllOption and
 * allowSearch.
 */
package app.timecard.injection

import app.access.EmployeeInfo
import app.auth.model.SetParcel
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.toSerializableSet
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator

internal class WorkerSelectionViewModel(
    initialState: WorkerSelectionState,
    private val navigator: Navigator,
) : BaseViewModel<WorkerSelectionState>(
    initialState
) {

    override val store: Navigator
        get() = navigator

    override fun resetState() = withState(::retainSelected)

    fun selectAll() = setState(::toggleSelectAll)

    fun setQuery(query: String) = setState { updateQuery(query, this) }

    fun toggleWorker(worker: EmployeeInfo) = setState { toggleWorkerSelection(worker, this) }

    fun selectOnly(worker: EmployeeInfo) = setState { selectOnlyWorker(worker, this) }

    /**
     * Passes the selected workers to the navigator as a linked set, in the order they appear in
     * state.workers.
     */
    private fun retainSelected(state: WorkerSelectionState) {
        store.showData(state.workers.filterTo(linkedSetOf(), state::isSelected))
    }

    private fun toggleSelectAll(state: WorkerSelectionState): WorkerSelectionState {
        check(state.showSelectAllOption) {
            "Toggling select all option when it's not available"
        }
        // When every non-ignored worker is already selected, the selection is cleared. Otherwise
        // it becomes the ids of every entry in workers, in list order.
        val ids: SetParcel = if (state.allSelected()) {
            emptySet<Int>().toSerializableSet()
        } else {
            state.workers.mapTo(linkedSetOf()) { it.id }.toSerializableSet()
        }
        return state.copy(selectionIds = ids)
    }

    private fun updateQuery(query: String, state: WorkerSelectionState): WorkerSelectionState {
        check(state.allowSearch) {
            "Updating search query when search is not allowed"
        }
        return state.copy(nameQuery = query)
    }

    private fun toggleWorkerSelection(
        worker: EmployeeInfo,
        state: WorkerSelectionState
    ): WorkerSelectionState {
        val id = worker.id
        // Toggles a single id: it is removed if present and added otherwise, and the other
        // selected ids stay as they are.
        return state.copy(selectionIds =
            if (id in state.selectionIds) {
                state.selectionIds.minusElement(id)
            } else {
                state.selectionIds.plusElement(id)
            }
        )
    }

    private fun selectOnlyWorker(
        worker: EmployeeInfo,
        state: WorkerSelectionState
    ): WorkerSelectionState {
        // Replaces any earlier selection with just this worker, whatever isMultiSelect is set to.
        return state.copy(selectionIds = SetParcel(setOf(worker.id)))
    }

    companion object : AbstractViewModelFactory(
        WorkerSelectionViewModel::class
    )
}
