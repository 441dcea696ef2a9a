/*
 * Shows a searchable, pageable list of customers for single or multiple selection, and opens or
 * closes a customer form dialog to match the view model's mode. onCreate wires the back press,
 * mode changes and the failure handlers for the delete and customer requests. onViewCreated adds
 * the list component, sets the title and subscribes the toolbar and search input. Each invalidate
 * reads the state, renders the list through buildCustomerModels and then shows or hides the
 * loader. User actions go to CustomerViewModel.
 */
package com.elvotec.crew.organization.presentation.customer

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.forms.CustomerItemModel
import app.forms.CustomerMultiItemModel
import com.elvotec.crew.databinding.CoreFragmentSearchBinding as CoreFragmentSearcheableListBinding
import app.auth.model.AddNewItemModel
import timber.log.Timber as Logger
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.common.navigationClicks
import app.common.textChanges

class CustomerSelectionFragment :
    BaseFragment<CoreFragmentSearcheableListBinding>(CoreFragmentSearcheableListBinding::inflate) {
    private val viewModel: CustomerViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackPressHandler(viewModel::resetState)
        // The dialog follows the state, not the click: every mode change runs validateCustomerForm
        // to open or close it.
        viewModel.onEach(CustomerSelectionState::mode) {
            validateCustomerForm(it)
        }
        viewModel.onAsync(
            CustomerSelectionState::deleteRequest,
            UniqueOnly("deleteError"),
            onFail = {
                showErrorDialog(it, getString(R.string.error_delete_customer))
            }
        )
        viewModel.onAsync(
            CustomerSelectionState::customerRequest,
            UniqueOnly("customerError"),
            onFail = {
                if (it !is FormValidationError) handleError(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.resultsList,
                onLoadMore = viewModel::loadCustomers,
                onRefresh = viewModel::reloadCustomers,
            )
        )

        // The title is chosen once, from the state at view creation, so a later change of
        // isMultiSelect does not update it.
        binding.toolbar.setTitle(
            if (currentState(viewModel).isMultiSelect) R.string.search_customers
            else R.string.select_customer
        )

        val disposables = this.disposables
        disposables.add(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.resetState() }
        )

        disposables.add(
            binding.searchQueryInput.textChanges(true)
                .subscribe { viewModel.updateSearchQuery(it) }
        )
    }

    override fun invalidate() {
        withState(viewModel) {
            renderState(it)
        }
    }

    private fun renderState(state: CustomerSelectionState) {
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        // If the component was never added, a strict registry rethrows. Otherwise the error is
        // logged, the list is not rendered and the loader is still updated.
        val component = try {
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Logger.tag("ComponentRegistry").e(e)
            null
        }

        // The builder's Boolean result tells the component whether any customer rows were added.
        component?.render(state.customersRequest) {
            buildCustomerModels(state, this)
        }

        if (state.isLoading)
            showLoader()
        else
            hideLoader()
    }

    /**
     * Returns true only when at least one customer model was added; the add-new row does not
     * count. For example, loaded empty data in single mode adds one AddNewItemModel and returns
     * false.
     */
    private fun buildCustomerModels(
        state: CustomerSelectionState,
        controller: ModelCollector
    ): Boolean {
        var hasContent = false
        val customers = state.customersRequest()?.data ?: emptyList()
        // The add row appears only in single-select mode, and only once the request holds a value.
        if (state.customersRequest() != null && !state.isMultiSelect) {
            controller.add(
                AddNewItemModel().apply {
                    id("addCustomer")
                    buttonTextRes(R.string.add_new_customer)
                    onClick(viewModel::startCreating)
                }
            )
        }
        customers.forEach {
            hasContent = true
            // Multi-select rows only toggle selection; single-select rows also pass selection
            // changes to editCustomer.
            if (state.isMultiSelect) {
                controller.add(
                    CustomerMultiItemModel().apply {
                        setIds(it.id)
                        setCustomer(it)
                        isSelected(state.isSelected(it))
                        setOnCustomerClick(viewModel::toggleSelection)
                    }
                )
            } else {
                controller.add(
                    CustomerItemModel().apply {
                        setIds(it.id)
                        setCustomer(it)
                        isSelected(state.isSelected(it))
                        setOnCustomerClick(viewModel::toggleSelection)
                        setOnSelectionChanged(viewModel::editCustomer)
                    }
                )
            }
        }
        return hasContent
    }

    private fun validateCustomerForm(mode: CustomerSelectionState.Mode) {
        // The lookup by the "CustomerForm" tag keeps the dialog from being shown twice.
        val form = childFragmentManager.findFragmentByTag("CustomerForm")
                as? CustomerFormDialog
        // Idle with an open dialog dismisses it, and any other mode without a dialog shows one.
        // The two remaining cases need no change.
        when {
            mode == CustomerSelectionState.Mode.Idle && form != null -> form.dismiss()
            mode != CustomerSelectionState.Mode.Idle && form == null -> CustomerFormDialog()
                .show(childFragmentManager, "CustomerForm")
        }
    }
}
