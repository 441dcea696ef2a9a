/*
 * Shows a bottom sheet where the user picks a cost code to move items to before a cost code is
 * deleted. It shares the parent fragment's cost code view model. The title is read from the
 * arguments that show() sets. The close button dismisses the sheet, and the delete-and-reassign
 * button submits the delete request through the view model. Each state change redraws the list
 * with the reassign field and an info label.
 */
package com.elvotec.crew.organization.presentation.costcode.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.auth.model.InfoLabelItemModel
import app.auth.model.ValueFieldModel
import app.auth.model.containsError
import app.common.clicks
import app.forms.CostCodeValidationError
import app.forms.ReassignCostCodeFieldModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.databinding.CoreDeleteReassignDialogBinding
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel as CostCodeSelectionViewModel

class DeleteCostCodeReassignDialog :
    BaseBindingBottomSheet<CoreDeleteReassignDialogBinding>(CoreDeleteReassignDialogBinding::inflate), MavericksView {

    /**
     * Taken from the parent fragment, so the sheet must be shown by that fragment to share its
     * state and actions.
     */
    private val viewModel: CostCodeSelectionViewModel by parentFragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        renderState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the sheet was created without show(), because only show() sets the title
        // argument.
        binding.title.text = requireNotNull(arguments?.getString(ARG_DELETE_TITLE))
        val disposableBag = subscriptions
        disposableBag.add(binding.closeButton.clicks().subscribe { dismiss() })
        disposableBag.add(binding.deleteAndReassign.clicks().subscribe { submitReassign() })
    }

    private fun renderState(state: CostCodeSelectionState) = binding.recyclerView.withModels {
        add(ReassignCostCodeFieldModel().apply {
            id("costCodeField")
            // The field is highlighted only when the delete request carries the CostCodeRequired
            // error.
            selected = state.deleteRequest.containsError(CostCodeValidationError.CostCodeRequired)
            costCode(state.reassignToCostCode)
            onChange(::onClearCostCodeClicked)
            onCancel(viewModel::clearReassignToCostCode)
        })
        add(InfoLabelItemModel(2131953032).apply {
            id("selectCostCodeInfo")
        })
    }

    /**
     * Ignores both arguments and starts choosing a cost code.
     */
    private fun onClearCostCodeClicked(field: ValueFieldModel, view: View) = viewModel.startReassigning()

    private fun submitReassign() = viewModel.submitDeleteRequest()

    companion object {
        private const val ARG_DELETE_TITLE = "deleteTitle"

        // The arguments are set before show(), so the title is present when onViewCreated reads
        // it.
        fun show(fragmentManager: FragmentManager, title: String) = DeleteCostCodeReassignDialog().apply {
            arguments = Bundle().apply { putString(ARG_DELETE_TITLE, title) }
        }.show(fragmentManager, "DeleteProjectReassignDialog")
    }
}
