/*
 * Shows a searchable list of projects in which each tapped row toggles that project in a
 * multi-selection kept by the view model. When the view is created, the fragment registers a
 * refreshable list component and connects the toolbar, back press and search input to the view
 * model. invalidate then rebuilds the list rows from the current state, including an empty-result
 * row when a successful load returns nothing. Navigation and back press both reset the view model
 * state.
 */
package com.elvotec.crew.rulegroups.presentation.projecttime

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearchBinding
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.showKeyboard
import app.common.textChanges
import logging.Logger
import app.model.ProjectInfo
import app.auth.model.SuccessResult
import viewmodel.FragmentViewModelContext
import viewmodel.ViewModelProvider
import viewmodel.fragmentArgs
import viewmodel.withState

class MultipleProjectPickerFragment : BaseFragment<CoreFragmentSearchBinding>(CoreFragmentSearchBinding::inflate) {

  /**
   * The view model is created lazily through a custom delegate that is fragment-scoped (the false
   * flag), keyed by its class name and built with this fragment's arguments.
   */
  private val viewModel: MultipleProjectPickerViewModel by run<ViewModelLazyDelegate> {
    val viewModelClass = MultipleProjectPickerViewModel::class
    ViewModelLazyDelegate(
      viewModelClass,
      false,
      { stateFactory ->
        ViewModelProvider.get(
          viewModelClass.java,
          MultipleProjectPickerState::class.java,
          FragmentViewModelContext(requireActivity(), fragmentArgs(this), this),
          viewModelClass.java.name,
          initialStateFactory = stateFactory
        )
      },
      viewModelClass
    )
  }

  override fun invalidate() = withState(viewModel) { state ->
    buildStateModels(this, state)
  }

  private fun buildStateModels(
    fragment: MultipleProjectPickerFragment,
    state: MultipleProjectPickerState
  ) {
    // A missing list component only fails hard when the registry is strict; otherwise it is logged.
    val registry = fragment.componentRegistry
    val componentClass = RefreshableListComponent::class
    // When this yields null, the render call below is skipped for this pass.
    val component = try {
      requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
        "A component of ${componentClass.simpleName} type has not been added"
      }
    } catch (e: Throwable) {
      if (registry.isStrict) {
        throw e
      }
      Logger.tag("ComponentRegistry").d(e)
      null
    }
    component?.render(state.projectsRequest) {
      addProjectModels(state, component, fragment, this)
    }
  }

  private fun addProjectModels(
    state: MultipleProjectPickerState,
    component: RefreshableListComponent,
    fragment: MultipleProjectPickerFragment,
    epoxyController: ModelCollector
  ): Boolean {
    val projects = state.projectsRequest()?.items.orEmpty()
    projects.forEach { project ->
      epoxyController.add(
        ProjectMultiSelectItemModel().apply {
          id(project.id.toString())
          data(project)
          // The flag comes from whether the state's selection already holds this project, so each
          // row reflects the latest toggle.
          isSelectable(state.containsProject(project))
          onClick { clicked ->
            onProjectSelected(fragment, clicked!!)
          }
        }
      )
    }
    // Both conditions are required, so a request that is still loading or has failed shows no
    // empty row; a search that succeeds with zero projects shows no_matching_projects_found.
    if (projects.isEmpty() && state.projectsRequest is SuccessResult) {
      with(component) {
        epoxyController.addEmptyItem(emptyMessageId = R.string.no_matching_projects_found)
      }
    }
    return projects.isNotEmpty()
  }

  private fun onProjectSelected(
    fragment: MultipleProjectPickerFragment,
    project: ProjectInfo
  ) = fragment.viewModel.toggleProject(project)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    onBackPressed { onNavigationClicked(this@MultipleProjectPickerFragment) }

    // The text is set before the text-change subscription below exists, so this write is not
    // forwarded to setSearchQuery by that subscription.
    withState(viewModel) { state -> bindSearchQuery(this, state) }

    // buildStateModels looks this component up in the registry; a retry tap and reaching the end
    // of the list both call loadMoreResults.
    componentRegistry.add(
      RefreshableListComponent(
        binding.resultsList,
        false,
        onRetryClicked = viewModel::loadMoreResults,
        onListEndReached = viewModel::loadMoreResults
      )
    )

    // Toolbar navigation does the same as back press: both reset the view model state.
    disposables.add(
      binding.toolbar.navigationClicks()
        .subscribe { onNavigationClicked(this@MultipleProjectPickerFragment) }
    )

    disposables.add(
      binding.searchQueryInput.textChanges(true)
        .subscribe { viewModel.setSearchQuery(it) }
    )

    disposables.add(binding.resultsList.listView.bindScrollToBottom())

    showKeyboard(binding.searchQueryInput)
  }

  private fun onNavigationClicked(
    fragment: MultipleProjectPickerFragment
  ) = fragment.viewModel.resetState()

  private fun bindSearchQuery(fragment: MultipleProjectPickerFragment, state: MultipleProjectPickerState) {
    fragment.binding.searchQueryInput.setText(state.query)
  }
}
