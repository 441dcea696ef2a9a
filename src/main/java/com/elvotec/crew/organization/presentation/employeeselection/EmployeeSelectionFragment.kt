/*
 * Shows a list of employees to pick from, in multi-select or single-select mode, driven by
 * EmployeeSelectionViewModel through the Mavericks state loop. onViewCreated registers a
 * RefreshableListComponent in stateHolder and wires the toolbar, search field and back press to
 * the view model. On each state change, invalidate calls render, which sets the title and passes
 * the employees request to that component, whose callback builds the rows. The component must be
 * registered before render looks it up.
 */
package com.elvotec.crew.organization.presentation.employeeselection

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import app.auth.model.FailResult
import app.auth.model.SelectAllItemModel
import com.elvotec.crew.databinding.OrgFragmentEmployeeSelectionBinding
import employee.selection.EmployeeSelectionState
import employee.selection.EmployeeSelectionViewModel
import app.common.navigationClicks
import app.common.textChanges
import app.forms.WorkerItemModel
import app.forms.WorkerSingleSelectItemModel

class EmployeeSelectionFragment : BaseFragment<OrgFragmentEmployeeSelectionBinding>(OrgFragmentEmployeeSelectionBinding::inflate) {
    private val viewModel: EmployeeSelectionViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A back press resets the view model state, just as the toolbar navigation click does in
        // onViewCreated.
        setBackPressHandler(viewModel::resetState)
    }

    override fun invalidate() = withState(viewModel, ::render)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is read once here only to set up the search field; later changes reach the screen
        // through render.
        val state = currentState(viewModel)

        stateHolder.add(
            RefreshableListComponent(
                binding.refreshableList,
                onLoadMore = viewModel::retry,
                onRefresh = viewModel::reloadOrgSelection
            )
        )
        if (state.allowSearch) {
            // The field is filled before the textChanges subscription below is made.
            binding.searchQueryInput.setText(state.nameQuery)
        } else {
            binding.searchQueryInputContainer.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
        with(disposables) {
            add(binding.toolbar.navigationClicks().subscribe { viewModel.resetState() })
            add(binding.searchQueryInput.textChanges().subscribe { name -> viewModel.updateSearchQuery(name) })
        }
    }

    private fun render(state: EmployeeSelectionState) {
        binding.toolbar.setTitle(state.titleId)
        // A missing component is only logged unless the registry is strict
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        // The component is looked up by its class; if it is missing, a non-strict registry logs
        // the error and rendering is skipped.
        val component = try {
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            timber.log.Timber.tag("ComponentRegistry").e(e)
            null
        }
        // The second argument is true only when the request ended in a FailResult.
        component?.render(state.getOrgEmployeesRequest, state.getOrgEmployeesRequest is FailResult<*>) {
            buildModels(state)
        }
    }

    private fun ModelCollector.buildModels(state: EmployeeSelectionState): Boolean {
        // For example, multi-select with three employees and an empty query shows the select-all
        // row; one employee or any typed query hides it.
        if (state.showSelectAllOption && state.nameQuery.isEmpty()
                        && state.selectableEmployees.size > 1 && state.isMultiSelect) {
            add(
                SelectAllItemModel().key("selectAllWorkersItem")
                        .checked(state.isAllSelected)
                        .onClick(viewModel::toggleSelectAll)
            )
        }

        state.selectableEmployees.forEach { employee ->
            if (state.isMultiSelect) {
                add(
                    WorkerItemModel()
                            .withNumbers(employee.id)
                            .withWorker(employee)
                            .withSelected(state.isSelected(employee))
                            .withCallback(viewModel::toggleWorker)
                )
            } else {
                // In single-select mode the enabled flag carries the selection, and validating a
                // row selects that employee.
                add(
                    WorkerSingleSelectItemModel()
                            .values(employee.id)
                            .worker(employee)
                            .enabled(state.isSelected(employee))
                            .onValidated(viewModel::selectSingleWorker)
                )
            }
        }
        // Returns false for an empty list, because the select-all row also needs more than one
        // employee, so no rows were added.
        return state.selectableEmployees.isNotEmpty()
    }
}
