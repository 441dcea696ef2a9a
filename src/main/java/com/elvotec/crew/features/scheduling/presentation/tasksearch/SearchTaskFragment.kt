/*
 * A task search screen that restores the query from view-model state, forwards each text change to
 * onSearchQueryChanged and lists the results of tasksRequest. Load-more and refresh both call
 * loadTasks, and toolbar navigation resets the view-model state. Results are drawn through a
 * RefreshableListComponent that onViewCreated registers in stateHolder and that invalidate looks
 * up there.
 */
package com.elvotec.crew.features.scheduling.presentation.tasksearch

import android.os.Bundle
import android.view.View
import app.auth.model.SuccessResult
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.showKeyboard
import app.common.textChanges
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearchBinding
import com.elvotec.crew.features.scheduling.presentation.model.ScheduleTaskItemModel
import app.di.presenter.SearchTasksViewModel

class SearchTaskFragment : BaseFragment<CoreFragmentSearchBinding>(
  CoreFragmentSearchBinding::inflate
) {

  private val viewModel: SearchTasksViewModel by fragmentViewModel()

  override fun invalidate() {
    withState(viewModel) { state ->
      stateHolder.component<RefreshableListComponent>()?.run {
        render(state.tasksRequest) {
          // A request with no value yet, or with null data, gives an empty list instead of
          // failing.
          val items = state.tasksRequest()?.data.orEmpty()
          items.forEach { scheduleTask ->
            add(
              ScheduleTaskItemModel()
                .id(scheduleTask.taskId)
                .task(scheduleTask)
                .onClicked(viewModel::openTask)
            )
          }

          // The "no results" row appears only once a request has succeeded with nothing, so a
          // loading or failed request does not show it.
          if (items.isEmpty() && state.tasksRequest is SuccessResult<*>) {
            addEmptyItem(messageRes = R.string.scheduling_no_results)
          }

          // Tells render whether any task rows were added.
          return@render items.isNotEmpty()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The saved query goes back into the input before the text-change subscription below starts.
    withState(viewModel) { state ->
      binding.searchQueryInput.setText(state.query)
    }

    stateHolder.add(
      RefreshableListComponent(
        binding = binding.resultsList,
        onLoadMore = viewModel::loadTasks,
        onRefresh = viewModel::loadTasks
      )
    )

    with(disposables) {
      // Handle toolbar navigation clicks
      add(binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })

      // Handle search input
      add(binding.searchQueryInput.textChanges().subscribe {
        viewModel.onSearchQueryChanged(it)
      })

      // Bind scroll-to-bottom handling for the results list
      add(binding.resultsList.listView.bindScrollToBottom())
    }

    // Show the keyboard for the search input
    binding.searchQueryInput.showKeyboard()
  }
}
