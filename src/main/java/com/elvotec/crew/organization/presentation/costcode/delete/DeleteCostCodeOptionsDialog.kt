/*
 * Bottom sheet that lets the user choose how a cost code is deleted and stores that choice in the
 * view model shared with its parent fragment. show() puts the title into the fragment arguments.
 * onViewCreated reads the title back and wires the close, cancel and two delete buttons. Each
 * delete button sets its option and then dismisses the sheet, and every dismissal clears the view
 * model's error.
 */
package com.elvotec.crew.organization.presentation.costcode.delete

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.ui.binding.CoreDeleteOptionsDialogBinding
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel as CostCodeSelectionViewModel
import app.deletion.DeletionMode as DeleteOption
import app.common.clicks

class DeleteCostCodeOptionsDialog : BaseBindingBottomSheet<CoreDeleteOptionsDialogBinding>(
    CoreDeleteOptionsDialogBinding::inflate
), MavericksView {

    companion object {

        private const val DELETE_TITLE = "deleteTitle"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
        ) {
            DeleteCostCodeOptionsDialog().apply {
                // Passing the title through arguments lets it survive when the fragment manager
                // recreates the dialog.
                arguments = bundleOf(DELETE_TITLE to title)
            }.show(fragmentManager, "DeleteProjectOptionsDialog")
        }
    }

    // Shared with the parent fragment that hosts the cost code selection
    private val viewModel: CostCodeSelectionViewModel by parentFragmentViewModel()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including both delete choices, because their click
        // handlers end with dismiss().
        viewModel.clearError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the dialog was created without going through show(), since only show() puts
        // the title into the arguments.
        binding.optionsTitle.text = requireNotNull(arguments?.getString(DELETE_TITLE))

        with(subscriptions) {
            remove(binding.closeButton.clicks().subscribe { dismiss() })
            remove(binding.cancelButton.clicks().subscribe { dismiss() })
            remove(binding.deleteAndReassign.clicks().subscribe {
                // The option is set before dismiss(), so it is already recorded when onDismiss
                // clears the error.
                viewModel.setDeleteOption(DeleteOption.DELETE_AND_REASSIGN)
                dismiss()
            })
            remove(binding.deleteOnly.clicks().subscribe {
                viewModel.setDeleteOption(DeleteOption.DELETE_ONLY)
                dismiss()
            })
        }
    }

    /**
     * Left empty because this sheet renders no view model state.
     */
    override fun invalidate() {}
}
