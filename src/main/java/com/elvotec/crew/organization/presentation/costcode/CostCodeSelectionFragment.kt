/*
 * Shows a searchable, refreshable list of cost codes with an add row, a select-all row and one
 * selectable row per cost code, all driven by a Mavericks view model. Each state change re-renders
 * the list and the loader. onCreate ties changes of the mode to a form dialog and shows error
 * dialogs, some with retry, for failed delete, cost code and select-all requests. onViewCreated
 * wires paging, refresh, toolbar navigation and debounced search text into the view model.
 */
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
import com.elvotec.crew.databinding.CoreFragmentSearchBinding as CoreFragmentSearcheableListBinding
import app.model.CostCode
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState.Mode
import app.forms.CostCodeMultiSelectItemModel as CostCodeMultiSelectItemModel_
import app.auth.model.AddNewItemModel as AddNewItemModel_
import app.auth.model.SelectAllItemModel as SelectAllItemModel_
import app.common.navigationClicks
import app.common.textChanges
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel as CostCodeSelectionViewModel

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
    setBackPressHandler(viewModel::resetState)

    // Each change of mode runs validateCostCodeForm, so the form dialog opens or closes along with
    // the mode.
    viewModel.onEach(CostCodeSelectionState::mode, action = ::validateCostCodeForm)

    // The separate UniqueOnly ids keep the three subscriptions apart, so each one delivers a given
    // value only once.
    viewModel.onAsync(
      asyncProp = CostCodeSelectionState::deleteRequest,
      deliveryMode = UniqueOnly("deleteError"),
      onFail = { throwable ->
        // Validation errors are not reported here
        if (throwable !is FormValidationError) {
          // Retrying submits the same deletion again through the view model.
          showError(throwable, message = getString(R.string.cost_code_form_delete_failure)) {
            viewModel.submitDeletion()
          }
        }
      }
    )
    viewModel.onAsync(
      asyncProp = CostCodeSelectionState::costCodeRequest,
      deliveryMode = UniqueOnly("costCodeError"),
      onFail = { throwable ->
        // Validation errors are not reported here
        if (throwable !is FormValidationError) {
          showError(throwable)
        }
      }
    )
    viewModel.onAsync(
      asyncProp = CostCodeSelectionState::selectAllRequest,
      deliveryMode = UniqueOnly("selectAllError"),
      onFail = { throwable ->
        showError(throwable) {
          // Retrying a failed select-all calls loadSelectedCostCodes again.
          viewModel.loadSelectedCostCodes()
        }
      },
      onSuccess = { val (count, error) = it as Pair<Int, Throwable?>
        if (error != null) {
          showError(error, getString(R.string.cost_code_select_all_failure_message, count))
        }
      }
    )

    viewModel.bindPendingActions()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The list component turns scroll-to-end into loadNextPage and pull-to-refresh into reload.
    stateHolder.addComponent(
      RefreshableListComponent(
        binding = binding.resultsList,
        onLoadMore = viewModel::loadNextPage,
        onRefresh = viewModel::reload
      )
    )
    binding.toolbar.setTitle(R.string.cost_code_select_title)
    disposables.add(
      binding.toolbar.navigationClicks()
        .subscribe { viewModel.resetState() }
    )
    // Search text is debounced before it reaches setSearchQuery, so each keystroke does not start
    // its own query.
    disposables.add(
      binding.searchQueryInput.textChanges(debounce = true)
        .subscribe { viewModel.setSearchQuery(it) }
    )
  }

  private fun renderState(state: CostCodeSelectionState) {
    // While in Reassigning mode, every render calls toggleSelectionModeFromView.
    if (state.mode is Mode.Reassigning) {
      viewModel.toggleSelectionModeFromView()
    }
    // The component is only added in onViewCreated; before that the safe call renders nothing.
    stateHolder.component<RefreshableListComponent>()?.render(
      state.costCodesRequest
    ) {
      buildCostCodeModels(state, this)
    }
    if (state.isLoading) showLoader() else hideLoader()
  }

  private fun showError(error: Throwable, message: String? = null, retry: (() -> Unit)? = null) = showErrorDialog(error, message, retry)

  // Shows or dismisses the cost code form dialog to match the current mode
  private fun validateCostCodeForm(mode: Mode) {
    val dialog =
      childFragmentManager.findFragmentByTag("CostCodeForm") as? CostCodeFormDialog
    // The dialog is looked up by tag, so repeated emissions of the same mode never stack a second
    // dialog. Viewing closes it, and any other mode opens it only if none is showing.
    if (mode == Mode.Viewing && dialog != null) {
      dialog.dismiss()
    } else if (mode != Mode.Viewing && dialog == null) {
      CostCodeFormDialog().show(childFragmentManager, "CostCodeForm")
    }
  }

  private fun buildCostCodeModels(
    state: CostCodeSelectionState,
    controller: EpoxyController
  ): Boolean {
    (state.costCodesRequest.value?.data ?: emptyList()).let {
      // The add row appears once the request holds a value, even an empty list. Select-all needs
      // at least one cost code. For example, an empty page gives just the add row and returns
      // false.
      if (state.costCodesRequest.value != null) {
        controller.add(
          AddNewItemModel_()
            .key("addCostCode").buttonTextRes(R.string.cost_code_add_button)
            .onClick(viewModel::startAdding)
        )
        if (it.isNotEmpty()) {
          controller.add(
            SelectAllItemModel_()
              .key("selectAllCostCodes")
              .checked(state.isMinimumSelectionMet)
              .onClick(viewModel::loadSelectedCostCodes)
          )
        }
      }
      // Each row is keyed by the cost code's id, and its selection state is read from the state.
      it.forEach { costCode: CostCode ->
        controller.add(
          CostCodeMultiSelectItemModel_()
            .setIds(costCode.id)
            .setCostCode(costCode)
            .isSelected(state.isSelected(costCode))
            .setOnSelectionChanged(viewModel::setCostCode)
            .setOnRemoved(viewModel::startEditing)
        )
      }
      // The Boolean result is true only when at least one cost code was added.
      return it.isNotEmpty()
    }
  }
}
