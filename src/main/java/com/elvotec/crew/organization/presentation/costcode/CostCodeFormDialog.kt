/*
 * Shows a bottom-sheet form for creating or editing a cost code, driven by a view model it shares
 * with its parent fragment. Each state change reaches invalidate, which first shows the UI for any
 * pending delete option and then rebuilds the code and name fields from the Creating or Editing
 * mode. The toolbar title and delete button are set once when the view is created. The delete
 * button opens an options dialog for the cost code being edited. Any dismissal tells the view
 * model to cancel editing.
 */
package com.elvotec.crew.organization.presentation.costcode

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.CoreDialogFormSheetBinding
import com.elvotec.crew.organization.presentation.costcode.delete.DeleteCostCodeOptionsDialog
import com.elvotec.crew.organization.presentation.costcode.delete.DeleteCostCodeReassignDialog
import app.common.clicks
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showDialog
import app.auth.model.containsError
import components.sectionHeader
import app.forms.submitButtonItem
import app.dialog2.ConfirmDialogBuilder
import app.forms.NameRequiredError
import app.forms.costCodeCodeItem
import app.forms.costCodeNameItem
import app.ui.helpers.displayName
import tracking.ErrorLogger
import app.model.CostCode
import app.deletion.DeletionMode as DeleteOption
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel as CostCodeSelectionViewModel

class CostCodeFormDialog :
    BaseBindingBottomSheet<CoreDialogFormSheetBinding>(
        CoreDialogFormSheetBinding::inflate
    ), MavericksView {

    /**
     * Scoped to the parent fragment, so the sheet and its parent read and change the same state.
     */
    private val viewModel: CostCodeSelectionViewModel by parentFragmentViewModel()

    override fun invalidate() = withState(viewModel) {
        renderState(it)
    }

    /**
     * Runs on every kind of dismissal, including the toolbar navigation click and the dismiss in
     * Viewing mode.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.cancelEditing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once when the view is created, not on each invalidate, so a later mode change does
        // not update the title or the delete button.
        withState(viewModel) { state ->
            updateDeleteButton(state)
        }

        binding.recyclerView.itemAnimator = null
        val subscriptions = subscriptions
        subscriptions.add(
            binding.toolbar.navigationClicks()
                .subscribe { dismiss() }
        )

        subscriptions.add(
            binding.deleteButton.clicks()
                .subscribe {
                    withState(viewModel) {
                        // Outside Editing mode there is no cost code to name, so the click does
                        // nothing.
                        val costCode = getEditingCostCode(it) ?: return@withState
                        DeleteCostCodeOptionsDialog.show(childFragmentManager, getString(R.string.core_crew_organization_delete_cost_code_confirmation, costCode.displayName()))
                    }
                }
        )
    }

    /**
     * Returns null for every mode except Editing, including Reassigning.
     */
    private fun getEditingCostCode(state: CostCodeSelectionState): CostCode? {
        return (state.mode as? CostCodeSelectionState.Mode.Editing)?.costCode
    }

    private fun updateDeleteButton(state: CostCodeSelectionState) {
        // Only Creating hides the delete button; in Editing and Reassigning it keeps whatever
        // visibility the layout gives it.
        when (state.mode) {
            is CostCodeSelectionState.Mode.Creating -> {
                binding.deleteButton.isVisible = false
                binding.toolbar.setTitle(R.string.core_crew_organization_add_cost_code_title)
            }
            is CostCodeSelectionState.Mode.Editing,
            is CostCodeSelectionState.Mode.Reassigning -> {
                binding.toolbar.setTitle(R.string.core_crew_organization_edit_cost_code_title)
            }
            // Opening the sheet in Viewing mode closes it straight away.
            CostCodeSelectionState.Mode.Viewing -> dismiss()
        }
    }

    private fun renderState(state: CostCodeSelectionState) {
        // When a delete option is pending, its dialog or alert is shown first and the view model
        // is then told to toggle selection mode.
        if (handleAction(state)) {
            viewModel.toggleSelectionModeFromView()
        }
        val costCode: String
        val costName: String
        when (state.mode) {
            is CostCodeSelectionState.Mode.Creating -> {
                costCode = state.mode.code
                costName = state.mode.name
            }
            is CostCodeSelectionState.Mode.Editing -> {
                // Fields the user has not touched fall back to the stored cost code: if mode.code
                // is null and the cost code's code is "A1", the field shows "A1".
                costCode = state.mode.code ?: state.mode.costCode.code
                costName = state.mode.name ?: state.mode.costCode.name
            }

            else -> {
                // Reassigning and Viewing build no models, so the list keeps whatever it last
                // showed.
                return
            }
        }

        binding.recyclerView.withModels {
            sectionHeader {
                id("costCodeSection")
                infoRes(R.string.core_crew_organization_cost_code_label)
            }
            costCodeCodeItem {
                id("costCodeField")
                setText(costCode)
                // Each change to the code field is passed to the view model through setCode.
                setValidator(viewModel::setCode)
            }

            sectionHeader {
                id("costNameSection")
                infoRes(R.string.core_crew_organization_cost_name_label)
            }
            costCodeNameItem {
                id("costNameField")
                setText(costName)
                // The name field is marked invalid only when the request holds the NameRequired
                // error.
                setHasInvalidValue(state.costCodeRequest.containsError(NameRequiredError.NameRequired))
                setOnTextChanged(viewModel::setName)
            }

            submitButtonItem {
                id("costCodeSubmitButton")
                setLabelId(R.string.core_crew_organization_submit_cost_code_label)
                setOnClickListener(this@CostCodeFormDialog::onSubmitClicked)
            }
        }
    }

    private fun showReassignDialog(it: CostCodeSelectionState) {
        val costCode = getEditingCostCode(it)
        if (costCode == null) {
            ErrorLogger.logError(IllegalArgumentException("CostCode is null in CostCodeSelectionState"))
        }
        // Logs and then stops when there is no cost code in Editing mode, so the reassign dialog
        // never opens without a name to show.
        if (costCode == null) return
        DeleteCostCodeReassignDialog.show(childFragmentManager, getString(R.string.core_crew_organization_delete_cost_code_confirmation, costCode.displayName()))
    }

    /**
     * Each guard below logs and returns without showing anything.
     */
    private fun showAlert() {
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }

        // Reading viewLifecycleOwner throws when the fragment has no view, so runCatching turns
        // that case into null.
        val viewLifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (viewLifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }

        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        val alert = ConfirmDialogBuilder(activity)
            .apply {
                setTitle(R.string.core_crew_organization_delete_cost_code_title)
                setMessage(R.string.core_crew_organization_delete_cost_code_description)
                setNegativeAction(R.string.core_common_cancel_button)
                // Only the positive action calls submitDeletion; the negative action just closes
                // the alert.
                setPositiveAction(R.string.core_crew_organization_delete_button, viewModel::submitDeletion)
            }.create()

        alert.show()
        activity.showDialog(viewLifecycleOwner, alert, null)
    }

    private fun onSubmitClicked() {
        viewModel.submitForm()
    }

    /** Shows the UI for a pending delete option; returns true if there was one. */
    private fun handleAction(state: CostCodeSelectionState): Boolean {
        // DELETE_AND_REASSIGN opens the reassign dialog, DELETE_ONLY opens the confirm alert, and
        // null means nothing is pending.
        when (state.deleteCostCodeOption) {
            DeleteOption.DELETE_AND_REASSIGN -> observeReassignDialog()
            DeleteOption.DELETE_ONLY -> showAlert()
            null -> return false
        }
        return true
    }

    private fun observeReassignDialog() {
        withState(viewModel) { showReassignDialog(it) }
    }

    /**
     * Returns an empty string for every mode other than Creating and Editing.
     */
    fun formTag(): String = withState(viewModel) {
        when (it.mode) {
            is CostCodeSelectionState.Mode.Creating -> CREATE_FORM_TAG
            is CostCodeSelectionState.Mode.Editing -> EDIT_FORM_TAG
            else -> ""
        }
    }

    companion object {
        private const val CREATE_FORM_TAG = "CostCodeCreateForm"
        private const val EDIT_FORM_TAG = "CostCodeEditForm"
    }
}
