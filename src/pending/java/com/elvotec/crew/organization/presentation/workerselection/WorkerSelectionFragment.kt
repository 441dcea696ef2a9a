package com.elvotec.crew.organization.presentation.workerselection

import android.os.Bundle
import android.view.View
import app.auth.model.selectAllItem
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import app.forms.singleSelectWorkerItem
import app.forms.workerItem
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.OrgFragmentWorkerSelectionBinding

public class WorkerSelectionFragment :
  BaseFragment<OrgFragmentWorkerSelectionBinding>(OrgFragmentWorkerSelectionBinding::inflate) {
  /**
   * Activity-scoped, so selection and query are shared with other fragments of the same activity.
   */
  private val viewModel: WorkerSelectionViewModel by activityViewModel()

  public override fun invalidate() {
    withState(viewModel) { state ->
      binding.workersListView.withModels {
        binding.toolbar.setTitle(state.titleId)

        // The select-all row appears only in multi-select mode, with the option enabled, no name
        // query, and more than one filtered worker.
        if (
          state.isShowSelectAllOption &&
          state.nameQuery.isEmpty() &&
          state.filteredWorkers.size > 1 &&
          state.isMultiSelect
        ) {
          selectAllItem {
            id("selectAllWorkersItem")
            selected(state.allSelected)
            onClick(viewModel::toggleAllSelected)
          }
        }
        state.filteredWorkers.forEach { worker ->
          if (state.isMultiSelect) {
            workerItem {
              // Worker ids key the list rows, so they must be unique.
              id(worker.id)
              worker(worker)
              selected(state.isSelected(worker))
              onClick(viewModel::updateWorkerSelection)
            }
          } else {
            singleSelectWorkerItem {
              id(worker.id)
              worker(worker)
              selected(state.isSelected(worker))
              onClick(viewModel::updateWorkerSingleSelection)
            }
          }
        }
      }
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // State is read once here, so search visibility and scroll binding are fixed when the view is
    // created and don't follow later state changes.
    val state = currentState(viewModel)
    if (state.isAllowSearch) {
      binding.searchQueryInput.setText(state.nameQuery)
    } else {
      binding.searchQueryInputContainer.visibility = View.GONE
      binding.divider.visibility = View.GONE
    }

    val disposables = viewDisposables
    disposables.add(binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() })

    disposables.add(binding.searchQueryInput.textChanges().subscribe { viewModel.setQuery(it) })

    if (state.isAllowSearch) {
      disposables.add(binding.workersListView.bindScrollToBottom())
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // System back goes through the same navigateBack as the toolbar.
    setBackPressHandler(viewModel::navigateBack)
  }
}
