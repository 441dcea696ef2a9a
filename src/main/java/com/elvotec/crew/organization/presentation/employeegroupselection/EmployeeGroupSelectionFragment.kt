/*
 * Shows a list of employee groups as multi-select or single-select rows, rebuilt from the view
 * model's state each time invalidate runs. Row clicks, select-all, search text and request retries
 * all go to the view model, and the fragment only renders what state holds. Back press and toolbar
 * navigation both reset the view model state. A failed groups request opens an error dialog, with
 * UniqueOnly keeping it from being shown again for the same result.
 */
package com.elvotec.crew.organization.presentation.employeegroupselection

import android.os.Bundle
import android.view.View
import listitems.selectAllItemModel
import crew.workform.di.EmployeeGroupSelectionState
import crew.workform.di.EmployeeGroupSelectionViewModel
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import app.forms.employeeGroupInfoItem
import app.forms.employeeGroupInfoSingleSelectItem
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.OrgFragmentEmployeeGroupsLiteSelectionBinding

class EmployeeGroupSelectionFragment :
    BaseFragment<OrgFragmentEmployeeGroupsLiteSelectionBinding>(OrgFragmentEmployeeGroupsLiteSelectionBinding::inflate) {

    private val viewModel: EmployeeGroupSelectionViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        binding.employeeGroupsListView.withModels {

            if (state.showSelectAllOption) {
                // The select-all row needs all three conditions, so a search that matches nothing
                // hides it even in multi-select mode.
                if (state.isMultiSelect && state.filteredEmployeeGroups.isNotEmpty()) {
                    selectAllItemModel {
                        id("selectAllEmployeeGroupsItem")
                        checked(state.isAllSelected)
                        onClick(viewModel::toggleSelectAll)
                    }
                }
            }

            state.filteredEmployeeGroups.forEach {
                if (state.isMultiSelect) {
                    employeeGroupInfoItem {
                        // Rows are keyed by orgId so Epoxy can match them across rebuilds.
                        ids(it.orgId)
                        employeeGroupInfo(it)
                        selected(state.containsGroup(it))
                        onClick(viewModel::toggleEmployeeGroup)
                    }
                } else {
                    employeeGroupInfoSingleSelectItem {
                        ids(it.orgId)
                        employeeGroupInfo(it)
                        selected(state.containsGroup(it))
                        // Single-select rows replace the selection instead of toggling one group.
                        onClick(viewModel::selectOnlyEmployeeGroup)
                    }
                }
            }

            // The request row comes after the groups, and its retry action calls
            // requestEmployeeGroups again.
            addRequestItem("errorHandling", state.employeeGroupsRequest, viewModel::requestEmployeeGroups)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackPressHandler(viewModel::resetState)
        viewModel.onAsync(
            EmployeeGroupSelectionState::employeeGroupsRequest,
            UniqueOnly("employeeGroupsRequestError"),
            { showErrorDialog(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State is read once here, so a later change to allowSearch does not show or hide the
        // search field.
        val state = currentState(viewModel)
        if (state.allowSearch) {
            // The saved query is put back before the text-change subscription below is made.
            binding.searchQueryInput.setText(state.nameQuery)
        } else {
            binding.searchQueryInputContainer.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

        disposables += binding.toolbar.navigationClicks()
            .subscribe { viewModel.resetState() }

        disposables += binding.searchQueryInput.textChanges()
            .subscribe { viewModel.updateSearchQuery(it) }

        if (state.allowSearch) {
            // Scroll-to-bottom is bound only when searching is allowed.
            disposables += binding.employeeGroupsListView.bindScrollToBottom()
        }
    }
}
