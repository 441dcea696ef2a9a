/*
 * Lets the user pick a work-site project, or a place prediction, from a list driven by a view
 * model shared with the parent fragment. Each state change reaches invalidate, which toggles the
 * loader and rebuilds the Epoxy list. Picking a project sends a "selectProject" result to the
 * parent. Picking a prediction stores the place in the view model and pops back. Typing filters
 * projects. A successful location filter writes its display text back into the search box.
 */
package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.clock2.ClockInObroNixSelectorState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockInObroNixListFragmentBinding
import app.forms.PlacePredictionEmptyItemModel as PlacePredictionEmptyItemModel_
import app.forms.PlacePredictionHeaderModel as PlacePredictionHeaderModel_
import app.forms.PlacePredictionItemModel as PlacePredictionItemModel_
import app.forms.WorkSiteProjectSearchItemModel as WorkSiteProjectSearchItemModel_
import app.common.clicks
import app.common.navigationClicks
import app.common.sendResultToParent
import app.common.textChanges
import app.model.PlacePrediction
import app.model.WorkSiteProject

class ClockInObroNixProjectFragment :
    BaseFragment<ClockInObroNixListFragmentBinding>(ClockInObroNixListFragmentBinding::inflate) {

  /**
   * Scoped to the parent fragment, so selections made here stay visible to the parent after this
   * fragment is popped.
   */
  private val viewModel: ClockInObroNixSelectorViewModel by parentFragmentViewModel()

  override fun invalidate() {
    withState(viewModel) { state -> bindState(state) }
  }

  private fun bindState(state: ClockInObroNixSelectorState) {
    binding.searchByLocationButton.isGone = !state.hasProjectTimeRules
    // Either async value still loading shows the loader in place of the list.
    val isLoading = state.worksiteProjects is LoadingState || state.locationFilter is LoadingState
    binding.loader.isVisible = isLoading
    binding.listView.isInvisible = isLoading
    binding.listView.withModels {
      buildModels(state)
    }
  }

  private fun EpoxyController.buildModels(state: ClockInObroNixSelectorState) {
    add(PlacePredictionHeaderModel_().withId("workSiteProjectsHeader").setHeaderId(R.string.common_projects))
    // Project rows come from the already filtered list, so an empty filter result shows only the
    // header and the "no results" row.
    state.filteredWorksiteProjects.forEach { workSiteProject ->
      val onClick = { _: WorkSiteProject -> onProjectSelected(workSiteProject) }
      add(
          WorkSiteProjectSearchItemModel_()
              .withTags("worksite_project", workSiteProject.workSite.id.toString(), workSiteProject.projectInfo.id.toString())
              .withWorkSiteProject(workSiteProject)
              .withShowCustomerName(true)
              .withCallback(onClick)
      )
    }
    if (state.filteredWorksiteProjects.isEmpty()) {
      add(PlacePredictionEmptyItemModel_().withId("workSiteProjectsEmptyItem").withIndex(R.string.common_no_results_found))
    }
    if (state.hasProjectTimeRules) {
      val predictionsPage = state.placePredictionPage.value
      val predictions = predictionsPage?.data.orEmpty()
      if (predictions.isNotEmpty() || state.placePredictionPage is SuccessResult) {
        add(PlacePredictionHeaderModel_().withId("workSiteProjectsPredictionsHeader").setHeaderId(R.string.crew_clock_in_cost_allocation_location_based))
        predictions.forEach { prediction ->
          add(
              PlacePredictionItemModel_().ids("placePrediction", prediction.placeId).setRule(prediction)
                  .setValidator { selectedPrediction ->
                    viewModel.setPlace(selectedPrediction as PlacePrediction)
                    parentFragmentManager.popBackStack()
                  }
          )
        }
        if (predictions.isEmpty()) {
          add(PlacePredictionEmptyItemModel_().withId("workSiteProjectsPredictionsEmptyItem").withIndex(R.string.common_no_results_found))
        }
      }
    }
  }

  private fun onProjectSelected(workSiteProject: WorkSiteProject) {
    sendResultToParent("selectProject", bundleOf("project" to workSiteProject))
  }

  private fun navigateBack() {
    parentFragmentManager.popBackStack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setBackPressHandler { navigateBack() }
    // A successful result is treated as a pair whose second element is the text to display.
    viewModel.onAsync(ClockInObroNixSelectorState::locationFilter, onFail = { error ->
      showErrorDialog(error, getString(R.string.common_an_error_occurred))
    }, onSuccess = { result ->
      val (_, display) = result as Pair<*, *>
      binding.searchQueryInput.apply {
        clearFocus()
        setText(display as CharSequence)
      }
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(R.string.crew_clock_in_cost_allocation_selector_title)
    // Clears any earlier project filter each time the view is created.
    viewModel.setProjectFilter("")
    val disposables = disposables
    disposables.add(binding.toolbar.navigationClicks().subscribe { parentFragmentManager.popBackStack() })
    // Only edits made while the field has focus update the filter.
    disposables.add(
        binding.searchQueryInput.textChanges(true).filter { binding.searchQueryInput.hasFocus() }
            .subscribe { text -> viewModel.setProjectFilter(text) }
    )
    disposables.add(binding.searchByLocationButton.clicks().subscribe {
      viewModel.requestLocationAccess(requireActivity())
    })
  }
}
