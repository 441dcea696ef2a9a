package com.elvotec.crew.organization.presentation.costcode

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearcheableListBinding
import app.model.CostCode
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode
import costcodeitems.CostCodeMultiSelectItemModel_
import listitems.AddNewItemModel_
import listitems.SelectAllItemModel_
import viewevents.navigationClicks
import viewevents.textChanges

class CostCodeSelectionFragment :
  BaseFragment<CoreFragmentSearcheableListBinding>(CoreFragmentSearcheableListBinding::inflate) {

  private val viewModel: CostCodeSelectionViewModel by fragmentViewModel()

  override fun invalidate() {
    withState(viewModel) {
      renderState(it)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setBackPressHandler(viewModel::navigateBack)

    // Runs on every mode change, showing the form dialog in any mode other than Idle and
    // dismissing it in Idle.
    viewModel.onEach(CostCodeSelectionState::mode, action = ::validateCostCodeForm)

    viewModel.onAsync(
      prop = CostCodeSelectionState::deleteRequest,
      key = UniqueOnly("deleteError"),
      onError = { throwable ->
        // Validation errors are not reported here
        if (throwable !is FormValidationError) {
          showError(throwable, message = getString(R.string.cost_code_form_delete_failure)) {
            // The error's retry action runs the delete again on the cost code being edited.
            viewModel.deleteEditingCostCode()
          }
        }
      }
    )
    viewModel.onAsync(
      prop = CostCodeSelectionState::costCodeRequest,
      key = UniqueOnly("costCodeError"),
      onError = { throwable ->
        // Validation errors are not reported here
        if (throwable !is FormValidationError) {
          showError(throwable)
        }
      }
    )
    viewModel.onAsync(
      prop = CostCodeSelectionState::selectAllRequest,
      key = UniqueOnly("selectAllError"),
      onError = { throwable ->
        showError(throwable) {
          viewModel.toggleSelectAll()
        }
      },
      onSuccess = { (count, error) ->
        if (error != null) {
          showError(error, getString(R.string.cost_code_select_all_failure_message, count))
        }
      }
    )

    bindPendingActions(viewModel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    componentRegistry.addComponent(
      RefreshableListComponent(
        binding = binding.refreshableList,
        onLoadMore = viewModel::loadMoreCostCodes,
        onPullToRefresh = viewModel::reloadCostCodes
      )
    )
    binding.toolbar.setTitle(R.string.cost_code_select_title)
    disposables.add(
      binding.toolbar.navigationClicks()
        .subscribe { viewModel.navigateBack() }
    )
    disposables.add(
      binding.searchQueryInput.textChanges(debounce = true)
        .subscribe { viewModel.setSearchQuery(it) }
    )
  }

  private fun renderState(state: CostCodeSelectionState) {
    if (state.mode is Mode.Selecting) {
      viewModel.clearSelectionMode()
    }
    // Skipped while the list component is not registered, as before onViewCreated.
    componentRegistry.getComponentIfExists<RefreshableListComponent>()?.render(
      loadable = state.costCodesRequest
    ) {
      buildCostCodeModels(state, this)
    }
    if (state.isLoading()) showLoader() else hideLoader()
  }

  // Shows or dismisses the cost code form dialog to match the current mode
  private fun validateCostCodeForm(mode: Mode) {
    // Looking the dialog up by tag finds one the fragment manager restored after recreation, so a
    // second form is never stacked on top of it.
    val dialog =
      childFragmentManager.findFragmentByTag("CostCodeForm") as? CostCodeFormDialog
    if (mode == Mode.Idle && dialog != null) {
      dialog.dismiss()
    } else if (mode != Mode.Idle && dialog == null) {
      CostCodeFormDialog().show(childFragmentManager, "CostCodeForm")
    }
  }

  private fun buildCostCodeModels(
    state: CostCodeSelectionState,
    controller: EpoxyController
  ): Boolean {
    (state.costCodesRequest.value?.data ?: emptyList()).let {
      // The add and select-all rows appear only once the request holds a value; select-all also
      // needs at least one cost code.
      if (state.costCodesRequest.value != null) {
        controller.add(
          AddNewItemModel_()
            .id("addCostCode").text(R.string.cost_code_add_button)
            .onClick(viewModel::addCostCode)
        )
        if (it.isNotEmpty()) {
          controller.add(
            SelectAllItemModel_()
              .id("selectAllCostCodes")
              .selected(state.isMinimumSelectionMet())
              .clickAction(viewModel::toggleSelectAll)
          )
        }
      }
      it.forEach { costCode: CostCode ->
        controller.add(
          CostCodeMultiSelectItemModel_()
            .ids(costCode.id)
            .costCode(costCode)
            .selected8(state.isSelected(costCode))
            .onSelectionChanged(viewModel::toggleCostCodeSelection)
            .onRemoved(viewModel::editCostCode)
        )
      }
      // True only when at least one cost code row was added.
      return it.isNotEmpty()
    }
  }
}
