/*
 * Drives the approver picker by holding a TimeApproverSelectionState, loading approvers for orgId
 * through FilteredFetcher and replacing the selection with copies of the state. The init observer
 * calls reloadTimeApprovers whenever the request is EmptyItemModel, so resetTimeApprovers leads to
 * a new fetch. resetState sends the selected loaded workers to the Navigator.
 */
package melnotro

import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.toSerializableSet
import app.domain.FilteredFetcher
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator

class TimeApproverSelectionViewModel(
  initialState: TimeApproverSelectionState,
  private val getTimeApprovers: FilteredFetcher,
  override val store: Navigator,
) : BaseViewModel<TimeApproverSelectionState>(initialState) {

  init {
    onEach {
      if (it.timeApproversRequest == EmptyItemModel) {
        reloadTimeApprovers()
      }
    }
  }

  override fun resetState() {
    withState {
      publishSelectedWorkers(it)
    }
  }

  fun reloadTimeApprovers() {
    withState {
      loadTimeApprovers(it)
    }
  }

  fun resetTimeApprovers() {
    setState {
      copy(
        timeApproversRequest = EmptyItemModel,
      )
    }
  }

  fun toggleSelectAll() {
    setState {
      // Throws IllegalStateException when the screen hides select-all.
      check(showSelectAllOption) {
        "Toggling select all option when it's not available"
      }

      // If every worker that isn't ignored is selected, the selection is cleared. Otherwise every
      // loaded id is selected, ignored ones included, because `workers` isn't filtered. With
      // workers 1, 2 and 3, where 3 is ignored, the selection {1,2} becomes empty and the
      // selection {1} becomes {1,2,3}.
      val newSelection =
        if (isAllSelected()) {
          setOf<Int>().toSerializableSet()
        } else {
          workers.mapTo(LinkedHashSet()) { it.id }.toSerializableSet()
        }
      copy(selectionIds = newSelection)
    }
  }

  fun updateNameQuery(query: String) {
    setState {
      // Throws IllegalStateException when search is off, so a query can't be stored for a screen
      // that disregards it.
      check(allowSearch) {
        "Updating search query when search is not allowed"
      }
      copy(nameQuery = query)
    }
  }

  fun toggleWorker(worker: EmployeeInfo) {
    setState {
      copy(
        selectionIds =
          if (selectionIds.contains(worker.id)) {
            selectionIds.minusElement(worker.id)
          } else {
            selectionIds.plusElement(worker.id)
          },
      )
    }
  }

  fun selectOnly(worker: EmployeeInfo) {
    setState {
      // Replaces the whole selection with this one id, whatever was chosen before.
      copy(
        selectionIds = SetParcel(setOf(worker.id)),
      )
    }
  }

  private fun loadTimeApprovers(state: TimeApproverSelectionState) {
    with(state) {
      // A fetch starts only while readOnly is true (no request yet, or a failed one), and its result is stored in
      // timeApproversRequest.
      if (timeApproversRequest.readOnly) {
        execute(getTimeApprovers.fetchFiltered(orgId)) { copy(timeApproversRequest = it) }
      }
    }
  }

  private fun publishSelectedWorkers(state: TimeApproverSelectionState) {
    // Only loaded workers are published, so selected ids with no matching loaded worker are left
    // out, and before the request succeeds the set is empty.
    store.showData(
      state.workers
        .filter { worker ->
          state.isSelected(worker)
        }.toSet(),
    )
  }

  companion object : AbstractViewModelFactory(
    TimeApproverSelectionViewModel::class,
  )
}
