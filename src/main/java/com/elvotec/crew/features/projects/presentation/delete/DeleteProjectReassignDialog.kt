/*
 * Shows a bottom sheet that lets the user pick a work-site project while deleting a project,
 * driven by the EditProjectViewModel owned by the parent fragment. Mavericks calls invalidate
 * whenever that state changes, and each call rebuilds an Epoxy list holding the project field and
 * an info label. The close button dismisses the sheet, and dismissal clears the project error. The
 * delete button only triggers validation in the view model, so its outcome comes back as new
 * state.
 */
package com.elvotec.crew.features.projects.presentation.delete

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.common.clicks
import app.projects.ui.ProjectRequirement
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.auth.model.InfoLabelItemModel
import app.auth.model.containsError
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreDeleteReassignDialogBinding
import app.projectedit.EditProjectState
import app.projectedit.EditProjectViewModel
import com.elvotec.crew.features.scheduling.presentation.model.ReassignWorkSiteProjectFieldModel

class DeleteProjectReassignDialog : BaseBindingBottomSheet<CoreDeleteReassignDialogBinding>(CoreDeleteReassignDialogBinding::inflate), MavericksView {

    // Reuses the existing view model of an enclosing parent fragment.
    private val viewModel: EditProjectViewModel by parentFragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { renderState(this, it) }
    }

    /**
     * Every way of dismissing ends here, so the next opening of the sheet does not start with the
     * field still marked invalid.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.clearProjectError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only show puts the title into the arguments, so a sheet created any other way throws
        // here.
        binding.title.text = requireNotNull(arguments?.getString(DELETE_TITLE_KEY))
        subscriptions.add(binding.closeButton.clicks().subscribe { dismiss() })
        subscriptions.add(binding.deleteAndReassign.clicks().subscribe { deleteProject() })
    }

    /**
     * Nothing is deleted here; a failed check reaches this sheet as a ProjectRequired error, which
     * then marks the field.
     */
    private fun deleteProject() {
        viewModel.validateOnResume()
    }

    private fun renderState(view: DeleteProjectReassignDialog, state: EditProjectState) {
        // Every state change rebuilds the whole list, and the fixed ids let Epoxy match old and
        // new models.
        view.binding.recyclerView.withModels {
            buildModels(state, view, this)
        }
    }

    private fun buildModels(
        state: EditProjectState,
        view: DeleteProjectReassignDialog,
        controller: EpoxyController
    ): Unit = with(controller) {
        add(ReassignWorkSiteProjectFieldModel().apply {
            id("taskWorkSiteProjectField")
            workSiteProject(state.workSiteProject)
            // The field is marked invalid while the delete request holds a ProjectRequired error.
            selected = state.deleteRequest.containsError(ProjectRequirement.ProjectRequired)
            // Both callbacks go straight to the shared parent view model, so this sheet keeps no
            // state of its own.
            onChange(view.viewModel::onValueFieldClicked)
            onRemove(view.viewModel::clearProjectError)
        })

        add(InfoLabelItemModel(R.string.project_delete_select_project).apply {
            id("selectProjectInfo")
        })
    }

    companion object {
        private const val DELETE_TITLE_KEY = "deleteTitle"

        fun show(fragmentManager: FragmentManager, title: String) {
            DeleteProjectReassignDialog().apply {
                arguments = Bundle().apply {
                    putString(DELETE_TITLE_KEY, title)
                }
            }.show(fragmentManager, "DeleteProjectReassignDialog")
        }
    }
}
