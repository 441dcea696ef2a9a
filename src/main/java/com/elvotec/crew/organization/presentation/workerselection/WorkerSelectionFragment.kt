/*
 * Shows a list of workers from the WorkerSelectionViewModel state and sends row taps, search text
 * and toolbar navigation back to that view model. invalidate rebuilds the whole list from the
 * current state each time it runs. The list starts with an optional select-all row, then has one
 * row per filtered worker, and isMultiSelect decides the row kind. onViewCreated reads the state
 * once to fill or hide the search field, then adds its subscriptions to disposables.
 */
package com.elvotec.crew.organization.presentation.workerselection

import android.os.Bundle
import android.view.View
import listitems.selectAllItemModel
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import forms.workerSingleSelectItemModel
import forms.workerItemModel
import app.timecard.injection.WorkerSelectionViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.OrgFragmentWorkerSelectionBinding

public class WorkerSelectionFragment :
  BaseFragment<OrgFragmentWorkerSelectionBinding>(OrgFragmentWorkerSelectionBinding::inflate) {
  /**
   * Each opening has its own, made from the opening's arguments (the activity's would keep an
   * earlier opening's workers and picks).
   */
  private val viewModel: WorkerSelectionViewModel by fragmentViewModel()

  public override fun invalidate() {
    withState(viewModel) { state ->
      binding.workersListView.withModels {
        binding.toolbar.setTitle(state.titleId)

        // The select-all row needs the option on, an empty name query, at least two filtered
        // workers and multi-select mode; for example, one matching worker or any typed text hides
        // it.
        if (
          state.showSelectAllOption &&
          state.nameQuery.isEmpty() &&
          state.filteredWorkers.size > 1 &&
          state.isMultiSelect
        ) {
          selectAllItemModel {
            id("selectAllWorkersItem")
            checked(state.allSelected())
            onClick(viewModel::selectAll)
          }
        }
        // Each row is keyed by the worker id. Multi-select rows toggle their own worker, and
        // single-select rows call selectOnly.
        state.filteredWorkers.forEach { worker ->
          if (state.isMultiSelect) {
            workerItemModel {
              withNumbers(worker.id)
              withWorker(worker)
              withSelected(state.isSelected(worker))
              withCallback(viewModel::toggleWorker)
            }
          } else {
            workerSingleSelectItemModel {
              values(worker.id)
              worker(worker)
              enabled(state.isSelected(worker))
              onValidated(viewModel::selectOnly)
            }
          }
        }
      }
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The state is read only once here, so allowSearch and the starting query apply only when the
    // view is created, not on later state changes.
    val state = currentState(viewModel)
    if (state.allowSearch) {
      binding.searchQueryInput.setText(state.nameQuery)
    } else {
      binding.searchQueryInputContainer.visibility = View.GONE
      binding.divider.visibility = View.GONE
    }

    disposables += (binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })

    disposables += (binding.searchQueryInput.textChanges().subscribe { viewModel.setQuery(it) })

    if (state.allowSearch) {
      // Scroll-to-bottom binding is added only when the search field is shown.
      disposables += (binding.workersListView.bindScrollToBottom())
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // System back goes through the same resetState as the toolbar.
    setBackPressHandler(viewModel::resetState)
  }
}
