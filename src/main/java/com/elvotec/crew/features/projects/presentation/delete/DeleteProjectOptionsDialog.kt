/*
 * Bottom sheet that shows a title passed in its arguments and lets the user pick one of two
 * deletion modes. The chosen mode is written to the parent fragment's EditProjectViewModel before
 * the sheet closes. Close and cancel only dismiss. Every dismissal, whichever button caused it,
 * clears the project error in the view model. The sheet must be created through show so that the
 * title argument is present.
 */
package com.elvotec.crew.features.projects.presentation.delete

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.common.clicks
import app.deletion.DeletionMode
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.ui.binding.CoreDeleteOptionsDialogBinding
import app.projectedit.EditProjectViewModel

/**
 * Dialog for choosing how a project is deleted.
 *
 * A user can decide to choose:
 * 1. Delete the project and reassign;
 * 2. Only delete the project.
 *
 * See [DeletionMode].
 */
class DeleteProjectOptionsDialog : BaseBindingBottomSheet<CoreDeleteOptionsDialogBinding>(
  bindingFactory = CoreDeleteOptionsDialogBinding::inflate
), MavericksView {

  /**
   * Shares the parent fragment's view model instance, so the chosen mode reaches the edit screen
   * that opened the sheet.
   */
  private val viewModel: EditProjectViewModel by parentFragmentViewModel(EditProjectViewModel::class)

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal path, including the four buttons below.
    viewModel.clearProjectError()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // requireNotNull throws IllegalArgumentException if the sheet was created without the
    // deleteTitle argument, for example when it is instantiated directly instead of through show.
    binding.optionsTitle.text = requireNotNull(arguments?.getString("deleteTitle"))
    binding.closeButton.clicks().subscribe { dismiss() }.let { subscriptions.add(it) }
    binding.cancelButton.clicks().subscribe { dismiss() }.let { subscriptions.add(it) }

    binding.deleteAndReassign.clicks().subscribe {
      // The mode is stored before dismiss, so it is already set when onDismiss clears the project
      // error.
      viewModel.setMapState(DeletionMode.DELETE_AND_REASSIGN)
      dismiss()
    }.let { subscriptions.add(it) }

    binding.deleteOnly.clicks().subscribe {
      viewModel.setMapState(DeletionMode.DELETE_ONLY)
      dismiss()
    }.let { subscriptions.add(it) }
  }

  /**
   * Nothing here renders from state; the sheet only writes to the view model.
   */
  override fun invalidate() {}

  companion object {
    fun show(
      fragmentManager: FragmentManager,
      title: String
    ) {
      // The title travels in arguments, so it survives recreation of the fragment; its key must
      // match the one read in onViewCreated.
      DeleteProjectOptionsDialog().apply {
        arguments = Bundle().also {
          it.putString("deleteTitle", title)
        }
      }.show(fragmentManager, "DeleteProjectOptionsDialog")
    }
  }
}
