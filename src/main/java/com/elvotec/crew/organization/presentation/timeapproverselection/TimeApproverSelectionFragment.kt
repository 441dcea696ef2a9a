/*
 * Shows a worker list for choosing time approvers, in multi-select or single-select mode, backed
 * by a Mavericks view model. Each state change reaches invalidate, which rebuilds every Epoxy row
 * from the current state. Search text and row taps go back to the view model as intents. Both back
 * presses and the toolbar's navigation icon call resetState.
 */
package com.elvotec.crew.organization.presentation.timeapproverselection

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.OrgFragmentTimeApproverSelectionBinding
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import forms.workerItemModel
import forms.workerSingleSelectItemModel
import listitems.selectAllItemModel
import melnotro.TimeApproverSelectionState
import melnotro.TimeApproverSelectionViewModel

class TimeApproverSelectionFragment : BaseFragment<OrgFragmentTimeApproverSelectionBinding>(OrgFragmentTimeApproverSelectionBinding::inflate) {

	private val viewModel: TimeApproverSelectionViewModel by fragmentViewModel()

	override fun invalidate() = withState(viewModel, ::renderState)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setBackPressHandler(viewModel::resetState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Search setup reads the state once, when the view is created, so a later change to
		// allowSearch does not show or hide the field. The stored query is written back into the
		// input, which keeps the text when the view is recreated.
		val state = currentState(viewModel)
		if (state.allowSearch) {
			binding.searchQueryInput.setText(state.nameQuery)
		} else {
			binding.searchQueryInputContainer.visibility = View.GONE
			binding.divider.visibility = View.GONE
		}

		disposables += binding.toolbar.navigationClicks().subscribe {
			viewModel.resetState()
		}

		disposables += binding.searchQueryInput.textChanges().subscribe {
			viewModel.updateNameQuery(it)
		}

		if (state.allowSearch) {
			disposables += binding.melnoTroListView.bindScrollToBottom()
		}
	}

	private fun renderState(state: TimeApproverSelectionState) {
		binding.melnoTroListView.withModels {
			buildModels(state)
		}
	}

	private fun EpoxyController.buildModels(state: TimeApproverSelectionState) {
		binding.toolbar.setTitle(state.titleId)

		// A select-all row appears only in multi-select mode, with an empty query and at least two
		// workers; for example, a single worker gets no select-all row.
		if (state.showSelectAllOption && state.nameQuery.isEmpty() && state.filterWorkers().size > 1 && state.isMultiSelect) {
			selectAllItemModel {
				id("selectAllWorkersItem")
				checked(state.isAllSelected())
				onClick(viewModel::toggleSelectAll)
			}
		}

		// Multi-select rows toggle each worker on its own, while single-select rows call
		// selectOnly.
		state.filterWorkers().forEach { worker ->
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

		// Added after all worker rows, with reloadTimeApprovers passed as its action.
		addRequestItem("errorHandling", state.timeApproversRequest, viewModel::reloadTimeApprovers)
	}
}
